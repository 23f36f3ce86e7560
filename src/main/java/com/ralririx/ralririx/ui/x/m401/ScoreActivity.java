/*
 * Shows the stored running totals of the 2-, 3- and 4-fruit modes, which FruitGameActivity writes
 * at each game over. Back closes the screen. The totals are read once when the screen is created,
 * so a round finished while it stays open only appears after it is opened again.
 */
package com.ralririx.ralririx.ui.x.m401;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.util.ActivityUtil;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.StringDecoder;

public class ScoreActivity extends BaseActivity {

    @BindView(R.id.dEzU)
    ImageView iv_back;
    @BindView(R.id.dMHT)
    TextView tv_num1;
    @BindView(R.id.dMGv)
    TextView tv_num2;
    @BindView(R.id.doFs)
    TextView tv_num3;

    private void initView(){
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // A mode that has never ended a game has no stored value and shows 0.
        int total2 = PreferenceUtils.getInt2(AppContext.getContext(),FruitGameActivity.GAME2_401,0);
        int total3 = PreferenceUtils.getInt2(AppContext.getContext(),FruitGameActivity.GAME3_401,0);
        int total4 = PreferenceUtils.getInt2(AppContext.getContext(),FruitGameActivity.GAME4_401,0);
        // Each total is placed between a decoded prefix and suffix text.
        tv_num1.setText(StringDecoder.decode(new byte[]{},new byte[]{})+total2+StringDecoder.decode(new byte[]{},new byte[]{}));
        tv_num2.setText(StringDecoder.decode(new byte[]{},new byte[]{})+total3+StringDecoder.decode(new byte[]{},new byte[]{}));
        tv_num3.setText(StringDecoder.decode(new byte[]{},new byte[]{})+total4+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static void strtMyActivity(Context context){
        Intent intent = new Intent(context,ScoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h13maneuvers_cloud;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityUtil.setup(this);
        super.onCreate(savedInstanceState);
        initView();
    }
}

/*
 * Shows three stored counts read from preferences under keys defined on FruitGameActivity. Each
 * count appears in its own text view between two decoded text pieces. A back image finishes the
 * activity. All of this happens once in initView, which onCreate calls after super.onCreate, so
 * the counts are read once per creation of the activity. Other code opens the screen through
 * strtMyActivity.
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
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.PreferenceUtils;

public class FruitStatsActivity extends BaseActivity {
    @BindView(R.id.dlUa)
    TextView tv_num1;
    @BindView(R.id.dlTR)
    TextView tv_num2;
    @BindView(R.id.dMow)
    TextView tv_num3;
    @BindView(R.id.deNI)
    ImageView iv_back;

    @Override
    protected int getLayoutId() {
        return R.layout.k16session_ratings;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    private void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each read passes 0 as the default. The key numbers are offset from the view numbers:
        // GAME2_401 feeds tv_num1, GAME3_401 feeds tv_num2 and GAME4_401 feeds tv_num3.
        int type2 = PreferenceUtils.getInt2(AppContext.getAppContext(), FruitGameActivity.GAME2_401, 0);
        int type3 = PreferenceUtils.getInt2(AppContext.getAppContext(), FruitGameActivity.GAME3_401, 0);
        int type4 = PreferenceUtils.getInt2(AppContext.getAppContext(), FruitGameActivity.GAME4_401, 0);
        // The text is built by string concatenation: a decoded prefix, the int in decimal, then a
        // decoded suffix. For example, if getInt2 returns 5, the digit "5" sits between the two
        // decoded pieces.
        tv_num1.setText(StringResources.decodeText(new byte[]{}, new byte[]{}) + type2 + StringResources.decodeText(new byte[]{}, new byte[]{}));
        tv_num2.setText(StringResources.decodeText(new byte[]{}, new byte[]{}) + type3 + StringResources.decodeText(new byte[]{}, new byte[]{}));
        tv_num3.setText(StringResources.decodeText(new byte[]{}, new byte[]{}) + type4 + StringResources.decodeText(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends an explicit intent with no extras; with no FLAG_ACTIVITY_NEW_TASK, the caller should
     * pass an Activity context.
     */
    public static void strtMyActivity(Context context){
        Intent intent=new Intent(context,FruitStatsActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, because it uses the bound views and would throw
        // NullPointerException if they were still unset.
        initView();
    }
}

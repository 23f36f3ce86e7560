/*
 * Shows the mode menu, where three buttons start FruitGameActivity with 2, 3 or 4 fruits and back
 * closes the menu. The background is picked by language code as on the game screen. The menu is
 * not finished when a game starts, so it stays beneath the game and is shown again once the game
 * screen closes.
 */
package com.ralririx.ralririx.ui.x.m401;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.util.ActivityUtil;

import java.util.Locale;

public class FruitMenuActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.dEzU)
    ImageView iv_back;
    @BindView(R.id.djVh)
    TextView tv_fru1;
    @BindView(R.id.dJzJ)
    TextView tv_fru2;
    @BindView(R.id.dJzG)
    TextView tv_fru3;
    @BindView(R.id.dKyM)
    RelativeLayout ly_all_view;


    /**
     * Runs from onCreate after super.onCreate, when the bound fields are expected to be set.
     */
    private void initView() {
        if (TextUtils.equals(com.ralririx.ralririx.util.AppUtils.getLanguageCode().toLowerCase(Locale.ROOT), "")) {
            ly_all_view.setBackgroundResource(R.drawable.p9crosses_head);
        } else {
            ly_all_view.setBackgroundResource(R.drawable.i5declined_keywords);
        }
        tv_fru1.setOnClickListener(this);
        tv_fru2.setOnClickListener(this);
        tv_fru3.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }


    public static void startMyActivity(Context context) {
        Intent intent = new Intent(context, FruitMenuActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j2message_error;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    public void onClick(View v) {
        // The number passed becomes the game's fruitCount. It sets how many fruit buttons appear
        // and how many fruits can fall, so only 2, 3 or 4 give a stored total.
        switch (v.getId()) {
            case R.id.dEzU:
                finish();
                break;
            case R.id.djVh:
                FruitGameActivity.startMyActivity(this, 2);
                break;
            case R.id.dJzJ:
                FruitGameActivity.startMyActivity(this, 3);
                break;
            case R.id.dJzG:
                FruitGameActivity.startMyActivity(this, 4);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.setup(this);
        initView();
    }
}

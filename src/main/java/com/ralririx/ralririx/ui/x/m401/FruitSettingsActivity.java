/*
 * Shows a screen with a back image and a settings icon. The view binder fills both fields, and
 * initView then registers this activity as their shared click listener. onClick picks the action
 * by view id: the icon opens SettingsDetailActivity and the back image finishes this activity.
 * Other code opens the screen through startMyActivity.
 */
package com.ralririx.ralririx.ui.x.m401;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.ui.x.SettingsDetailActivity;

public class FruitSettingsActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.deNI)
    ImageView iv_back;
    @BindView(R.id.dIKf)
    IconImageView iv_seeting;

    @Override
    protected int getLayoutId() {
        return R.layout.q17request_truncation;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    private void initView() {
        iv_back.setOnClickListener(this);
        iv_seeting.setOnClickListener(this);
    }

    /**
     * Sends an explicit intent with no extras; because FLAG_ACTIVITY_NEW_TASK is not added, it
     * expects an Activity context.
     */
    public static void startMyActivity(Context context){
        Intent intent=new Intent(context,FruitSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Any id other than these two falls through and does nothing.
        switch (v.getId()){
            case R.id.dIKf:
                SettingsDetailActivity.startActivity(FruitSettingsActivity.this);
                break;
            case R.id.deNI:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and dereferences the bound fields, so they must already be set
        // or setOnClickListener throws NullPointerException.
        initView();
    }
}

/*
 * Shows a profile screen where back closes it and the settings icon opens FruitSettingsActivity on
 * top of it.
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
import com.ralririx.ralririx.util.ActivityUtil;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.dEzU)
    ImageView iv_back;
    @BindView(R.id.dJHS)
    IconImageView iv_seeting;

    /**
     * Only wires clicks, since both views are bound from the layout by id.
     */
    private void initView(){
        iv_back.setOnClickListener(this);
        iv_seeting.setOnClickListener(this);
    }

    public static void startMyActivity(Context context){
        Intent intent = new Intent(context,ProfileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q13request_entitle;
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
        // This screen stays open beneath settings, so leaving settings returns here.
        switch (v.getId()){
            case R.id.dEzU:
                finish();
                break;
            case R.id.dJHS:
                FruitSettingsActivity.startMyActivity(this);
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

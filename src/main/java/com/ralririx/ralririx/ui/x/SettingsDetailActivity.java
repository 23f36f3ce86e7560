package com.ralririx.ralririx.ui.x;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;

/** The settings detail page that the game's settings screen opens; it holds nothing but its way back. */
public class SettingsDetailActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingsDetailActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_detail;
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
        super.onCreate(savedInstanceState);
        findViewById(R.id.dEzU).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

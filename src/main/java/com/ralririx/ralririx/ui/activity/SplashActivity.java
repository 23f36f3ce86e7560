package com.ralririx.ralririx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.revenue.ads.ActivityStackManager;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.HandlerUtil;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.PreferenceUtils;

/**
 * The launcher screen: shows the splash picture the home screen saved for the next start (SPLASH_IMAGE_URL) for two
 * seconds, or nothing when none is saved, then opens the home screen with launch status 7.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_splash);
        ActivityStackManager.splashShown = true;
        String image = PreferenceUtils.getString(this, EncodedStrings.SPLASH_IMAGE_URL, "");
        if (TextUtils.isEmpty(image)) {
            openHome();
            return;
        }
        ImageLoader.load(this, (ImageView) findViewById(R.id.home_splash_image), image);
        HandlerUtil.getHandler(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                openHome();
            }
        }, 2000);
    }

    private void openHome() {
        Intent intent = new Intent(this, MainActivity2.class);
        intent.putExtra(EncodedStrings.EXTRA_LAUNCH_STATUS, 7);
        startActivity(intent);
        finish();
    }
}

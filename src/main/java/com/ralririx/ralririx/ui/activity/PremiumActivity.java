package com.ralririx.ralririx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.ui.fragment.SubscriptionFragment;
import com.ralririx.ralririx.util.StringDecoder;

/**
 * The paywall that the limits open: the premium page (plans, buy, restore) on its own screen,
 * with the source of the limit that sent the user here.
 */
public class PremiumActivity extends BaseActivity {

    public static void startActivity(Context context, int source) {
        Intent intent = new Intent(context, PremiumActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        context.startActivity(intent);
    }

    public static void startActivity(Activity activity, int source, String movieId, int requestCode) {
        Intent intent = new Intent(activity, PremiumActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int source = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        setFragment(SubscriptionFragment.newInstance(true, source, ""), R.id.fl_premium_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.premium_activity;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
    }
}

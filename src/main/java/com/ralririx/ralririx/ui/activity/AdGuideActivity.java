/*
 * Chooses one of three fragments to fill the R.id.dLue container from the launch extras, and
 * listens on RxBus for guide events. startActivity packs the source, festival flag and background
 * image into the intent, and onCreate reads them back with defaults. Festival launches get
 * TrialPurchaseFragment; other launches get AdChangeBgFragment or PublishSmartlyFragment,
 * depending on how long ago ScreenUtil2 last recorded a time. subscribeEvents runs on the main
 * thread and, for a GuideEvent while no user is logged in, opens web page "28".
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.event.GuideEvent;
import com.ralririx.ralririx.ui.fragment.AdChangeBgFragment;
import com.ralririx.ralririx.ui.fragment.PublishSmartlyFragment;
import com.ralririx.ralririx.ui.fragment.TrialPurchaseFragment;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AdGuideActivity extends BaseActivity {
    /**
     * Only one of the three fragment fields is set per onCreate, matching the branch taken there.
     */
    private TrialPurchaseFragment removeAdFragment;
    private PublishSmartlyFragment removeAdNormalFragment;
    private AdChangeBgFragment removeADFragmentChangeBg;
    private int mSource;
    private boolean isFestival;
    private String mBgImg;

    /**
     * The extra keys written here have to match the ones read in onCreate; bgImg is only used on
     * the festival path.
     */
    public static void startActivity(Context context, int source, String bgImg, boolean isFestival) {
        Intent intent = new Intent(context, AdGuideActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), isFestival);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), bgImg);
        context.startActivity(intent);
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing source falls back to 1 and a missing festival flag to false; a missing image
        // leaves mBgImg null, and that null is passed on to the fragment as is.
        mSource = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        isFestival = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        mBgImg = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isFestival) {
            removeAdFragment = TrialPurchaseFragment.newInstance(mSource, mBgImg);
            setFragment(removeAdFragment, R.id.dLue);
        } else {
            // newTime is whole seconds since the epoch, so the stored time is compared as seconds.
            // With the threshold 28*60*60 = 100800, a gap of 100801 seconds picks
            // AdChangeBgFragment and a gap of exactly 100800 picks PublishSmartlyFragment.
            long lastIncrementTime = ScreenUtil2.getLastTime();
            long newTime = System.currentTimeMillis() / 1000;
            if (newTime - lastIncrementTime > 28 * 60 * 60) {
                // more than 28 hours since the last recorded time
                removeADFragmentChangeBg = AdChangeBgFragment.newInstance(true, mSource);
                setFragment(removeADFragmentChangeBg, R.id.dLue);
            } else {
                removeAdNormalFragment = PublishSmartlyFragment.newInstance(true, mSource);
                setFragment(removeAdNormalFragment, R.id.dLue);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.y15epigram_shrink;
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events of other types pass through untouched. The final subscribe call starts the
        // stream, and the resulting Subscription is what this method returns.
        return RxBus.getInstance().asObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof GuideEvent) {
                            if (!UserManager.isLoggedIn()) {
                                ActivityLauncher.openWebPage(AdGuideActivity.this, "28", "");
                            }
                        }
                    }
                })
                .subscribe(RxBus.getErrorHandler());
    }

}

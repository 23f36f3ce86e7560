/*
 * Guide page that presents a promoted tool from two data beans and routes taps on it to that tool.
 * onCreate blocks interstitials in BillingManager2 until onDestroy, reads the source and beans
 * from the intent, and lets initView fill texts and GIFs whose wording depends on the network
 * state. Taps on the go button or the three icons go through goToolsJudge, which shows a bottom
 * banner for the first three taps ever and calls goTools directly after that. The banner, its
 * close icon and a 4-second Handler timeout lead to goTools or closeBottonView, which share the
 * handler field and the center GIF's play state.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.billing.BillingManager2;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.AppInfoBean;
import com.ralririx.ralririx.data.bean.ToolGuideBean;
import com.ralririx.ralririx.data.event.CloseEvent;
import com.ralririx.ralririx.share.AppInstallChecker;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.NetworkStatus;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ToolGuideActivity extends BaseActivity {
    @BindView(R.id.dPNy)
    ImageView iv_close;
    @BindView(R.id.dGBx)
    GifImageView iv_center;
    @BindView(R.id.dqhc)
    GifImageView iv_center4;
    @BindView(R.id.dLfJ)
    TextView tv_1;
    @BindView(R.id.dLEk)
    TextView tv_2;
    @BindView(R.id.dAQI)
    TextView btn_go;
    @BindView(R.id.dFvk)
    TextView btn_skip;
    @BindView(R.id.djIP)
    TextView tv_pm_1;
    @BindView(R.id.dbMM)
    TextView tv_pm_context;
    @BindView(R.id.dDWv)
    RelativeLayout rl_botton_view;

    @BindView(R.id.dHZJ)
    IconImageView iv_botton_close;

    @BindView(R.id.dKTQ)
    IconImageView iv_pm_1;

    @BindView(R.id.dKSS)
    IconImageView iv_pm_2;

    @BindView(R.id.dKsS)
    IconImageView iv_pm_3;

    @BindView(R.id.dEAP)
    IconImageView iv_guide_bg;

    private int mSource;
    /**
     * Either bean may be null when its extra is absent. Without myData no text is filled, and no
     * tap target leads to the tool.
     */
    private ToolGuideBean.ToolGuideData myData;
    private ToolGuideBean.ToolGuideData2 myData2;
    /**
     * Created anew each time the banner opens and cleared by closeBottonView and onDestroy, so a
     * pending timeout cannot run after the page is gone.
     */
    private Handler handler;

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c10badge_incense;
    }

    @Override
    protected void setViewText() {
        // Texts come from the shared string table, and the icons come from numbered drawables set
        // through IconImageView.
        btn_skip.setText(StringDecoder.getInstance().get(206));
        tv_pm_1.setText(StringDecoder.getInstance().get(1686));
        iv_pm_1.setMyImageDrawable(646);
        iv_pm_2.setMyImageDrawable(645);
        iv_pm_3.setMyImageDrawable(647);
        iv_guide_bg.setMyImageDrawable(648);
    }

    public static void startActivity(Context context, int source, ToolGuideBean.ToolGuideData myData, ToolGuideBean.ToolGuideData2 myData2) {
        Intent intent = new Intent(context, ToolGuideActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), myData);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), myData2);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate so interstitials stay off for the rest of this page's
        // life; onDestroy clears the flag again.
        BillingManager2.getInstance().interstitialBlocked = true;
        mSource = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        // getSerializableExtra returns null for a missing key, and the casts accept null.
        myData = (ToolGuideBean.ToolGuideData) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        myData2 = (ToolGuideBean.ToolGuideData2) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        initView();
        EventReporter.reportPairWithNetwork(mSource, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BillingManager2.getInstance().interstitialBlocked = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only leaving with back posts CloseEvent(0); the close icon and the skip link finish
        // without it.
        RxBus.getInstance().post(new CloseEvent(0));
    }

    private void initView() {
        // setFlags replaces all paint flags with just the underline flag.
        btn_skip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close and skip both report state 8 with the page source before finishing.
                EventReporter.reportInstallState(8, mSource, 1);
                finish();
            }
        });
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportInstallState(8, mSource, 1);
                finish();
            }
        });
        if (myData != null) {
            tv_pm_context.setText(StringFormatUtil.format(StringDecoder.getInstance().get(1696), myData.getT1()));
            String stringThank = StringDecoder.getInstance().get(1716);
            String stringTheme = StringDecoder.getInstance().get(1715) + " " + myData.getT3();
            tv_2.setText(stringThank);
            // Online, the headline is the update text and the button names myData's T1. Offline,
            // the headline shows the theme text with T3, and the button names myData2's T1, or
            // falls back to myData's T4 when myData2 is absent.
            if (NetworkStatus.isConnected()) {
                String stringUpdate = StringDecoder.getInstance().get(1671);
                tv_1.setText(stringUpdate);
                btn_go.setText(StringFormatUtil.format(StringDecoder.getInstance().get(1675), myData.getT1()));
            } else {
                tv_1.setText(stringTheme);
                if (myData2 != null) {
                    btn_go.setText(StringFormatUtil.format(StringDecoder.getInstance().get(1693), " " + myData2.getT1()));
                } else {
                    btn_go.setText(StringDecoder.getInstance().get(1144) + " " + myData.getT4());
                }
            }
            if (myData2 != null) {
                // Only the second GIF of myData2 is used, so the list needs at least two entries;
                // with one or none, iv_center keeps whatever it already shows.
                if (myData2.getGif() != null && myData2.getGif().size() > 1) {
                    ImageLoader.load(iv_center, myData2.getGif().get(1));
                }
            }
            // iv_center4 always gets myData's GIF, and closeBottonView reloads the same one.
            ImageLoader.load(iv_center4, myData.getGif());
            // All four tap targets share goToolsJudge, so each tap counts toward the same banner
            // limit.
            btn_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToolsJudge();
                }
            });
            iv_pm_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToolsJudge();
                }
            });
            iv_pm_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToolsJudge();
                }
            });
            iv_pm_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToolsJudge();
                }
            });
        }
    }

    private void goToolsJudge() {
        // State 41 is reported on every tap, whether or not the banner shows.
        EventReporter.reportInstallState(41, mSource, 1);
        // the bottom prompt is shown for the first three taps, afterwards go straight on
        int skip_num = PreferenceUtils.getInt2(ToolGuideActivity.this, EncodedStrings.encodedText232, 0);
        if (skip_num < 3) {
            PreferenceUtils.putInt2(ToolGuideActivity.this, EncodedStrings.encodedText232, skip_num + 1);
            showBottonDialog();
        } else {
            goTools();
        }
    }

    private void showBottonDialog() {
        // The center GIF is paused while the banner covers the page, and closeBottonView restarts
        // it.
        if (iv_center.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) iv_center.getDrawable()).stop();
        }
        iv_botton_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.sendNetworkFlagEvent("2", "8");
                closeBottonView();
            }
        });
        EventReporter.sendTextEvent("8");
        rl_botton_view.setVisibility(View.VISIBLE);
        // A tap anywhere on the banner goes to the tool but leaves the banner and its timeout in
        // place.
        rl_botton_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTools();
            }
        });
        // The handler is bound to the main looper, so the timeout runnable touches views on the UI
        // thread.
        handler = new Handler(App.getContext().getMainLooper());

        // After 4000 ms without a tap, the page goes to the tool by itself and then hides the
        // banner.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goTools();
                closeBottonView();
            }
        }, 4 * 1000);
    }

    private void goTools() {
        AppInfoBean current = AppConfig.getInstance().getCurrent();
        // Online with a config entry, the poster link is built from the saved flag and source
        // strings plus the entry's fields, and the page finishes.
        if (NetworkStatus.isConnected() && current != null) {
            String flag = PreferenceUtils.getString2(App.getContext(), EncodedStrings.encodedText229, "");
            String source = PreferenceUtils.getString2(App.getContext(), EncodedStrings.encodedText187, "");
            App.launchingFromGuide = false;
            StorageUtils.openUrl(ToolGuideActivity.this,
                    AppUtils.createPosterLink(current.l1, current.bundleid, "2", current.l2, "0", source, flag));
            finish();
        } else {
            // Otherwise an installed target app is launched with "1" and the page stays open.
            // Failing that, the app link from the config entry is opened and the page finishes.
            // Offline, with no config entry and no installed app, nothing happens.
            if (AppInstallChecker.isAppInstalled(ToolGuideActivity.this, AppInstallChecker.getTargetPackage())) {
                AppInstallChecker.launchApp(ToolGuideActivity.this, "1");
            } else {
                if (current != null) {
                    App.launchingFromGuide = false;
                    StorageUtils.openUrl(this, AppUtils.createAppLink(current.l1, current.bundleid, "2", current.l2, "1"));
                    finish();
                }
            }
        }
    }

    private void closeBottonView() {
        // Hiding the banner, reloading iv_center4 and resuming the center GIF restore the state
        // from before showBottonDialog.
        rl_botton_view.setVisibility(View.GONE);
        // myData is non-null here, because only listeners set inside initView's myData branch lead
        // to this method.
        ImageLoader.load(iv_center4, myData.getGif());
        if (iv_center.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) iv_center.getDrawable()).start();
        }
        // Cancelling here keeps a pending timeout from firing after a manual close.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

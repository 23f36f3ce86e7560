/*
 * Full-screen picker that shows a background image and sends the user on from it to a target app.
 * startActivity and onCreate carry the source and the image address through intent extras, and
 * onCreate reports the page view with that source. initView wires three taps. The close icon posts
 * CloseEvent(0), reports state 8 and finishes. The choose text posts the same CloseEvent and then
 * replays a tap on the image, which either launches the installed target app or opens an app link
 * from AppConfig, then finishes.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.AppInfoBean;
import com.ralririx.ralririx.data.event.CloseEvent;
import com.ralririx.ralririx.share.AppInstallChecker;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;

public class BackgroundPickActivity extends BaseActivity {
    /**
     * Filled by ButterKnife view binding from the layout returned by getLayoutId.
     */
    @BindView(R.id.dOgi)
    IconImageView iv_bg;

    @BindView(R.id.dPNy)
    ImageView iv_close;

    @BindView(R.id.dErZ)
    TextView tv_choose;

    /**
     * Source defaults to 1 when it is absent from the intent, and it is passed to every
     * EventReporter call here.
     */
    private int mSource;
    private String mBgImg;

    @Override
    protected int getLayoutId() {
        return R.layout.v1privacy_evenings;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    public static void startActivity(Context context, int source, String bgImg) {
        Intent intent = new Intent(context, BackgroundPickActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), bgImg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSource = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        mBgImg = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        initView();
        EventReporter.reportPairWithNetwork(mSource, 1);
    }

    private void initView() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(new CloseEvent(0));
                EventReporter.reportInstallState(8, mSource, 1);
                finish();
            }
        });
        // Loads mBgImg into the image before any tap can happen; a null address from a missing
        // extra is handed to ImageLoader unchanged.
        ImageLoader.display(BackgroundPickActivity.this, iv_bg, mBgImg, 0);
        tv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(new CloseEvent(0));
                // performClick reuses the image handler below, so choosing and tapping the image
                // follow the same launch path and finish only once.
                iv_bg.performClick();
            }
        });
        iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sign becomes "1" only when the saved string is non-empty and contains the string
                // from StringDecoder.decode; otherwise it stays "0". It is forwarded to whichever
                // launch path runs.
                String pkg = PreferenceUtils.getString2(App.getContext(), EncodedStrings.encodedText126, "");
                String sign = "0";
                if (!TextUtils.isEmpty(pkg) && pkg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sign = "1";
                }
                if (AppInstallChecker.isAppInstalled(BackgroundPickActivity.this, AppInstallChecker.getTargetPackage())) {
                    AppInstallChecker.launchApp(BackgroundPickActivity.this, sign);
                } else {
                    // When the target app is absent and AppConfig has no current entry, nothing is
                    // opened, but the activity still finishes below.
                    AppInfoBean current = AppConfig.getInstance().getCurrent();
                    if (current != null) {
                        // The guide flag on App is cleared before leaving for the external link.
                        App.launchingFromGuide = false;
                        StorageUtils.openUrl(BackgroundPickActivity.this, AppUtils.createAppLink(current.l1, current.bundleid, "2", current.l2, sign));
                    }
                }
                finish();
            }
        });
    }

}

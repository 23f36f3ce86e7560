/*
 * Shows an install guide in one of two modes chosen by the intent's type extra. onCreate reads the
 * extras, and initView wires the clicks and sets which views are visible. For logged-in users
 * outside type 1, initView also queries a status over the network, and setButtonType then makes
 * the second install button disabled or active. Tapping an install button either opens a URL
 * stored in shared preferences or shows InstallTipDialog. Taps and state changes are reported
 * through EventReporter, and setViewText fills every label and icon.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.StatusResponse;
import com.ralririx.ralririx.ui.dialogs.InstallTipDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;

public class InstallGuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.dMQM)
    ImageView iv_Back;

    @BindView(R.id.dPNy)
    IconImageView iv_close;

    @BindView(R.id.dAzu)
    IconImageView iv_s_icon_movie_to_music;

    @BindView(R.id.dmyo)
    IconImageView iv_s_icon_movie_to_music2;

    @BindView(R.id.djHB)
    LinearLayout ly_content_1;
    private int mSource;
    /**
     * Type 1 shows the single-button layout with a close icon; any other value shows ly_content_1,
     * the second button and a back arrow.
     */
    private int mType;

    @BindView(R.id.dqCG)
    TextView tv_install;

    @BindView(R.id.dNCb)
    TextView tv_install2;

    @BindView(R.id.dAiS)
    TextView tv_text1;

    @BindView(R.id.dAIE)
    TextView tv_text2;

    @BindView(R.id.dAjP)
    TextView tv_text3;

    @BindView(R.id.dAhD)
    TextView tv_text4;

    @BindView(R.id.dAhV)
    TextView tv_text5;

    @BindView(R.id.dAHX)
    TextView tv_text6;

    /**
     * This activity is the listener for all four clickable views, and onClick tells them apart by
     * view id.
     */
    private void initView() {
        this.iv_Back.setOnClickListener(this);
        this.iv_close.setOnClickListener(this);
        this.tv_install.setOnClickListener(this);
        this.tv_install2.setOnClickListener(this);
        // Example: type 1 hides ly_content_1, tv_install2 and iv_Back and shows tv_install,
        // tv_text4 and iv_close; type 0 does the reverse.
        if (this.mType == 1) {
            this.ly_content_1.setVisibility(View.GONE);
            this.tv_install2.setVisibility(View.GONE);
            this.tv_install.setVisibility(View.VISIBLE);
            this.tv_text4.setVisibility(View.VISIBLE);
            this.iv_close.setVisibility(View.VISIBLE);
            this.iv_Back.setVisibility(View.GONE);
        } else {
            this.ly_content_1.setVisibility(View.VISIBLE);
            this.tv_install.setVisibility(View.GONE);
            this.tv_text4.setVisibility(View.GONE);
            this.tv_install2.setVisibility(View.VISIBLE);
            this.iv_close.setVisibility(View.GONE);
            this.iv_Back.setVisibility(View.VISIBLE);
        }
        // The status query runs only for logged-in users outside type 1, the only mode in which
        // tv_install2, the button it restyles, is visible.
        if (UserManager.isLogin() && this.mType != 1) {
            loadData(0);
        }
    }

    /**
     * i2 goes to fetchByNameCount unchanged (initView passes 0, the install clicks pass 1); the
     * login check is repeated here so that every caller is guarded.
     */
    private void loadData(int i2) {
        if (UserManager.isLogin()) {
            ApiRequests.fetchByNameCount(UserManager.getUser().uid, i2, new ApiCallback() {
                @Override
                public void onFailed(int code, String msg) {
                    // A failure only prints an empty line, so the button keeps its current state.
                    System.out.println();
                }

                @Override
                public void onSuccess(int code, String body) {
                    StatusResponse statusResponse = JsonParser.fromJson(body, StatusResponse.class);
                    // A body that does not parse into a StatusResponse leaves the button
                    // unchanged.
                    if (statusResponse != null) {
                        // Status 1 also stores true under INSTALL_STATUS_KEY before disabling the
                        // button; any other status re-enables it and leaves the flag as it is.
                        if (statusResponse.data.status == 1) {
                            PreferenceUtils.putBoolean2(App.getContext(), EncodedStrings.INSTALL_STATUS_KEY, true);
                            InstallGuideActivity.this.setButtonType(1);
                        } else {
                            InstallGuideActivity.this.setButtonType(0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Events are sent only in type 0, so type 1 never reports these codes.
     */
    private void sendBPoint(int i2) {
        if (this.mType == 0) {
            EventReporter.reportStatusCode(i2);
        }
    }

    /**
     * Type 1 makes tv_install2 unclickable and gives it its own background, colour and text 237,
     * then reports 2. Any other value restores the clickable style and text 1249, the label
     * setViewText also uses, then reports 1.
     */
    private void setButtonType(int type) {
        if (type == 1) {
            this.tv_install2.setClickable(false);
            this.tv_install2.setBackground(AppContext.getDrawable(R.drawable.s5publish_credential));
            this.tv_install2.setTextColor(AppContext.getColor(R.color.aBX));
            this.tv_install2.setText(StringDecoder.getInstance().getText(237));
            sendBPoint(2);
            return;
        }
        this.tv_install2.setClickable(true);
        this.tv_install2.setBackground(AppContext.getDrawable(R.drawable.v19welcomed_error));
        this.tv_install2.setTextColor(AppContext.getColor(R.color.aFD));
        this.tv_install2.setText(StringDecoder.getInstance().getText(1249));
        sendBPoint(1);
    }

    /**
     * Starts the guide with two int extras, i2 then i3, whose keys come from StringDecoder.decode.
     */
    public static void startMyActivity(Context context, int i2, int i3) {
        Intent intent = new Intent(context, InstallGuideActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), i2);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), i3);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back arrow: finishes first and then reports range event 8, 1, the same event the
            // close icon reports.
            case R.id.dMQM:
                finish();
                EventReporter.reportRange(8, 1);
                return;
            // Second install button: for a logged-in user with ubt set, it re-queries the status
            // with 1 and opens the stored URL when that URL is not empty; in every other case it
            // shows InstallTipDialog for the current type.
            case R.id.dNCb:
                if (UserManager.isLogin() && UserManager.getUser().ubt) {
                    loadData(1);
                    String installUrl = (String) SharedPrefs.get(this, EncodedStrings.INSTALL_URL_KEY, "");
                    if (!TextUtils.isEmpty(installUrl)) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(installUrl)));
                        // Set only after the VIEW intent has been started.
                        App.launchedExternalLink = true;
                    }
                } else if (UserManager.isLogin() && !UserManager.getUser().ubt) {
                    new InstallTipDialog(this, this.mType).show();
                } else {
                    new InstallTipDialog(this, this.mType).show();
                }
                // Reported on every tap of tv_install2, whichever branch ran.
                EventReporter.reportSingleInt(1);
                return;
            case R.id.dPNy:
                EventReporter.reportRange(8, 1);
                finish();
                return;
            // tv_install repeats the tv_install2 logic but reports range event 8, 2 instead.
            case R.id.dqCG:
                if (UserManager.isLogin() && UserManager.getUser().ubt) {
                    loadData(1);
                    String installUrl = (String) SharedPrefs.get(this, EncodedStrings.INSTALL_URL_KEY, "");
                    if (!TextUtils.isEmpty(installUrl)) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(installUrl)));
                        App.launchedExternalLink = true;
                    }
                } else if (UserManager.isLogin() && !UserManager.getUser().ubt) {
                    new InstallTipDialog(this, this.mType).show();
                } else {
                    new InstallTipDialog(this, this.mType).show();
                }
                EventReporter.reportRange(8, 2);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Both extras default to 0, so a launch without them gets type 0 and the layout with
        // ly_content_1.
        this.mSource = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.mType = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        initView();
        // Only type 1 reports its opening, with id 8.
        if (this.mType == 1) {
            EventReporter.reportSingleId(8);
        }
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k21linear_selected;
    }

    @Override
    protected void setViewText() {
        // Numbers are ids for setMyImageDrawable and StringDecoder.getText. tv_text3 has the app
        // name formatted in once and tv_text6 twice, and both install buttons start with text
        // 1249.
        this.iv_close.setMyImageDrawable(299);
        this.iv_s_icon_movie_to_music.setMyImageDrawable(43);
        this.iv_s_icon_movie_to_music2.setMyImageDrawable(82);
        this.tv_text1.setText(StringDecoder.getInstance().getText(1234));
        this.tv_text2.setText(StringDecoder.getInstance().getText(1232));
        this.tv_text3.setText(StringFormatUtil.format(StringDecoder.getInstance().getText(1233), AppContext.getString(R.string.app_name)));
        this.tv_text4.setText(StringDecoder.getInstance().getText(1230));
        this.tv_text5.setText(StringDecoder.getInstance().getText(1253));
        this.tv_text6.setText(StringFormatUtil.format(StringDecoder.getInstance().getText(1228), AppContext.getString(R.string.app_name), AppContext.getString(R.string.app_name)));
        this.tv_install2.setText(StringDecoder.getInstance().getText(1249));
        this.tv_install.setText(StringDecoder.getInstance().getText(1249));
    }
}

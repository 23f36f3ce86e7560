/*
 * Offers three ways to share shareUrl. Two are aimed at the packages in appPackageOne and
 * appPackageTwo, and the third is a generic chooser. Every route goes through shareTo(). Premium
 * users may always share, while others may share only while AppConfig's share count is below
 * shareLimit, and anyone blocked is sent to PremiumActivity with code 21. A completed share
 * records the share in AppConfig and reports an event with trackingPage, trackingSource and a
 * route code. Each click handler dismisses the dialog after shareTo() returns.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.account.session.UserSession;
import com.ralririx.ralririx.share.AppChecker;
import com.ralririx.ralririx.ui.activity.PremiumActivity;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppIdHelper;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.util.AppUtils;

public class ShareDialog2 extends BaseDialog {
    @BindView(R.id.dahP)
    IconImageView tv_gp_1;
    @BindView(R.id.dagO)
    IconImageView tv_gp_2;
    @BindView(R.id.dhjW)
    TextView tv_cast_app_notice;
    @BindView(R.id.dOcU)
    TextView tv_txt_1;
    @BindView(R.id.dEeO)
    TextView tv_txt_2;
    @BindView(R.id.dIdP)
    TextView tv_cast_app_notice2;
    @BindView(R.id.dEEa)
    TextView tv_txt_3;
    @BindView(R.id.dElW)
    IconImageView iv_s_1;
    @BindView(R.id.dEnr)
    IconImageView iv_s_2;
    @BindView(R.id.doms)
    IconImageView iv_close;

    private String shareUrl;
    private String trackingPage;
    private String trackingSource;
    private int dialogType;
    /**
     * These package names are computed once at class load. They are used both for the install
     * checks and as the target of the send intent.
     */
    public static final String appPackageOne=StringResources.unscramble(new byte[]{},new byte[]{});
    public static final String appPackageTwo=StringResources.unscramble(new byte[]{},new byte[]{});

    public ShareDialog2(Context context, String shareUrl, String trackingPage, String trackingSource, int dialogType) {
        super(context, R.style.NoBackGroundDialog);
        this.shareUrl = shareUrl;
        this.trackingPage = trackingPage;
        this.trackingSource = trackingSource;
        this.dialogType = dialogType;
    }

    @Override public int getLayoutId() {
        return R.layout.g22blocking_counter;
    }

    @Override public void setupViews() {
        iv_close.setMyImageDrawable(115);
        iv_s_1.setMyImageDrawable(490);
        iv_s_2.setMyImageDrawable(489);
        tv_gp_1.setMyImageDrawable(488);
        tv_gp_2.setMyImageDrawable(488);
        // tv_gp_1 is visible only when the first package is not installed, and tv_gp_2 follows the
        // same rule for the second package.
        if(AppChecker.isAppInstalled(context,appPackageOne)){
            tv_gp_1.setVisibility(View.GONE);
        }else{
            tv_gp_1.setVisibility(View.VISIBLE);
        }
        if(AppChecker.isAppInstalled(context,appPackageTwo)){
            tv_gp_2.setVisibility(View.GONE);
        }else{
            tv_gp_2.setVisibility(View.VISIBLE);
        }
        // The numeric ids pick strings from the shared StringResources table.
        tv_txt_1.setText(StringResources.getInstance().getString(1066));
        tv_txt_2.setText(StringResources.getInstance().getString(1070));
        tv_cast_app_notice.setText(StringResources.getInstance().getString(1079));
        tv_cast_app_notice2.setText(StringResources.getInstance().getString(1370));
        tv_txt_3.setText(StringResources.getInstance().getString(1077));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.doms)
    public void onClose() {
        dismiss();
    }
    @OnClick(R.id.dAVM)
    public void onContinueClick1() {
        shareTo(appPackageOne);
        dismiss();
    }
    @OnClick(R.id.dAxE)
    public void onContinueClick2() {
        shareTo(appPackageTwo);
        dismiss();
    }

    @OnClick(R.id.dAwy)
    public void onContinueClick3() {
        // An empty package name selects the generic chooser branch of shareTo().
        shareTo("");
        dismiss();
    }

    /**
     * The method branches on whether a package is named. Both branches apply the same premium or
     * share-limit test before doing anything else.
     */
    private void shareTo(String packagename) {
        // Non-premium users who reached the share limit are sent to the upgrade screen.
        if(TextUtils.isEmpty(packagename)){
            // For example, with shareLimit 3, a count of 2 passes (2 < 3) and is recorded. A count
            // of 3 fails and opens PremiumActivity unless the user is premium.
            int shareCount=AppConfig.getInstance().getShareCount();
            if(AppConfig.getInstance().isPremium()||(shareCount<AppConfig.getInstance().shareLimit)) {
                AppConfig.getInstance().recordShare();
                EventReporter.reportProfileUpdate("1", trackingPage, trackingSource, "4",
                        "17", "1",
                        "", "", shareUrl,
                        "", "");
                // ACTION_VIEW sets data and type together, because setting them one at a time
                // clears the other. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a
                // non-Activity context.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_VIEW);
                sendIntent.setDataAndType(Uri.parse(shareUrl), StringResources.unscramble(new byte[]{},new byte[]{}));
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(sendIntent, StringResources.unscramble(new byte[]{},new byte[]{})));
            }else{
                PremiumActivity.startActivity(context,21);
            }
        }else{
            int shareCount=AppConfig.getInstance().getShareCount();
            if(AppConfig.getInstance().isPremium()||(shareCount<AppConfig.getInstance().shareLimit)) {
                // If the target app is missing, the code reports route 13 or 15 and opens a link
                // for that package. It returns before recordShare(), so no share is counted.
                if(!AppChecker.isAppInstalled(context,packagename)){
                    EventReporter.reportProfileUpdate("1", trackingPage, trackingSource, "4",
                            TextUtils.equals(packagename,appPackageOne)?"13":"15", "1",
                            "", "", shareUrl,
                            "", "");
                    AppUtils.openLink(context,packagename);
                    return;
                }
                AppConfig.getInstance().recordShare();
                // Route codes are 14 for the first package and 16 for any other. They are 13 and
                // 15 when the app is missing.
                EventReporter.reportProfileUpdate("1", trackingPage, trackingSource, "4",
                        TextUtils.equals(packagename,appPackageOne)?"14":"16", "1",
                        "", "", shareUrl,
                        "", "");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // setPackage limits the chooser to activities of that app, and EXTRA_TEXT carries
                // the URL as plain share text.
                sendIntent.setPackage(packagename);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                sendIntent.setType(StringResources.unscramble(new byte[]{},new byte[]{}));
                context.startActivity(Intent.createChooser(sendIntent, StringResources.unscramble(new byte[]{},new byte[]{})));
            }else{
                PremiumActivity.startActivity(context,21);
            }
        }

    }

    @Override
    public void show() {
        // If the Activity is finishing, nothing is shown or resized.
        if(((Activity) ShareDialog2.this.context).isFinishing()){
            return;
        }
        super.show();
        final Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width with wrapped height, so the content fixes the vertical size and
        // gravity centers it.
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }
}

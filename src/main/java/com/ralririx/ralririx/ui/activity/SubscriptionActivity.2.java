package com.ralririx.ralririx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.billing.BillingManager;
import com.ralririx.ralririx.core.pay.billing.PurchaseQueryCallback;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.ui.dialogs.ConfirmDialog2;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.DateTimeUtils;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 订阅管理页
 */
public class SubscriptionActivity extends BaseActivity {
    @BindView(R.id.dhmp)
    TextView tv_title;
    @BindView(R.id.dLMF)
    TextView tvCancelSub;//取消订阅
    @BindView(R.id.dPal)
    RelativeLayout rl_al_login;

    @BindView(R.id.dkMf)
    ImageView iv_user_head;
    @BindView(R.id.dKAg)
    TextView tv_user_name;
    @BindView(R.id.dmQP)
    TextView tv_user_email;
    @BindView(R.id.dPOR)
    LinearLayout tv_sync;
    @BindView(R.id.dGvV)
    TextView tv_login;

    @BindView(R.id.dMgi)
    TextView tv_current_plan_text;
    @BindView(R.id.dpha)
    TextView tv_current_plan_ex_data;//到期时间
    @BindView(R.id.dlGl)
    TextView tv_ed_title;
    @BindView(R.id.dPUb)
    RelativeLayout rl_ed;//到期的rl

    @BindView(R.id.dNmu)
    TextView tv_re_sub;
    @BindView(R.id.ddIx)
    IconImageView iv_s_icon_go_band;

    private String mSource = "1";

    private int mType;

    private String getGoogleSubName(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return "";
        }
        if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }

    private void loadData(boolean sourceEvent) {
        if (UserManager.hasCheckedSubscription()) {
            if (UserManager.isSubscribed()) {
                tvCancelSub.setVisibility(View.VISIBLE);
            } else {
                if (BillingManager.getInstance().getActivePurchase() == null) {
                    tvCancelSub.setVisibility(View.GONE);
                } else {
                    tvCancelSub.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tvCancelSub.setVisibility(View.VISIBLE);
        }
        if (UserManager.isLogin()) {
            rl_al_login.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);
            if (UserManager.getUser().bb) {
                tv_user_name.setVisibility(View.VISIBLE);
                tv_user_email.setVisibility(View.VISIBLE);
                tv_sync.setVisibility(View.GONE);
            } else if (!UserManager.getUser().ubt && !UserManager.getUser().tbu) {
                tv_user_name.setVisibility(View.GONE);
                tv_user_email.setVisibility(View.GONE);
                tv_sync.setVisibility(View.VISIBLE);
            }
            ImageLoader.loadImage(this, iv_user_head, UserManager.getUser().user_face, R.drawable.o7foresee_insets);
            tv_user_name.setText(UserManager.getUser().user_name);

            if (!TextUtils.isEmpty(UserManager.getUser().email)) {
                tv_user_email.setText(UserManager.getUser().email);
            } else if (!TextUtils.isEmpty(UserManager.getUser().phone)) {
                tv_user_email.setText(UserManager.getUser().phone);
            }
        } else {
            rl_al_login.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
        }
        //如果有gp订阅，优先gp的
        //如果有其他订阅，用其他订阅
        if (mType == 0) {
            tv_ed_title.setVisibility(View.GONE);
            rl_ed.setVisibility(View.GONE);
            List<Purchase> list = BillingManager.getInstance().getPurchaseList();
            if (list.size() > 0) {
                Purchase skuDetails = list.get(0);
                String pid = (String) skuDetails.getProducts().get(0);
                if (!TextUtils.isEmpty(pid) && pid.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    mSource = "2";
                }
                String subName = getGoogleSubName(pid);
                if (!TextUtils.isEmpty(subName)) {
                    tv_current_plan_text.setText(subName);
                }
                //取消订阅
                if (skuDetails.isAutoRenewing()) {
                    tvCancelSub.setVisibility(View.VISIBLE);
                    tv_re_sub.setVisibility(View.GONE);
                } else {
                    //重新订阅
                    tvCancelSub.setVisibility(View.GONE);
                    tv_re_sub.setVisibility(View.VISIBLE);
                }
            } else if (AppConfig.getInstance().hasSubscription() && !UserManager.isLogin()) {
                //没有gp，没登录
                String pid = AppConfig.getInstance().getSubscriptionId();
                String subName = getGoogleSubName(pid);
                if (!TextUtils.isEmpty(subName)) {
                    tv_current_plan_text.setText(subName);
                }
            } else {
                tv_user_name.setVisibility(View.VISIBLE);
                tv_user_email.setVisibility(View.VISIBLE);
                tv_sync.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(UserManager.getUser().pid)) {
                    String subName = getGoogleSubName(UserManager.getUser().pid);
                    if (!TextUtils.isEmpty(subName)) {
                        tv_current_plan_text.setText(subName);
                    }
                    if (UserManager.getUser().pid.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        mSource = "2";
                    }
                }
                if (TextUtils.equals(UserManager.getUser().sub, "0")) {
                    if (!TextUtils.isEmpty(UserManager.getUser().expires_date_ms) && !TextUtils.equals("0", UserManager.getUser().expires_date_ms)) {
                        tv_current_plan_ex_data.setText(StringFormatUtil.format(StringDecoder.getInstance().getText(877), DateTimeUtils.formatMonthDayYear(Long.parseLong(!TextUtils.isEmpty(UserManager.getUser().expires_date_ms) ? UserManager.getUser().expires_date_ms : "0"))));
                    } else {
                        tv_current_plan_ex_data.setText(StringDecoder.getInstance().getText(1148));
                    }
                    tv_ed_title.setVisibility(View.VISIBLE);
                    rl_ed.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (UserManager.isLogin()) {
                if (!TextUtils.isEmpty(UserManager.getUser().pid)) {
                    if (UserManager.getUser().pid.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        mSource = "2";
                    }
                    String subName = getGoogleSubName(UserManager.getUser().pid);
                    if (!TextUtils.isEmpty(subName)) {
                        tv_current_plan_text.setText(subName);
                    }
                }
                tv_ed_title.setVisibility(View.GONE);
                rl_ed.setVisibility(View.GONE);
                if (TextUtils.equals(UserManager.getUser().sub, "0")) {
                    tv_ed_title.setVisibility(View.VISIBLE);
                    rl_ed.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(UserManager.getUser().expires_date_ms) && !TextUtils.equals("0", UserManager.getUser().expires_date_ms)) {
                        tv_current_plan_ex_data.setText(StringFormatUtil.format(StringDecoder.getInstance().getText(877), DateTimeUtils.formatMonthDayYear(Long.parseLong(!TextUtils.isEmpty(UserManager.getUser().expires_date_ms) ? UserManager.getUser().expires_date_ms : "0"))));
                    } else {
                        tv_current_plan_ex_data.setText(StringDecoder.getInstance().getText(1148));
                    }
                }
            } else {
                if (AppConfig.getInstance().hasSubscription()) {
                    String pid = AppConfig.getInstance().getSubscriptionId();
                    String subName = getGoogleSubName(pid);
                    if (!TextUtils.isEmpty(subName)) {
                        tv_current_plan_text.setText(subName);
                    }
                }
            }
        }
        if (sourceEvent) {
            if (UserManager.isLogin()) {
                EventReporter.reportSubscriptionShow(mSource, "1", UserManager.getUser().bb ? "1" : "2");
            } else {
                EventReporter.reportSubscriptionShow(mSource, "2", "");
            }
        }
    }

    @Override
    protected String pageName() {
        return null;
    }

    public static void startActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, SubscriptionActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        loadData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.y22tacitly_hangman;
    }

    @Override
    protected void setViewText() {
        iv_s_icon_go_band.setMyImageDrawable(172);
        tv_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tvCancelSub.setText(StringDecoder.getInstance().getText(930));
        tv_re_sub.setText(StringDecoder.getInstance().getText(890));
    }

    @OnClick({R.id.dMQM, R.id.dGvV, R.id.dLMF, R.id.dPOR, R.id.dNmu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dMQM:
                finish();
                break;
            case R.id.dGvV:
                EventReporter.reportSubscriptionClick(mSource, "1");
                ActivityLauncher.startLogin(this, "21");
                break;
            case R.id.dLMF:
                EventReporter.reportSubscriptionClick(mSource, "4");
                ActivityLauncher.openCategoryList(this, 0);
                break;
            case R.id.dPOR:
                EventReporter.reportSubscriptionClick(mSource, "2");
                showBindAccountDialog(StringDecoder.getInstance().getText(958), "1");
                break;
            case R.id.dNmu:
                EventReporter.reportSubscriptionClick(mSource, "3");
                Purchase skuDetails = BillingManager.getInstance().getActivePurchase();
                if (skuDetails != null) {
                    String sku = (String) (skuDetails.getSkus()).get(0);
                    ScreenUtil2.openLink(this, StringDecoder.decode(new byte[]{}, new byte[]{}) + sku + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName());
                }
                break;
            default:
                break;
        }
    }

    private void showBindAccountDialog(String title, String sorce) {
        ConfirmDialog2 dialog = new ConfirmDialog2(this, sorce, StringDecoder.getInstance().getText(948), StringDecoder.getInstance().getText(941), StringDecoder.getInstance().getText(589), new ConfirmDialog2.BindAccountDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                BillingManager.getInstance().bindAccount(new BillingManager.BillingCallback() {
                    @Override
                    public void onSuccess() {
                        tv_user_name.setVisibility(View.VISIBLE);
                        tv_user_email.setVisibility(View.VISIBLE);
                        tv_sync.setVisibility(View.GONE);
                        ToastUtil.show(StringDecoder.getInstance().getText(972));
                        //绑定成功
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.show(StringDecoder.getInstance().getText(970));
                        //绑定失败
                    }
                });
            }
        });
        dialog.show();
        dialog.setMessage(title);
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    if (o.equals(ServerUrls.REFRESH_SUBSCRIPTION) || o.equals(ServerUrls.REFRESH_PURCHASE) || o.equals(ServerUrls.REFRESH_ACCOUNT)) {
                        BillingManager.getInstance().queryPurchases(new PurchaseQueryCallback() {

                            @Override
                            public void onSuccess(Object object) {
                                if (BillingManager.getInstance().getActivePurchase() != null && UserManager.isLogin() && !UserManager.getUser().tbu && !UserManager.getUser().ubt) {
                                    showBindAccountDialog(StringDecoder.getInstance().getText(969), "2");
                                }
                                loadData(false);
                            }

                            @Override
                            public void onFailure(Object object) {

                            }
                        });
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }
}

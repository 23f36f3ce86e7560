/*
 * Runs a cancel-subscription survey: the user picks one of eight reasons, and reason 8 also needs
 * typed text before the continue button is enabled. The chosen reason is kept in cancelPos, which
 * onClick sets, checkBtnSelect reads to style the button, and reportServerFB sends to the server.
 * Continue calls cancelSub, which checks login and subscription state, then opens a ScreenUtil2
 * target, shows a CancelSubscriptionDialog, or opens the billing purchase page. Each branch of
 * cancelSub that finishes the screen first calls reportServerFB. For reasons 4 to 7, showDialog1
 * builds a popup whose first option leads back into cancelSub.
 */
package com.ralririx.ralririx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.billingclient.api.Purchase;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.billing.BillingCallback;
import com.ralririx.ralririx.billing.BillingManager;
import com.ralririx.ralririx.billing.SubscriptionManager;
import com.ralririx.ralririx.billing.BillingManager2;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.ui.dialogs.CancelSubscriptionDialog;
import com.ralririx.ralririx.ui.popwindow.CenterPopupBuilder;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.ToastUtils;

import java.util.List;

/**
 * Serves as the one OnClickListener for all eight reason icons, so onClick tells them apart by
 * view id.
 */
public class CancelSubscriptionActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * These fields are filled by CancelSubscriptionActivity_ViewBinding from the ids given here;
     * if an id is missing from the layout, binding fails at startup.
     */
    @BindView(R.id.dMQM)
    ImageView ivBack;
    @BindView(R.id.dPNy)
    ImageView iv_close;
    @BindView(R.id.dhmp)
    TextView tvTitle;
    /**
     * The eight reason icons; resetUI gives all of them setMyImageDrawable(360), and onClick then
     * gives only the tapped one 46.
     */
    @BindView(R.id.dGwz)
    IconImageView rb_01;
    @BindView(R.id.dguI)
    IconImageView rb_02;
    @BindView(R.id.dgUh)
    IconImageView rb_03;
    @BindView(R.id.dgtK)
    IconImageView rb_04;
    @BindView(R.id.dgtW)
    IconImageView rb_05;
    @BindView(R.id.dgSn)
    IconImageView rb_06;
    @BindView(R.id.dgSN)
    IconImageView rb_07;
    @BindView(R.id.dfgP)
    IconImageView rb_08;
    /**
     * Holds the free-text input and is visible only while reason 8 is the current choice.
     */
    @BindView(R.id.dqOp)
    LinearLayout ly_other;
    @BindView(R.id.dGmI)
    TextView tv_desc;
    @BindView(R.id.dmwf)
    EditText et_content;
    @BindView(R.id.dfJK)
    TextView tv_continue;
    @BindView(R.id.dpdI)
    TextView tv_text_num;
    @BindView(R.id.dCca)
    ScrollView scroll_view;
    /**
     * Labels for the eight reasons, in the same order as rb_01 to rb_08; their text is set in
     * setViewText.
     */
    @BindView(R.id.dGLf)
    TextView tv_01;
    @BindView(R.id.dGLq)
    TextView tv_02;
    @BindView(R.id.dGoE)
    TextView tv_03;
    @BindView(R.id.dGji)
    TextView tv_04;
    @BindView(R.id.dGJg)
    TextView tv_05;
    @BindView(R.id.dGGw)
    TextView tv_06;
    @BindView(R.id.dGlr)
    TextView tv_07;
    @BindView(R.id.dGHI)
    TextView tv_08;
    /**
     * Read from the launch intent in onCreate, with 1 when the extra is absent.
     */
    private int mSource;
    /**
     * Stays "0" until a reason icon is tapped, then holds "1" to "8"; reportServerFB sends it to
     * the server unchanged.
     */
    private String cancelPos = "0";

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Puts source under the same decoded key that onCreate reads, so both calls must keep the same
     * key bytes.
     */
    public static void startActivity(Context context, int source) {
        Intent intent = new Intent(context, CancelSubscriptionActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1 when the activity is started without the extra.
        mSource = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        initView();
    }

    @Override
    protected void setViewText() {
        // Resets every reason icon to the unselected drawable before the labels are filled from
        // StringDecoder's table by numeric id.
        resetUI();
        tvTitle.setText(StringDecoder.getInstance().getString(1035));
        tv_desc.setText(StringDecoder.getInstance().getString(1055));
        tv_01.setText(StringDecoder.getInstance().getString(1038));
        tv_02.setText(StringDecoder.getInstance().getString(1037));
        tv_03.setText(StringDecoder.getInstance().getString(1036));
        tv_04.setText(StringDecoder.getInstance().getString(1081));
        tv_05.setText(StringDecoder.getInstance().getString(1042));
        tv_06.setText(StringDecoder.getInstance().getString(1041));
        tv_07.setText(StringDecoder.getInstance().getString(1040));
        tv_08.setText(StringDecoder.getInstance().getString(1046));
        tv_continue.setText(StringDecoder.getInstance().getString(774));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i21screen_suspended;
    }

    private void initView() {
        // Sets the starting state: counter at zero and continue disabled, using the same drawable
        // and color as checkBtnSelect's disabled branch, so the two must be kept in step.
        tv_text_num.setText("0/300");
        tv_continue.setEnabled(false);
        tv_continue.setBackgroundResource(R.drawable.q23bakers_subscribe);
        tv_continue.setTextColor(getResources().getColor(R.color.aIu));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clicks reach cancelSub only while the button is enabled, because a disabled view does
        // not deliver clicks.
        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSub();
            }
        });
        rb_01.setOnClickListener(this);
        rb_02.setOnClickListener(this);
        rb_03.setOnClickListener(this);
        rb_04.setOnClickListener(this);
        rb_05.setOnClickListener(this);
        rb_06.setOnClickListener(this);
        rb_07.setOnClickListener(this);
        rb_08.setOnClickListener(this);

        // Keeps the counter and the button state in step with the text field.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Shows the raw length against 300, so typing "abc" gives "3/300"; this listener
                // only displays the count and does not cap the length.
                tv_text_num.setText(content.length() + "/300");
                // Rechecks the button, so with reason 8 selected the first non-blank character
                // enables continue.
                checkBtnSelect();
            }
        });

        // Scroll to the bottom when the soft keyboard is shown
        et_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Compares the root view height with the bottom of the visible window frame; a gap
                // above 200 is taken as the keyboard being open. For example, a 2000 root with
                // frame bottom 1200 gives 800 and scrolls, while a gap of 100 does not.
                Rect r = new Rect();
                et_content.getWindowVisibleDisplayFrame(r);
                int screenHeight = et_content.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > 200) {
                    // Posting delays the scroll until the current layout pass is done; since this
                    // listener fires on every layout pass, it can scroll again while the keyboard
                    // stays up.
                    scroll_view.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets every reason icon to the unselected drawable; onClick calls it first, so only one icon
     * ends up selected.
     */
    private void resetUI() {
        rb_01.setMyImageDrawable(360);
        rb_02.setMyImageDrawable(360);
        rb_03.setMyImageDrawable(360);
        rb_04.setMyImageDrawable(360);
        rb_05.setMyImageDrawable(360);
        rb_06.setMyImageDrawable(360);
        rb_07.setMyImageDrawable(360);
        rb_08.setMyImageDrawable(360);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }


    @Override
    public void onClick(View v) {
        // Clearing all icons and hiding the text area first makes the choice single-select; only
        // reason 8 shows the text area again.
        resetUI();
        ly_other.setVisibility(View.GONE);
        // Reasons 4 to 7 also pass their number to showDialog1. An id matching no case leaves
        // every icon cleared but keeps the previous cancelPos.
        switch (v.getId()) {
            case R.id.dGwz:
                rb_01.setMyImageDrawable(46);
                cancelPos = "1";
                break;
            case R.id.dguI:
                rb_02.setMyImageDrawable(46);
                cancelPos = "2";
                break;
            case R.id.dgUh:
                rb_03.setMyImageDrawable(46);
                cancelPos = "3";
                break;
            case R.id.dgtK:
                rb_04.setMyImageDrawable(46);
                cancelPos = "4";
                showDialog1(4);
                break;
            case R.id.dgtW:
                rb_05.setMyImageDrawable(46);
                cancelPos = "5";
                showDialog1(5);
                break;
            case R.id.dgSn:
                rb_06.setMyImageDrawable(46);
                cancelPos = "6";
                showDialog1(6);
                break;
            case R.id.dgSN:
                rb_07.setMyImageDrawable(46);
                cancelPos = "7";
                showDialog1(7);
                break;
            case R.id.dfgP:
                rb_08.setMyImageDrawable(46);
                cancelPos = "8";
                ly_other.setVisibility(View.VISIBLE);
                break;
        }
        // Re-evaluates the button after every tap, so moving away from reason 8 enables continue
        // even when the text is blank.
        checkBtnSelect();
    }

    /**
     * Continue is disabled only when reason 8 is chosen and the text is blank after trimming: "
     * " keeps it disabled, " x " enables it. Any other cancelPos, including "0", enables it.
     */
    private void checkBtnSelect() {
        if (TextUtils.equals(cancelPos, "8") && TextUtils.isEmpty(et_content.getText().toString().trim())) {
            tv_continue.setEnabled(false);
            tv_continue.setBackgroundResource(R.drawable.q23bakers_subscribe);
            tv_continue.setTextColor(getResources().getColor(R.color.aIu));
        } else {
            tv_continue.setEnabled(true);
            tv_continue.setBackgroundResource(R.drawable.h7data_article);
            tv_continue.setTextColor(getResources().getColor(R.color.afq));
        }
    }

    private void cancelSub() {
        // When login is required, a logged-out user is sent to login and nothing else happens. A
        // logged-in user gets the not-subscribed toast if AppConfig says unsubscribed or the
        // user's sub is "0".
        if (AppConfig.getInstance().isLoginRequired()) {
            if (!UserManager.isLogin()) {
                ActivityLauncher.startLogin(CancelSubscriptionActivity.this,  "9");
                return;
            }
            if (!AppConfig.getInstance().isSubscribed() || TextUtils.equals(UserManager.getUserInfo().sub, "0")) {
                ToastUtils.showToast(CancelSubscriptionActivity.this, AppContext.getString(R.string.Not_subscribed));
                return;
            }
        }
        // This subscription check runs for every user, including those who passed the
        // login-required block above.
        if (!AppConfig.getInstance().isSubscribed()) {
            ToastUtils.showToast(CancelSubscriptionActivity.this, AppContext.getString(R.string.Not_subscribed));
            return;
        }
        // The owned purchases decide which of the three exit paths is taken.
        List<Purchase> ownedList = SubscriptionManager.getInstance().getPurchases();

        // A logged-in VIP user who owns a purchase skips every dialog: the reason is reported, the
        // ScreenUtil2 target opens and the screen closes.
        if (ownedList.size() > 0 && UserManager.isLogin() && UserManager.isVip()) {
            ScreenUtil2.open(CancelSubscriptionActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportServerFB();
            finish();
            return;
        }

        // Logged-in VIP owners were already handled above, so this path is reached only by non-VIP
        // users whose bb flag is false, whose app_os is "1" and who own a purchase. Only the first
        // purchase and its first product id are used.
        if (UserManager.isLogin() && !UserManager.getUserInfo().bb && TextUtils.equals(UserManager.getUserInfo().app_os, "1") && ownedList.size() > 0) {
        Purchase sku = ownedList.get(0);
        String currName = getGoogleSubName(sku.getSkus().get(0));
        // Both names come from getGoogleSubName and are "" when a product id matches none of its
        // patterns.
        String changeName = getGoogleSubName(UserManager.getUserInfo().pid);
        // Passes the purchase's auto-renew state and whether the user's sub equals "1"; onClose
        // leaves the screen open with nothing reported.
        new CancelSubscriptionDialog(CancelSubscriptionActivity.this, currName,
                sku.isAutoRenewing(), changeName, TextUtils.equals(UserManager.getUserInfo().sub, "1"), new CancelSubscriptionDialog.CancelSubscriptionDialogListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onConfirm() {
                reportServerFB();
                ScreenUtil2.open(CancelSubscriptionActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                finish();
            }

            @Override
            public void onDecline() {
                reportServerFB();
                ScreenUtil2.open(CancelSubscriptionActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                finish();
            }
        }).show();
        } else {
            // Every other case opens the billing purchase page with an empty second argument; only
            // onSuccess reports and closes, while failure leaves the screen as it is.
            BillingManager2.getInstance().openPurchasePage(CancelSubscriptionActivity.this, "", new BillingCallback() {
                @Override
                public void onSuccess(Object o) {
                    reportServerFB();
                    CancelSubscriptionActivity.this.finish();
                }

                @Override
                public void onFailure(Object o) {

                }
            });
        }
    }

    /**
     * Maps a product id to a display name with lowercase substring tests. The outer test picks one
     * of two groups of three inner tests, and the first inner match wins; null, empty or unmatched
     * input returns "".
     */
    private String getGoogleSubName(String sku) {
        if (!TextUtils.isEmpty(sku)) {
            if (sku.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (sku.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sku.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sku.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                if (sku.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sku.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sku.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
        return "";
    }

    private void reportServerFB() {
        String content = et_content.getText().toString();
        // Free text is sent only for reason 8 and is not trimmed here, unlike the blank check in
        // checkBtnSelect; for other reasons an empty string is sent.
        String reason = TextUtils.equals(cancelPos, "8") ? content : "";
        // The callbacks ignore the outcome, and every caller finishes the screen right after this
        // call without waiting for the reply.
        ApiRequests.requestApi5(18, cancelPos, 0, "", reason, UserManager.getUserInfo().email, new ApiCallback() {
            @Override
            public void onSuccess(int code, String response) {

            }

            @Override
            public void onFailed(int code, String response) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any launched screen that returns RESULT_OK closes this one, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Builds a centered popup from its own layout. i selects the message and the cancel-label
     * text; any value other than 4 to 7 keeps the texts from the inflated layout.
     */
    private void showDialog1(int i) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.v23mine_simples, null);
        final PopupWindow popupWindow = new CenterPopupBuilder(contentView, null).build();
        ((RelativeLayout) contentView.findViewById(R.id.dIwR)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv1 = contentView.findViewById(R.id.dhQP);
        TextView tv2 = contentView.findViewById(R.id.dhJF);
        TextView tv_msg = contentView.findViewById(R.id.dpWg);
        TextView tv_cancel = contentView.findViewById(R.id.dopE);
        tv1.setText(StringDecoder.getInstance().getString(1053));
        tv2.setText(StringDecoder.getInstance().getString(1086));
        if (i == 4){
            tv_msg.setText(StringDecoder.getInstance().getString(1039));
            tv_cancel.setText(StringDecoder.getInstance().getString(1030));
        }else if(i == 5){
            tv_msg.setText(StringDecoder.getInstance().getString(1042));
            tv_cancel.setText(StringDecoder.getInstance().getString(1028));
        }else if(i == 6){
            tv_msg.setText(StringDecoder.getInstance().getString(1062));
            tv_cancel.setText(StringDecoder.getInstance().getString(1029));
        }else if(i == 7){
            tv_msg.setText(StringDecoder.getInstance().getString(1078));
            tv_cancel.setText(StringDecoder.getInstance().getString(1056));
        }
        // Dismisses first and then reruns cancelSub with the reason still held in cancelPos.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                cancelSub();
            }
        });
        // Closes the whole screen without reporting a reason.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                finish();
            }
        });
    }
}

package com.ralririx.ralririx.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.FeedbackEntity;
import com.ralririx.ralririx.data.bean.FeedbackResponse;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.ui.dialogs.JoinGroupDialog;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.ActivityUtil;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.ToastUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 意见反馈
 */
public class FeedbackFragment2 extends BaseFragment {

    public static final String subtitleTips = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String FB_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String FB_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String FB_MID = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String FB_SUBTITLE_SOURCE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String FB_SUBTITLE_CC_LANG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @BindView(R.id.dOlu)
    EditText mEtDesc;

    @BindView(R.id.dhpw)
    EditText mEtEmail;

    @BindView(R.id.dqcD)
    TextView tv_remove_ads;

    private String mid = "";

    private String subtitleCCLang = "";

    private int fb_type;

    private int subtitleSource;

    /**
     * 是否显示弹窗
     */
    private void handleDialog() {
        if (!isExamine() && AppConfig.getInstance().groupLinks != null && AppConfig.getInstance().groupLinks.size() >= 4) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showJoinGroupDialog();
                }
            }, 1000L);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    String lastSubmitAdvice;

    String lastSubmitEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.f17priest_initial;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {
    }

    private void initView() {
        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!DataSource2.isDowbload()) {
                    if (AppConfig.getInstance().checkInput(s.toString(), getActivity(), 2)) {
                        if (getActivity() != null && getActivity() != null) {
                            ActivityLauncher.launchFromInput(getActivity(), getActivity().getIntent().getExtras(), getActivity().getIntent().getData());
                            getActivity().finish();
                        }
                    }
                }
            }
        });

    }


    @OnClick(R.id.dbiZ)
    public void onViewClicked() {
        String advice = mEtDesc.getText().toString();
        String email = mEtEmail.getText().toString();

        if (TextUtils.isEmpty(advice)) {
            ToastUtils.showToast(getContext(), getString(R.string.please_enter_your_advice));
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToast(getContext(), getString(R.string.please_enter_your_email));
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToast(getContext(), getString(R.string.please_enter_your_email));
            return;
        }
        if (TextUtils.equals(advice, lastSubmitAdvice) && TextUtils.equals(email, lastSubmitEmail)) {
            ToastUtil.show(AppContext.getString(R.string.submit_feedback));
            return;
        }

        AppContext.hideKeyboard(getActivity(), mEtEmail);

        //字幕投诉
        if (fb_type == 5) {
            String content = !advice.contains(subtitleTips) ? subtitleTips + advice : advice;
            ApiRequests.requestApi5(fb_type, mid, subtitleSource, subtitleCCLang, content, email, new ApiCallback() {
                @Override
                public void onFailed(int code, String msg) {
                }

                @Override
                public void onSuccess(int code, String response) {
                    insertFeedbackDb(response, content);
                    ToastUtil.show(StringDecoder.getInstance().getString(508));
                    handleDialog();
                }
            });
        } else {
            ApiRequests.requestApi5(fb_type, mid, email, advice, new ApiCallback() {
                @Override
                public void onFailed(int code, String msg) {
                    ToastUtil.show(AppContext.getString(R.string.submit_feedback_failed));
                }

                @Override
                public void onSuccess(int code, String response) {
                    insertFeedbackDb(response, advice);
                    lastSubmitAdvice = advice;
                    lastSubmitEmail = email;
                    ToastUtil.show(AppContext.getString(R.string.submit_feedback));
                    handleDialog();
                }
            });
        }

    }

    /**
     * 反馈请求接口成功以后 将id写入数据库
     */
    private void insertFeedbackDb(String json, String advice) {
        FeedbackResponse response = JsonParser.fromJson(json, FeedbackResponse.class);
        if (response != null && response.status == 200 && response.data != null) {
            FeedbackEntity feedbackEntity = new FeedbackEntity();
            feedbackEntity.feedbackId = response.data.id;
            feedbackEntity.create_time = response.data.create_time;
            feedbackEntity.update_time = response.data.update_time;
            feedbackEntity.content = advice;
            LiteOrmHelper.getInstance().insert(feedbackEntity);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            String feedbackText = intent.getStringExtra(FB_TEXT);
            fb_type = intent.getIntExtra(FB_TYPE, 0);
            mid = intent.getStringExtra(FB_MID);
            if (!TextUtils.isEmpty(feedbackText)) {
                mEtDesc.setText(feedbackText);
            }
            if (fb_type == 5) {
                subtitleSource = intent.getIntExtra(FB_SUBTITLE_SOURCE, 0);
                subtitleCCLang = intent.getStringExtra(FB_SUBTITLE_CC_LANG);
            }
        }

        initView();
    }

    /**
     * 是否是审核版本
     */
    private boolean isExamine() {
        return !DataSource2.isDowbload();
    }

    public static void jumpTelegram(Activity act) {
        if (act == null || act.isFinishing()) {
            return;
        }
        if (AppConfig.getInstance().isPrimaryGroup()) {
            if (AppConfig.getInstance().groupLinks != null && AppConfig.getInstance().groupLinks.size() > 0) {
                if (!TextUtils.isEmpty(AppConfig.getInstance().groupLinks.get(0))) {
                    act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().groupLinks.get(0))));
                }
            }
        } else {
            if (AppConfig.getInstance().groupLinks != null && AppConfig.getInstance().groupLinks.size() > 1) {
                if (!TextUtils.isEmpty(AppConfig.getInstance().groupLinks.get(1))) {
                    act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().groupLinks.get(1))));
                }
            }
        }
    }


    public static void jumpWhatsapp(Activity act) {
        if (act == null || act.isFinishing()) {
            return;
        }

        if (AppConfig.getInstance().isPrimaryGroup()) {
            if (AppConfig.getInstance().groupLinks != null && AppConfig.getInstance().groupLinks.size() > 2) {
                if (!TextUtils.isEmpty(AppConfig.getInstance().groupLinks.get(2))) {
                    act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().groupLinks.get(2))));
                }
            }
        } else {
            if (AppConfig.getInstance().groupLinks != null && AppConfig.getInstance().groupLinks.size() > 3) {
                if (!TextUtils.isEmpty(AppConfig.getInstance().groupLinks.get(3))) {
                    act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().groupLinks.get(3))));
                }
            }
        }
    }

    private void showJoinGroupDialog() {
        if (getActivity() != null) {
            JoinGroupDialog joinGroupDialog = new JoinGroupDialog(getActivity(), new JoinGroupDialog.JoinGroupListener() {
                @Override
                public void onJoinTelegram() {
                    jumpTelegram(mActivity);
                }

                @Override
                public void onJoinWhatsapp() {
                    jumpWhatsapp(mActivity);
                }

                @Override
                public void onClose() {
                    getActivity().finish();
                }
            });
            joinGroupDialog.setCanceledOnTouchOutside(false);
            joinGroupDialog.show();

        }


    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof String && TextUtils.equals((String) o, EncodedStrings.encodedText211)) {

                            if (DataSource2.isDowbload()) {
                                if (getActivity() != null && getActivity() != null) {
                                    ActivityLauncher.launchAfterDownload(getActivity(), getActivity().getIntent().getExtras(), getActivity().getIntent().getData());
                                    ActivityUtil.finishAll();
                                    getActivity().finish();
                                }

                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
}

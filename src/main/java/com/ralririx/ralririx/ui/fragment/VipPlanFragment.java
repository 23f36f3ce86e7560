/*
 * Shows the VIP plan screen: plan rows, prices and labels, an ad banner while visible, and
 * analytics for display and taps. newInstance stores a source and a plan name. onViewCreated reads
 * the source into mSource, strikes through two price views and sends a display report unless the
 * source is 7. setUserVisibleHint repeats that report and shows or hides the banner, and onResume
 * shows the banner again. Taps go through onViewClicked, which reports each matched option; the
 * year, month, second month and introductory rows also pass their tag to buyTopicProduct.
 * setViewText fills the labels and turns part of the restore text into a clickable link.
 */
package com.ralririx.ralririx.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.revenue.ads.AdManager;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.module.toast.ToastHelper;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.ui.widget.ProgressLineView;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.AppIdHelper;
import com.ralririx.ralririx.view.ClickableSpanLink;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 功能：VIP收银台
 */
public class VipPlanFragment extends BaseFragment2 {
    /**
     * Passed as the source in every report. It keeps 1 only until onViewCreated finds arguments.
     */
    private int mSource = 1; //默认值为1

    private void buyTopicProduct(Object tag) {
        ToastHelper.show(StringResources.keyOf(new byte[]{}, new byte[]{}));
    }

    @BindView(R.id.dLMN)
    LinearLayout ly_cast;

    @BindView(R.id.dDef)
    ProgressLineView progressLine;

    @BindView(R.id.ddvd)
    IconImageView iv_s_icon_rd_shuttle;

    @BindView(R.id.dhpa)
    TextView tvAllFull;
    @BindView(R.id.dcAV)
    TextView tvITitle;

    @BindView(R.id.dOgB)
    TextView tvWatchVideo;

    @BindView(R.id.dAkY)
    TextView tvInvite;
    @BindView(R.id.dhzt)
    View rl_invite;

    @BindView(R.id.dEwL)
    TextView tv_invite_text;

    @BindView(R.id.dGBa)
    TextView tv_title;

    @BindView(R.id.dOOU)
    TextView tv_title2;

    @BindView(R.id.dOPl)
    TextView tv_title3;

    @BindView(R.id.dNyG)
    TextView tv_month_price;

    @BindView(R.id.dnDr)
    TextView tv_month_s;

    @BindView(R.id.dael)
    TextView tv_item_remove_ad_dev;

    @BindView(R.id.dOrE)
    TextView tv_title6;

    @BindView(R.id.djFV)
    TextView tv_title_5;

    @BindView(R.id.dOrs)
    TextView tv_title_7;

    @BindView(R.id.dBeI)
    TextView tv_s_title;

    @BindView(R.id.dHKC)
    TextView tv_restore_text;

    @BindView(R.id.diaz)
    TextView tv_month_price2;
    @BindView(R.id.diAe)
    TextView tv_month_price3;

    @BindView(R.id.dnDj)
    TextView tv_month_m;
    @BindView(R.id.dCHa)
    TextView tv_month_m2;
    @BindView(R.id.dMud)
    TextView tv_year_price2;
    @BindView(R.id.dMUL)
    TextView tv_year_price3;

    @BindView(R.id.dJmy)
    TextView tv_year_m;

    @BindView(R.id.djKh)
    TextView tv_plan_num;
    @BindView(R.id.dmWj)
    LinearLayout ly_w_s;

    @BindView(R.id.dmYA)
    LinearLayout ly_w_d;

    @BindView(R.id.dBxw)
    IconImageView iv_s_icon_frame;

    @BindView(R.id.dljA)
    TextView tv_month_s2;

    @BindView(R.id.dJJT)
    TextView tv_year_s;

    @BindView(R.id.dKxD)
    TextView tv_family_plan_txt;

    @BindView(R.id.dKzg)
    LinearLayout rl_go_to_family;

    @BindView(R.id.dLOT)
    LinearLayout ly_remove_m;

    @BindView(R.id.dlGI)
    LinearLayout ly_month;
    @BindView(R.id.djpY)
    LinearLayout ly_month2;
    @BindView(R.id.dEgi)
    LinearLayout ly_year;
    @BindView(R.id.dnOT)
    LinearLayout ly_go_d;

    @BindView(R.id.dbks)
    TextView tv_intr_price1;

    @BindView(R.id.digt)
    TextView tv_intr_price;

    @BindView(R.id.dAJK)
    TextView tv_introductory_m;

    @BindView(R.id.dgKZ)
    TextView tv_introductory_m2;

    @BindView(R.id.dlYA)
    SmartRefreshLayout swipeRefresh;

    @BindView(R.id.dDRM)
    LinearLayout banner_container;

    @BindView(R.id.dfLM)
    LinearLayout ly_restore;

    @BindView(R.id.doFj)
    LinearLayout ly_introductory2;

    @BindView(R.id.doIG)
    LinearLayout ly_introductory;

    public static VipPlanFragment newInstance(int source, String planName) {
        Bundle args = new Bundle();
        args.putInt(StringResources.keyOf(new byte[]{}, new byte[]{}), source);
        args.putString(StringResources.keyOf(new byte[]{}, new byte[]{}), planName);
        VipPlanFragment fragment = new VipPlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Shows the banner again on every resume, skipped when no activity is attached.
            AdManager.getInstance().showBanner(banner_container, getActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q5left_scale;
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * The switch compares the tapped view's id with R.id constants. An id matching no case sends
     * nothing.
     */
    @OnClick({2131363226, 2131362783, 2131363397, 2131362268, 2131363089, 2131363326, 2131363548, 2131363545, 2131362593})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each case sends reportRating with its own option code, mSource and 1.
            case R.id.dOgB: //看视频
                EventReporter.reportRating(4, mSource, 1);
                break;
            case R.id.dEgi: //包年
                EventReporter.reportRating(3, mSource, 1);
                // The report is sent before the row's tag is passed on, so the tap is recorded
                // even if the purchase step shows only a toast.
                buyTopicProduct(ly_year.getTag());
                break;
            case R.id.dlGI: //包月
                EventReporter.reportRating(7, mSource, 1);
                buyTopicProduct(ly_month.getTag());
                break;
            case R.id.djpY:
                EventReporter.reportRating(2, mSource, 1);
                buyTopicProduct(ly_month2.getTag());
                break;
            case R.id.dKzg: //家庭会员
                EventReporter.reportRating(10, mSource, 1);
                break;
            case R.id.dhzt:
                EventReporter.reportRating(6, mSource, 1);
                break;
            case R.id.doIG: //一年的首次订阅

                EventReporter.reportRating(9, mSource, 1);
                buyTopicProduct(ly_introductory.getTag());
                break;
            // This row only reports; unlike the first-time row, it does not call buyTopicProduct.
            case R.id.doFj: //一年的非首次续订
                EventReporter.reportRating(12, mSource, 1);
                break;
            case R.id.dfLM: //恢复购买
                EventReporter.reportRating(5, mSource, 1);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so mSource becomes 0, not 1, when
            // arguments exist without it.
            mSource = getArguments().getInt(StringResources.keyOf(new byte[]{}, new byte[]{}));
        }
        initView();
        // Source 7 skips only this first report; setUserVisibleHint still reports when the page
        // becomes visible.
        if (mSource != 7) {
            EventReporter.reportBufferEvent(mSource, 1);
        }
    }

    private void initView() {
        // setFlags replaces the paint's whole flag set with strike-through alone.
        tv_month_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_year_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            EventReporter.reportBufferEvent(mSource, 1);
            if (getActivity() != null) {
                AdManager.getInstance().showBanner(banner_container, getActivity());
            }
        } else {
            // banner_container is null before binding, so hiding is skipped until the views exist
            // and an activity is attached.
            if (getActivity() != null && banner_container != null) {
                AdManager.getInstance().hideBanner();
            }
        }

        try {
            // The VIP check is outside the visibility test. For example, a VIP user gets the title
            // text and the hidden watch-video button even when isVisibleToUser is false.
            if ((isVisibleToUser && AppConfig.getInstance().planType == 1) || AppConfig.getInstance().isVip()) {
                // tvITitle is null before binding. tvWatchVideo is bound together with it, so this
                // one check covers both.
                if (tvITitle != null) {
                    tvITitle.setText(StringResources.get().getText(459));
                    tvWatchVideo.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void setViewText() {
        iv_s_icon_frame.setMyImageDrawable(64);
        iv_s_icon_rd_shuttle.setMyImageDrawable(302);

        tvAllFull.setText(StringResources.get().getText(517));
        tvWatchVideo.setText(StringResources.get().getText(314));
        tvITitle.setText(StringResources.get().getText(459));
        tv_invite_text.setText(StringResources.get().getText(787));

        tv_title.setText(ResourceUtil.getString(R.string.all_ads_removed_on));
        // The three suffix labels read " (" + text + ")", with a leading space after the price.
        tv_month_s.setText(" (" + ResourceUtil.getString(R.string.prodcat_sub_success) + ")");
        tv_month_s2.setText(" (" + ResourceUtil.getString(R.string.prodcat_sub_success) + ")");
        tv_year_s.setText(" (" + ResourceUtil.getString(R.string.prodcat_sub_success) + ")");
        tv_item_remove_ad_dev.setText(AppIdHelper.getAppLabel(App.getInstance()));
        tv_title6.setText(StringResources.get().getText(799));
        tv_title_5.setText(StringResources.get().getText(798));
        tv_title_7.setText(StringResources.get().getText(795));
        tv_s_title.setText(StringResources.get().getText(847));

        String fullString = ResourceUtil.getString(R.string.tap_Restore_text);
        String substring = ResourceUtil.getString(R.string.tap_Restore_text2);

        SpannableString spannedString = new SpannableString(fullString);
        // Tapping the link sends the same report code 5 as the restore row, then shows a toast.
        ClickableSpanLink clickableLinkSpan = new ClickableSpanLink(getContext(), "", new ClickableSpanLink.onClockRestore() {
            @Override
            public void clockRestore() {
                EventReporter.reportRating(5, mSource, 1);
                ToastHelper.show(ResourceUtil.getString(R.string.no_login_google_text));
            }
        });
        // The link covers the last occurrence of the substring. For a 20-character text whose
        // substring of length 7 starts at 13, the span is 13 to 20; if the substring is absent,
        // start is -1 and setSpan throws.
        int start = fullString.lastIndexOf(substring);
        // INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join the link, but not text
        // inserted at its end.
        spannedString.setSpan(clickableLinkSpan, start, start + substring.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan.
        tv_restore_text.setMovementMethod(LinkMovementMethod.getInstance());
        // Colour drawn behind the link while it is pressed.
        tv_restore_text.setHighlightColor(getResources().getColor(R.color.abU));
        tv_restore_text.setText(spannedString);
    }
}

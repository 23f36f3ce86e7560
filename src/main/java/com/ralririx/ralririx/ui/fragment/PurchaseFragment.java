/*
 * Shows a plan and remove-ads screen: setViewText fills labels and a tappable restore link,
 * initView strikes through two price labels, and onViewClicked reports each tapped control with a
 * code and mSource. mSource comes from the arguments in onViewCreated, defaults to 1, and goes
 * into every event report. Banner ads in banner_container follow the fragment: shown on resume and
 * when made visible, paused when hidden, hidden on stop. Plan taps pass the tapped layout's tag to
 * buyTopicProduct, which answers with a toast.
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
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.revenue.ads.AdManager;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.ui.widget.ProgressLineView;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.view.ClickableSpanLink;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PurchaseFragment extends BaseFragment2 {
     @BindView(R.id.dHzm)
     TextView tvAllFull;
     @BindView(R.id.dmLN)
     LinearLayout rl_go_to_family;

     @BindView(R.id.dkhh)
     TextView tv_plan_num;
     @BindView(R.id.dilq)
     View rl_invite;

     @BindView(R.id.dFLD)
     TextView tv_invite_text;
     @BindView(R.id.dqhE)
     TextView tvWatchVideo;
     @BindView(R.id.dAPc)
     TextView tvInvite;
     @BindView(R.id.deHI)
     ProgressLineView progressLine;
     @BindView(R.id.dcoC)
     TextView tvITitle;

     @BindView(R.id.dcJj)
     IconImageView iv_s_icon_frame;
     @BindView(R.id.dDYD)
     IconImageView iv_s_icon_rd_shuttle;

     @BindView(R.id.dhmp)
     TextView tv_title;

     @BindView(R.id.dhPJ)
     LinearLayout ly_month;
     @BindView(R.id.dkmi)
     LinearLayout ly_month2;
     @BindView(R.id.dfuM)
     LinearLayout ly_year;

     @BindView(R.id.dpZg)
     TextView tv_month_price;
     @BindView(R.id.dIqx)
     TextView tv_month_price2;
     @BindView(R.id.dIrG)
     TextView tv_month_price3;
     @BindView(R.id.dolw)
     TextView tv_year_price2;
     @BindView(R.id.domo)
     TextView tv_year_price3;

     @BindView(R.id.dosK)
     TextView tv_month_m;
     @BindView(R.id.dddB)
     TextView tv_month_m2;
     @BindView(R.id.dKLC)
     TextView tv_year_m;

     @BindView(R.id.doso)
     TextView tv_month_s;
     @BindView(R.id.dBOT)
     TextView tv_s_title;
     @BindView(R.id.dmwD)
     TextView tv_month_s2;
     @BindView(R.id.dKIX)
     TextView tv_year_s;
     @BindView(R.id.dMmO)
     SmartRefreshLayout swipeRefresh;
     @BindView(R.id.diVT)
     TextView tv_restore_text;
     @BindView(R.id.dgBN)
     LinearLayout ly_restore;
     @BindView(R.id.deXp)
     LinearLayout banner_container;

     @BindView(R.id.dnHt)
     LinearLayout ly_remove_m;

     //记录入口从哪个activity进入的
     private int mSource = 1;

     @BindView(R.id.dnDZ)
     LinearLayout ly_cast;

     @BindView(R.id.daEA)
     TextView tv_item_remove_ad_dev;

     @BindView(R.id.dOCn)
     TextView tv_intr_price;

     @BindView(R.id.dbrh)
     TextView tv_intr_price1;

     @BindView(R.id.dPKX)
     LinearLayout ly_introductory;

     @BindView(R.id.dPHB)
     LinearLayout ly_introductory2;

     @BindView(R.id.dApH)
     TextView tv_introductory_m;

     @BindView(R.id.dGZQ)
     TextView tv_introductory_m2;

     @BindView(R.id.dmjS)
     TextView tv_family_plan_txt;

     @BindView(R.id.dOfN)
     LinearLayout ly_go_d;

     @BindView(R.id.dNMs)
     LinearLayout ly_w_s;

     @BindView(R.id.dNPg)
     LinearLayout ly_w_d;

     @BindView(R.id.dqOv)
     TextView tv_title2;

     @BindView(R.id.dqpZ)
     TextView tv_title3;


     @BindView(R.id.dqrN)
     TextView tv_title_7;

     @BindView(R.id.dkcm)
     TextView tv_title_5;

     @BindView(R.id.dqQa)
     TextView tv_title6;

     /**
      * Receives the tag of the tapped plan layout from onViewClicked and responds with a toast of
      * decoded text.
      */
     private void buyTopicProduct(Object obj) {
          ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
     }

     /**
      * Strike-through marks the second month price and second year price labels; called from
      * onViewCreated.
      */
     private void initView() {
          tv_month_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
          tv_year_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
     }


     /**
      * Stores source and url in the arguments Bundle; onViewCreated reads the int back into
      * mSource.
      */
     public static PurchaseFragment newInstance(int source, String url) {
          Bundle args = new Bundle();
          args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
          args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
          PurchaseFragment fragment = new PurchaseFragment();
          fragment.setArguments(args);
          return fragment;
     }

     /**
      * The banner is shown into banner_container on every resume, and onStop hides it again; the
      * getActivity guard skips both while detached.
      */
     @Override
     public void onResume() {
          super.onResume();
          if (getActivity() != null) {
               AdManager.getInstance().showBanner(banner_container, getActivity());
          }
     }

     @Override
     public void onStop() {
          super.onStop();
          if (getActivity() != null) {
               AdManager.getInstance().hideBanner();
          }
     }

     /**
      * Each case reports reportInstallState with a per-control code, mSource and 1. The month,
      * second month, year and introductory layouts then go on to buyTopicProduct: tapping ly_year
      * with mSource 1 reports (3, 1, 1) and passes ly_year.getTag(). Ids matching no case do
      * nothing.
      */
     @OnClick({2131363407, 2131363837, 2131363332, 2131363258, 2131363266, 2131363517, 2131362888, 2131362885,
             2131363591})
     public void onViewClicked(View view) {
          switch (view.getId()) {

               case R.id.dhPJ:
                    EventReporter.reportInstallState(7, mSource, 1);
                    buyTopicProduct(ly_month.getTag());
                    break;
               case R.id.dkmi:
                    EventReporter.reportInstallState(2, mSource, 1);
                    buyTopicProduct(ly_month2.getTag());
                    break;
               case R.id.dfuM:
                    EventReporter.reportInstallState(3, mSource, 1);
                    buyTopicProduct(ly_year.getTag());
                    break;
               case R.id.dPKX:
                    EventReporter.reportInstallState(9, mSource, 1);
                    buyTopicProduct(ly_introductory.getTag());
                    break;
               case R.id.dmLN:
                    EventReporter.reportInstallState(10, mSource, 1);
                    break;
               case R.id.dgBN:
                    EventReporter.reportInstallState(5, mSource, 1);
                    break;
               case R.id.dilq:
                    EventReporter.reportInstallState(6, mSource, 1);
                    break;
               case R.id.dqhE:
                    EventReporter.reportInstallState(4, mSource, 1);
                    break;
               case R.id.dPHB:
                    EventReporter.reportInstallState(12, mSource, 1);
                    break;
          }
     }


     @Override
     public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
          super.onViewCreated(view, savedInstanceState);

          if (getArguments() != null) {
               // mSource stays 1 when there are no arguments.
               this.mSource = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          initView();

          // Source 7 skips the screen-open report here; for example mSource 3 reports (3, 1) now
          // and again each time setUserVisibleHint(true) arrives, while mSource 7 reports only
          // from the visibility hint.
          if (this.mSource != 7) {
               EventReporter.reportPairWithNetwork(this.mSource, 1);
          }
     }

     @Override
     public void setUserVisibleHint(boolean isVisibleToUser) {
          super.setUserVisibleHint(isVisibleToUser);

          // This hint can arrive before or after the view exists, hence the banner_container check
          // before pausing.
          if (isVisibleToUser) {
               EventReporter.reportPairWithNetwork(mSource, 1);
               if (getActivity() != null) {
                    AdManager.getInstance().showBanner(banner_container, getActivity());
               }
          } else {
               if (getActivity() != null && banner_container != null) {
                    AdManager.getInstance().pauseBanner();
               }
          }

          try {
               // Since && binds tighter than ||, the title swap runs when visible with
               // purchaseState 1, or whenever isPremium() is true, whether visible or not.
               if (isVisibleToUser && AppConfig.getInstance().purchaseState == 1 || AppConfig.getInstance().isPremium()) {
                    // tvITitle doubles as the check that views are bound; the surrounding try
                    // drops any exception and leaves the labels unchanged.
                    if (tvITitle != null) {
                         tvITitle.setText(StringDecoder.getInstance().getString(459));
                         tvWatchVideo.setVisibility(View.GONE);
                    }
               }
          } catch (Exception e) {
          }
     }

     @Override
     public void setViewText() {
          // Icons and most labels come from numbered drawables and the decoded string table; the
          // three plan-suffix labels wrap the same resource in parentheses.
          iv_s_icon_frame.setMyImageDrawable(64);
          iv_s_icon_rd_shuttle.setMyImageDrawable(302);

          tvAllFull.setText(StringDecoder.getInstance().getString(517));
          tvWatchVideo.setText(StringDecoder.getInstance().getString(314));
          tvITitle.setText(StringDecoder.getInstance().getString(459));
          tv_invite_text.setText(StringDecoder.getInstance().getString(787));

          tv_title.setText(AppContext.p(R.string.all_ads_removed_on));
          tv_month_s.setText(" (" + AppContext.p(R.string.prodcat_sub_success) + ")");
          tv_month_s2.setText(" (" + AppContext.p(R.string.prodcat_sub_success) + ")");
          tv_year_s.setText(" (" + AppContext.p(R.string.prodcat_sub_success) + ")");

          // Shows the value AppUtils.getAndroidId returns for the app context.
          tv_item_remove_ad_dev.setText(AppUtils.getAndroidId(App.getContext()));

          tv_title6.setText(StringDecoder.getInstance().getString(799));
          tv_title_5.setText(StringDecoder.getInstance().getString(798));
          tv_title_7.setText(StringDecoder.getInstance().getString(795));
          tv_s_title.setText(StringDecoder.getInstance().getString(847));

          String text = AppContext.p(R.string.tap_Restore_text);
          String text2 = AppContext.p(R.string.tap_Restore_text2);
          SpannableString spanString = new SpannableString(text);
          // Tapping the link reports code 5, the same code as a tap on ly_restore, and shows a
          // toast.
          ClickableSpanLink sIntent = new ClickableSpanLink(getContext(), "", new ClickableSpanLink.onClockRestore() {
               @Override
               public void clockRestore() {
                    //点击了恢复
                    EventReporter.reportInstallState(5, mSource, 1);
                    ToastUtil.show(AppContext.p(R.string.no_login_google_text));
               }
          });
          // The link covers the last occurrence of text2 inside text: if text has 20 characters
          // and ends with a 7-character text2, start is 13 and end is 20. text2 must occur in
          // text, since lastIndexOf gives -1 otherwise and setSpan rejects a negative start.
          int start = text.lastIndexOf(text2);
          int end = start + text2.length();
          spanString.setSpan(sIntent, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          // LinkMovementMethod lets the TextView deliver taps to the ClickableSpanLink; without it
          // the span is drawn but ignores taps, and the highlight colour paints the link while
          // pressed.
          tv_restore_text.setMovementMethod(LinkMovementMethod.getInstance());
          tv_restore_text.setHighlightColor(getResources().getColor(R.color.abN));

          tv_restore_text.setText(spanString);
     }

     @Override
     protected void lazyLoad() {
     }

     @Override
     protected int getLayoutId() {
          return R.layout.x16setup_navigation;
     }


}

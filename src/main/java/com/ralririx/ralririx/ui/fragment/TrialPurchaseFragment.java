/*
 * Shows a trial offer over a background image and starts the trial purchase through
 * BillingManager2. onViewCreated reads the source and image from the arguments, then initView
 * requests the product catalog; when it arrives, setPriceShow keeps the trial price data in
 * g_p_trial_id. Tapping the image buys that product, the close icon finishes the activity, and the
 * underlined text opens SubscriptionActivity instead. A show event is reported when the view is
 * created and each time the page becomes visible.
 */
package com.ralririx.ralririx.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.billing.BillingManager2;
import com.ralririx.ralririx.billing.BillingCallback;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.data.bean.ProductCatalog;
import com.ralririx.ralririx.ui.activity.SubscriptionActivity;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.AppContext;

public class TrialPurchaseFragment extends BaseFragment2 {

    @BindView(R.id.dOgi)
    ImageView bgImage;

    @BindView(R.id.dPNy)
    ImageView iv_close;

    private String mBgImg;

    @BindView(R.id.dErZ)
    TextView tv_choose;

    /**
     * Holds 1 until onViewCreated reads the argument, so a visibility report sent before that uses
     * 1.
     */
    private int mSource = 1;

    /**
     * Null until a catalog load succeeds; buyTopicProduct checks it before buying.
     */
    private ProductCatalog.PriceData g_p_trial_id;

    /**
     * If the trial product is not loaded yet, nothing is bought on this tap: the catalog is
     * requested again and a toast is shown, and the user must tap again after it arrives.
     */
    private void buyTopicProduct(Object p) {
        if (p == null) {
            this.getPriceData();
            ToastUtil.show(AppContext.getString(R.string.no_login_google_text));
            return;
        }
        BillingManager2.getInstance().launchBillingFlow(this.getActivity(), AppConfig.getInstance().purchaseType, p, new BillingCallback() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }

    private void getPriceData() {
        BillingManager2.getInstance().loadProducts(new BillingCallback() {
            @Override
            public void onSuccess(Object data) {
                // Results of any other type are ignored, leaving g_p_trial_id as it was.
                if (data instanceof ProductCatalog.Data) {
                    setPriceShow((ProductCatalog.Data) data);
                }
            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }

    private void initView() {
        getPriceData();
        ImageLoader.loadWithDefault(getActivity(), bgImage, mBgImg, 0);
        // setFlags replaces all the paint flags with the underline flag rather than adding the
        // underline to the existing ones.
        tv_choose.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_choose.setText(StringDecoder.getInstance().getText(924));
    }

    public static TrialPurchaseFragment newInstance(int source, String bgImg) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), bgImg);
        TrialPurchaseFragment trialPurchaseFragment = new TrialPurchaseFragment();
        trialPurchaseFragment.setArguments(bundle);
        return trialPurchaseFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v1privacy_evenings;
    }

    @Override
    protected void lazyLoad() {

    }

    private void setPriceShow(ProductCatalog.Data data) {
        g_p_trial_id = data.getTrail();
    }

    @Override
    public void setViewText() {

    }

    /**
     * The background image dOgi is the buy button, dPNy closes, and dErZ switches to the full
     * subscription page. The last two finish the activity only while the fragment still has one.
     */
    @OnClick({R.id.dOgi, R.id.dPNy, R.id.dErZ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.dPNy:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.dOgi:
                EventReporter.reportClick(9, mSource, 2);
                buyTopicProduct(g_p_trial_id);
                break;
            case R.id.dErZ:
                if (getActivity() != null) {
                    // The subscription page is started with the same source before this activity
                    // is finished, so it replaces this page.
                    SubscriptionActivity.startActivity(getActivity(), mSource);
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The keys come from StringDecoder and must match the ones used in newInstance.
            mSource = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mBgImg = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        initView();
        EventReporter.reportShow(mSource, 2);
    }

    /**
     * Reports only when the page becomes visible, so swiping away sends nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventReporter.reportShow(mSource, 2);
        }
    }
}

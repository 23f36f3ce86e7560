/*
 * Shows a purchase offer whose prices come from BillingManager2, and starts a billing flow when
 * the offer row is tapped. onViewCreated reads the source code from the arguments, reports an
 * event unless the source is 7, sets up the link text and requests the product catalog.
 * setPriceShow then fills the offer row with either the trial or the monthly price and keeps that
 * choice in selectedPrice. A tap on the row goes through buyProduct, which restores purchases via
 * verifySp before launching the flow with the kept price. The other two taps close the host
 * activity, one of them after opening PremiumActivity.
 */
package com.ralririx.ralririx.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.billing.BillingManager2;
import com.ralririx.ralririx.billing.BillingCallback;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.data.bean.ProductCatalog;
import com.ralririx.ralririx.ui.activity.PremiumActivity;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.AppContext;

public class PublishSmartlyFragment extends BaseFragment {


    @BindView(R.id.dqPM)
    TextView tv_title1;
    @BindView(R.id.dqOv)
    TextView tv_title2;
    @BindView(R.id.dIMV)
    TextView optionLabel5;
    @BindView(R.id.dImk)
    TextView optionLabel4;
    @BindView(R.id.dIoe)
    TextView optionLabel3;
    @BindView(R.id.dInr)
    TextView optionLabel2;
    @BindView(R.id.dIOn)
    TextView optionLabel1;
    @BindView(R.id.dIju)
    IconImageView iv_s_icon_p_bg_new;

    @BindView(R.id.doEb)
    TextView tvIndTrialPrice;
    @BindView(R.id.dPza)
    TextView tvIndTrialBtn;
    @BindView(R.id.diNC)
    LinearLayout llIndTrial;
    @BindView(R.id.dErZ)
    TextView tvChoose;
    /**
     * Price the offer row will buy; stays null until setPriceShow runs after a successful catalog
     * load.
     */
    private ProductCatalog.PriceData selectedPrice;
    /**
     * Source code forwarded to PremiumActivity and to event reports; keeps 1 when the fragment has
     * no arguments.
     */
    private int mSource = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.l3publish_smartly;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * With no price loaded yet, a tap only requests the catalog again; nothing is bought until the
     * user taps once more after setPriceShow has set selectedPrice.
     */
    private void buyProduct(ProductCatalog.PriceData priceData) {
        if (priceData != null) {
            getProductUrl(priceData);
        } else {
            getPriceData();

        }

    }

    private void getPriceData() {
        BillingManager2.getInstance().loadProducts(new BillingCallback() {
            @Override
            public void onSuccess(Object result) {
                // Results of any other type are ignored, as are failures, so the row keeps its
                // previous text and selectedPrice is left unchanged.
                if (result instanceof ProductCatalog.Data) {
                    setPriceShow(((ProductCatalog.Data) result));
                }
            }

            @Override
            public void onFailure(Object error) {
            }
        });

    }

    /**
     * The flow is launched from the restore callback, so it starts only after restorePurchases
     * succeeds; the boolean passed to onResult is not consulted, and a failed restore launches
     * nothing.
     */
    private void getProductUrl(Object priceData) {
        verifySp(new BillingManager2.VerifyCallback() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onResult(boolean o) {
                BillingManager2.getInstance().launchBillingFlow(getActivity(), AppConfig.getInstance().payParam, priceData, new BillingCallback() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onFailure(Object error) {

                    }
                });
            }
        });
    }

    private void initView() {
        // setFlags replaces all existing paint flags with only the underline flag.
        tvChoose.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvChoose.setText(StringDecoder.getInstance().getString(924));
    }


    @OnClick({R.id.dErZ, R.id.dPNy, R.id.diNC})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dPNy:
                // getActivity returns null once the fragment is detached, so each finish call is
                // guarded.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.dErZ:
                // The same source code this screen was opened with is handed on, and this screen
                // then closes.
                PremiumActivity.startActivity(getActivity(), mSource);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.diNC:
                // The event is reported on every tap, even when selectedPrice is still null and
                // buyProduct only reloads prices.
                EventReporter.reportInstallState(9, mSource, 1);
                buyProduct(selectedPrice);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Only the int argument is read here; the boolean stored by newInstance is not read
            // anywhere in this class.
            mSource = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (mSource != 7) {
            EventReporter.reportPairWithNetwork(mSource, 1);
        }
        initView();
        // Prices are requested each time the view is created, and the answer reaches the views
        // only through setPriceShow in the callback.
        getPriceData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Both values go into the arguments bundle, which the fragment framework keeps when it
     * recreates the fragment.
     */
    public static PublishSmartlyFragment newInstance(boolean loadData, int source) {
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), loadData);
        args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        PublishSmartlyFragment fragment = new PublishSmartlyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The trial is offered only when its show flag is exactly "1"; TextUtils.equals treats a null
     * flag as unequal, so the monthly price is used instead, and whichever is displayed becomes
     * selectedPrice.
     */
    private void setPriceShow(ProductCatalog.Data result) {
        ProductCatalog.PriceData monthlyPriceData = result.getMonth();
        ProductCatalog.PriceData trialPriceData = result.getTrail();
        if (TextUtils.equals("1", trialPriceData.getShow())) {
            tvIndTrialPrice.setVisibility(View.VISIBLE);
            try {
                // trial text holds two values separated by "##"
                if (!TextUtils.isEmpty(trialPriceData.getCntNew())) {
                    // For example "3 days##0.99" gives "3 days" and "0.99" for the two
                    // placeholders; text without "##" yields one element, strings[1] throws, and
                    // the catch shows the raw text instead.
                    String[] strings = trialPriceData.getCntNew().split("##");
                    tvIndTrialBtn.setText(String.format(AppContext.getString(R.string.intr_price), strings[0], strings[1]));

                }
            } catch (Exception e) {
                tvIndTrialBtn.setText((trialPriceData.getCntNew()));
            }
            // Price and name are joined with a slash, so price "4.99" and name "week" give
            // "4.99/week", which fills the format string from StringDecoder.
            tvIndTrialPrice.setText(StringFormatUtil.format(StringDecoder.getInstance().getString(1170), trialPriceData.getPrice() + "/" + trialPriceData.getName()));
            selectedPrice = trialPriceData;
        } else {
            // The monthly branch hides the price line and puts the monthly price, followed by a
            // suffix from StringDecoder, on the button text.
            tvIndTrialBtn.setText(monthlyPriceData.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            tvIndTrialPrice.setVisibility(View.GONE);
            selectedPrice = monthlyPriceData;
        }
    }


    /**
     * Adapts a restore to a VerifyCallback: the success result is cast to Boolean and passed on,
     * while a failure never reaches the callback, so onError is not called from here.
     */
    private void verifySp(BillingManager2.VerifyCallback callback) {
        BillingManager2.getInstance().restorePurchases(new BillingCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null callback is allowed; onResume passes null to run a restore without acting
                // on its result.
                if (callback != null) {
                    callback.onResult(((Boolean) result));
                }
            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        verifySp(null);
    }

    @Override
    public void setViewText() {
        // Overrides BaseFragment to fill the static texts from StringDecoder indices and set the
        // header image; this class never calls it itself.
        iv_s_icon_p_bg_new.setMyImageDrawable(40);
        optionLabel1.setText(StringDecoder.getInstance().getString(923));
        optionLabel2.setText(StringDecoder.getInstance().getString(915));
        optionLabel3.setText(StringDecoder.getInstance().getString(918));
        optionLabel4.setText(StringDecoder.getInstance().getString(982));
        optionLabel5.setText(StringDecoder.getInstance().getString(933));
        tv_title1.setText(StringDecoder.getInstance().getString(1193));
        tv_title2.setText(StringDecoder.getInstance().getString(1207));
    }
}

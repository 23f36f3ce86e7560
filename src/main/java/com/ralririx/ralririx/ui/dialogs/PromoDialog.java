package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.activity.PremiumActivity;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.PreferenceUtils;

/**
 * The home screen's offer to renew a subscription that will not renew by itself (HomeTabFragment.showGuideReSubDialog):
 * names the offered product; "OK" opens the subscription page. Either button notes the time, which spaces the offers.
 */
public class PromoDialog extends BaseDialog {
    protected final String productId;

    public PromoDialog(Activity context, String productId) {
        super(context, R.style.NoBackGroundDialog);
        this.productId = productId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.home_dialog_title)).setText(productId);
        findViewById(R.id.home_dialog_cancel).setOnClickListener(v -> close());
        findViewById(R.id.home_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                PremiumActivity.startActivity(context, 3);
            }
        });
    }

    private void close() {
        PreferenceUtils.putLong2(context, EncodedStrings.encodedText149, System.currentTimeMillis());
        dismiss();
    }
}

package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;

/** The offer of a product not bought before (HomeTabFragment.showGuideReSubDialog); shown as PromoDialog. */
public class BuyDialog extends PromoDialog {

    public BuyDialog(Activity context, String productId) {
        super(context, productId);
    }
}

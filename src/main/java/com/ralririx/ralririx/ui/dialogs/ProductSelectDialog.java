package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * The step before a companion-app offer: shows the chosen offer's price; confirm goes on to the companion app.
 */
public class ProductSelectDialog extends BaseDialog {
    private final Listener listener;
    private final String price;

    public ProductSelectDialog(Context context, Listener listener, String type, String price) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.price = price;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_select_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.tv_product_select_price)).setText(price);
        findViewById(R.id.tv_product_select_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onConfirm();
            }
        });
        findViewById(R.id.tv_product_select_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.close();
            }
        });
    }

    public interface Listener {
        void onConfirm();

        void close();
    }
}

/*
 * Shows a terms screen: it inflates its layout, fills a title and a body text from StringDecoder,
 * and closes itself when the back view is clicked.
 */
package com.ralririx.ralririx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.util.StringDecoder;

public class TermsActivity extends BaseActivity {
    @BindView(R.id.dhmp)
    TextView tv_title;
    @BindView(R.id.dCqp)
    TextView tv_sub_terms;

    /**
     * Static entry point so callers need not build the intent themselves; no extras are passed.
     */
    public static void startActivity(final Activity activity) {
        final Intent intent = new Intent(activity, TermsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k11register_gentlest;
    }

    @Override
    protected void setViewText() {
        this.tv_title.setText(StringDecoder.decode(new byte[0], new byte[0]));
        // The body text is fetched from the decoder instance by index, unlike the title, which
        // comes from a decode call.
        this.tv_sub_terms.setText(StringDecoder.getInstance().getString(1025));
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * TermsActivity_ViewBinding attaches this handler to the back view; any other id falls through
     * the switch and does nothing.
     */
    @OnClick({R.id.dMQM})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.dMQM:
                this.finish();
                break;
        }
    }
}

/*
 * Shows a search screen with a back arrow and a title, hosting a ResultTabsFragment in its
 * container; the fragment is created and attached in onCreate, while the title text is set in
 * setViewText.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.ui.fragment.ResultTabsFragment;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.StringDecoder;

public class SearchActivity extends BaseActivity {
    /**
     * Decoded once when the class is initialized and shared by every user of the constant.
     */
    public static final String DEFAULT_SEARCH_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    @BindView(R.id.dMQM)
    ImageView ivBack;
    @BindView(R.id.dhmp)
    TextView tvTitle;
    private ResultTabsFragment searchFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.n25side_invalid;
    }

    @Override
    protected String pageName() {
        return null;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchFragment = ResultTabsFragment.newInstance(true, "1");
        // Runs on every onCreate, so a re-created activity reports again.
        EventReporter.reportStringPairAlt("1", "1");
        // The fragment is built and the event reported before setFragment places it in the
        // container view.
        setFragment(searchFragment, R.id.dLue);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setViewText() {
        // The title text comes from the decoder's shared instance by a numeric entry.
        tvTitle.setText(StringDecoder.getInstance().decode(718));
    }
}

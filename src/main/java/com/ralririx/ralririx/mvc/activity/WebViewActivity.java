/*
 * Shows a single web page: the URL comes from the launch intent under BUNDLE_URL and is loaded
 * once the views are bound, the back icon closes the screen, and setViewText puts the app name in
 * the title.
 */
package com.ralririx.ralririx.mvc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.StringResources;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key that callers use to pass the page URL.
     */
    public static final String BUNDLE_URL = StringResources.decode(new byte[]{}, new byte[]{});

    private String url;

    private ImageView iv_back;
    private WebView webView;
    private TextView tv_tltle;

    private void initView() {
        iv_back = findViewById(R.id.deNI);
        webView = findViewById(R.id.dcGR);
        tv_tltle = findViewById(R.id.dMKG);
        iv_back.setOnClickListener(this);
    }

    /**
     * A missing or empty URL leaves the WebView blank instead of loading anything.
     */
    private void loadData() {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        webView.loadUrl(url);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.deNI) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.o0control_resource);
        // Read before loadData, which depends on it.
        url = getIntent().getStringExtra(BUNDLE_URL);
        initView();
        loadData();
    }

    @Override
    protected void setViewText() {
        tv_tltle.setText(ResourceUtil.getString(R.string.app_name));
    }

}

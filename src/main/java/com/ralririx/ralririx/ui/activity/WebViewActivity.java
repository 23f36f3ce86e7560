/*
 * Shows a web page in a WebView, with a progress bar that hides once loading reaches 100. onCreate
 * reads the URL and title from the Intent extras, configures the WebView, sets the toolbar title
 * (falling back to the app name) and loads the URL only if one is given. The back key steps back
 * through the page history before it closes the activity.
 */
package com.ralririx.ralririx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.AppContext;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.dmAt)
    WebView webView;

    @BindView(R.id.deqF)
    ProgressBar seek_bar;

    /**
     * Extra key that onCreate uses to read the URL.
     */
    public final static String WEB_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Extra key that onCreate uses to read the title. Neither starter shown here sets a title, so
     * those launches use the app name.
     */
    public final static String WEB_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static int STRIP_CODE = 180 + 2;



    @Override
    protected void setViewText() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.r5concern_decompress;
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Puts only the URL extra, so the toolbar falls back to the app name.
     */
    public static void startActivity(Context context, String webUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String webUrl = getIntent().getStringExtra(WEB_URL);
        String title = getIntent().getStringExtra(WEB_TITLE);
        webView.requestFocus();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new WebViewClient());

        // Shows the bar while progress is below 100 and hides it at 100. The null check covers a
        // call arriving after the view fields have been unbound.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (seek_bar != null) {
                    if (newProgress == 100) {
                        seek_bar.setVisibility(View.GONE);
                    } else {
                        seek_bar.setVisibility(View.VISIBLE);
                    }
                    seek_bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        WebSettings webSettings = webView.getSettings();
        // On API 21 and later, blocks loading insecure http resources inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        // Set after NARROW_COLUMNS above, so SINGLE_COLUMN is the layout algorithm in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // An empty or null title falls back to the app name from resources.
        if(!TextUtils.isEmpty(title)){
            initToolBar(title);
        } else {
            initToolBar(AppContext.getString(R.string.app_name));
        }
        
        // A null or empty URL leaves the WebView blank instead of loading anything.
        if (!TextUtils.isEmpty(webUrl)) webView.loadUrl(webUrl);
    }

    /**
     * A back press with page history goes back one page and consumes the key. Otherwise the
     * default handling applies, which normally finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        webView.getUrl();
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the page for a result, so the caller gets onActivityResult with requestCode when this
     * activity finishes.
     */
    public static void startActivity(Activity activity, String uri, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        activity.startActivityForResult(intent, requestCode);
    }

}

/*
 * A browser screen: a Fragment wraps a WebView with back, forward, home and refresh controls, a
 * progress bar, a retry button and full-screen video support. ButterKnife binds the views in
 * onCreateView, then onActivityCreated calls init(). init() takes the start URL from the launching
 * Intent, stores it in the static mBaseurl, configures the WebView, installs a chrome client and a
 * BrowserWebViewClient, and loads the page. The clients share state with the fragment: isError is
 * set by the error callbacks and read in onPageFinished to show or hide retry, and setUI() redraws
 * the arrow icons after progress and page-finish events.
 */
package com.ralririx.ralririx.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.ui.activity.PlayerActivity2;
import com.ralririx.ralririx.ui.widget.SearchEditText;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

//浏览器页面
public class BrowserFragment extends BaseFragment2 {
    /**
     * Static, so every instance shares it and a value outlives the fragment that set it. init()
     * overwrites it only when the Intent yields a non-empty URL; otherwise the previous value,
     * initially empty, is loaded. The home button also reloads it.
     */
    public static String mBaseurl="";                                //浏览器加载的地址url
    /**
     * Written by both onProgressChanged and onReceivedTitle, so it holds whichever title arrived
     * last.
     */
    private String mtitle;                                          //网页标题
    private String mSource;
    /**
     * Copied from the arguments in init(). A value of 1 switches BrowserWebViewClient into
     * restricted navigation; any other value, including the default 0 when no arguments exist,
     * lets the WebView navigate freely.
     */
    private int url_type;                                              //网址类型，由参数传入
    /**
     * init() inserts the start URL at index 0, so the newest entry is first.
     */
    private List<String> urlList=new ArrayList<>();               //加载过的网址
    /**
     * Cleared before each load or reload and set by onReceivedError only for matching
     * descriptions. onPageFinished reads it to decide whether btn_retry is visible.
     */
    private boolean isError=false;                                 //加载网站失败标识

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.dmAt)
    WebView webview;
    @BindView(R.id.deqF)
    ProgressBar seek_bar;
    @BindView(R.id.diDI)
    IconImageView browserBack;                                       //网站后退
    @BindView(R.id.dJUm)
    IconImageView browserForward;                                    //网站前进
    @BindView(R.id.diqw)
    IconImageView browserHome;                                       //网站主页
    @BindView(R.id.ddIU)
    ImageView browserHelp;                                       //帮助
    @BindView(R.id.dFPE)
    Button btn_retry;                                             //重试按钮
    @BindView(R.id.dghk)
    IconImageView browserRefresh;                                    //网站刷新
    @BindView(R.id.dMOC)
    LinearLayout ly_progress;
    @BindView(R.id.dirW)
    FrameLayout fl_full_video;
    @BindView(R.id.dBvM)
    RelativeLayout fl_webview;
    @BindView(R.id.dkVq)
    SearchEditText et_search;
    @BindView(R.id.dBEi)
    LinearLayout ll_search2;                                        //video视频连接搜索框布局
    @BindView(R.id.dNHG)
    LinearLayout ly_botton_control_view;
    /**
     * Assigned in onActivityCreated after init(). onReceivedTitle checks it for null and for a
     * finishing activity before touching any views.
     */
    private Activity mativity;

    public static BrowserFragment newInstance() {
        return new BrowserFragment();
    }

    /**
     * Stores urlType under a decoded key, which init() reads back into url_type.
     */
    public static BrowserFragment newInstance(int urlType) {
        Bundle args = new Bundle();                                       //设置传参
        args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), urlType);
        BrowserFragment f = new BrowserFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.b22surety_minimum;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void setViewText() {
        // The hint is looked up by index in StringDecoder's string table, not read from resources.
        et_search.setHint(StringDecoder.getInstance().getString(720));
    }

    private void init() {
        browserHome.setMyImageDrawable(393);   //网站主页
        browserRefresh.setMyImageDrawable(102);            //网站刷新
        // Every value below comes from the host activity's Intent, so the fragment's start page
        // depends on how that activity was launched.
        Intent intent = getActivity().getIntent();
        //获取启动方的参数
        String url = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSource = getActivity().getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String text = getActivity().getIntent().getStringExtra("android.intent.extra.TEXT");
        getActivity().getIntent().getStringExtra("android.intent.extra.TITLE");
        String type = getActivity().getIntent().getType();
        // When the Intent's MIME type equals the decoded value, the shared text wins over the
        // explicit extra. If extractUrls returns two URLs, index 0 is used. A null or empty list
        // keeps the extra's value.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            ArrayList<String> strList = StringFormatUtil.extractUrls(text);
            if (strList != null && strList.size() > 0) {
                url = strList.get(0);
            }
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            url_type = arguments.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // A null or empty url leaves mBaseurl as it was, so an Intent without a URL reloads the
        // previous page.
        if (url != null && url.length() > 0) {
            mBaseurl = url;
        }
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Together with setLoadWithOverviewMode below, the page lays out on a wide viewport and is
        // then zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);  //缩放至屏幕的大小
        webSettings.setAllowFileAccess(false);    //设置不允许访问文件数据
        // 设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);    // 开启DOM storage API功能
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(true);                                                //设置出现缩放工具
        // With LOAD_NO_CACHE, every load and reload goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);        //设置缓存模式(不使用缓存)
        webSettings.setDatabaseEnabled(true);

        webview.setWebChromeClient(new WebChromeClient() {
            // Non-null only while a full-screen view is showing. onHideCustomView uses it to tell
            // whether the WebView was detached.
            private View customView = null;

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // The WebView is re-added only if onShowCustomView detached it. Adding a view that
                // already has a parent throws, so this guard also protects against a hide without
                // a matching show.
                if (customView != null) { //如果之前有退出的视图，则先移除
                    fl_full_video.removeAllViews();
                    fl_webview.addView(webview);
                    fl_full_video.setVisibility(View.GONE); //隐藏自定义View
                    customView = null;
                    quitFullScreen();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mtitle = view.getTitle();
                // seek_bar is nulled by unbind, so late progress callbacks after onDestroyView do
                // nothing. At 100 the bar is hidden; any lower value shows it again.
                if (seek_bar != null) {
                    if (newProgress == 100) {
                        seek_bar.setVisibility(View.GONE);
                    } else {
                        seek_bar.setVisibility(View.VISIBLE);
                    }
                    seek_bar.setProgress(newProgress);
                    // Called on every progress tick, because canGoBack and canGoForward change
                    // once a navigation starts, before the page finishes.
                    setUI();
                }
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The fragment may already be detached when the title arrives. Both this check and
                // the one before super guard against touching a fragment that is no longer added.
                if (!isAdded()) return;
                if (mativity != null && !mativity.isFinishing()) {
                    if (ly_progress != null) {
                        ly_progress.setVisibility(View.GONE);

                        // Strips a decoded substring from the page title before storing it.
                        if (title.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            title = title.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        }
                        mtitle = title;

                        FragmentActivity activity = getActivity();
                        if (activity instanceof PlayerActivity2) {
                            PlayerActivity2 pa = (PlayerActivity2) activity;
                            // The host header shows the title only when the start URL contains the
                            // decoded marker; other pages keep the existing header text.
                            if (mBaseurl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                pa.tv_title.setText(mtitle);
                            }

                        }
                        if (!isAdded()) return;
                        super.onReceivedTitle(view, title);

                    }
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                //此处最好强制横屏
                super.onShowCustomView(view, callback);
                //隐藏当前网页View
                ((ViewGroup) webview.getParent()).removeView(webview);
                //显示自定义的view
                fl_full_video.addView(view);
                // The WebView has just been removed from its parent, so fl_full_video is the only
                // visible content until onHideCustomView puts the WebView back into fl_webview.
                fl_full_video.setVisibility(View.VISIBLE);
                customView = view;
                setFullScreen(); //设置全屏
            }


        });
        webview.setWebViewClient(new BrowserWebViewClient());
        isError = false;
        // isError is reset just before the first load, so a failure from an earlier page cannot
        // show the retry button here.
        webview.loadUrl(mBaseurl);
        //记录加载的网址
        urlList.add(0, mBaseurl);
        //按返回键时网页后退
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, final int keyCode, KeyEvent event) {
                // Only the key-down event is consumed. Returning true keeps the activity from
                // handling Back while history exists; with no history, false lets the activity
                // handle it normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) { //表示按返回键
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webview.goBack();   //后退
                            }
                        });
                        return true;  //已处理
                    }
                }
                return false;
            }
        });

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webview != null) {
                    // isError is cleared before the reload, so onPageFinished shows the button
                    // again only if the new attempt also reports a matching error.
                    isError = false;
                    webview.reload();
                    btn_retry.setVisibility(View.GONE);
                }
            }
        });

        ll_search2.setVisibility(View.GONE);

    }


    /*隐藏顶部底部导航栏*/
    private void setFullScreen() {
        // Forces landscape and hides both the fragment's bottom controls and, when hosted by
        // PlayerActivity2, its header, so only the video is visible.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);       //设置横屏
        ly_botton_control_view.setVisibility(View.GONE);
        FragmentActivity activity = getActivity();
        if (activity instanceof PlayerActivity2) {
            PlayerActivity2 pa = (PlayerActivity2) activity;
            pa.ly_header_all.setVisibility(View.GONE);
        }
    }


    /*退出全屏*/
    private void quitFullScreen() {
        // Always forces portrait on exit, whatever the orientation was before full screen.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);       //设置竖屏
        ly_botton_control_view.setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        if (activity instanceof PlayerActivity2) {
            PlayerActivity2 pa = (PlayerActivity2) activity;
            pa.ly_header_all.setVisibility(View.VISIBLE);
        }
    }

    //浏览器网站后退
    @OnClick(R.id.diDI)
    public void setClick_browser_back() {
        // The bound views are nulled after onDestroyView, so a late click does nothing.
        if (webview == null) return;
        if (webview.canGoBack()) {
            webview.goBack();
        }
    }

    //浏览器网站前进
    @OnClick(R.id.dJUm)
    public void setClick_browser_forward() {
        if (webview == null) return;
        if (webview.canGoForward()) {
            webview.goForward();
        }
    }

    //浏览器刷新
    @OnClick(R.id.dghk)
    public void setClick_browser_refresh() {
        if (webview != null) {
            // isError is cleared so onPageFinished shows the retry button only if the new load
            // fails.
            isError = false;
            webview.reload();
        }
    }

    //浏览器网页主页
    @OnClick(R.id.diqw)
    public void setClick_browser_home() {
        if (webview != null) {
            // Reloads the start URL saved by init(), not the current page.
            webview.loadUrl(mBaseurl);
        }
    }

    private void setUI() {
        if (webview == null) return;
        // Each arrow gets one of two drawable indices, depending on whether history allows that
        // direction.
        if (webview.canGoBack()) {
            browserBack.setMyImageDrawable(67);
        } else {
            browserBack.setMyImageDrawable(383);
        }
        if (webview.canGoForward()) {
            browserForward.setMyImageDrawable(25);
        } else {
            browserForward.setMyImageDrawable(357);
        }

    }

    /**
     * Navigates back if history exists; otherwise it finishes the host activity.
     */
    public void getCanGoBack() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();//webview可以返回，返回上一页
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views are already bound in onCreateView by the time init() runs, and init() relies
        // on getActivity() for the Intent.
        init();
        mativity = getActivity();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setWebviewonResume() {
        if (webview == null) return;
        // The WebView is resumed only when the bar's last progress value is 100. A page still
        // loading stays paused.
        if (seek_bar != null && seek_bar.getProgress() == 100) {//页面加载完成时才恢复WebView
            webview.onResume();
        }
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife locates BrowserFragment_ViewBinding for this class. It fills the @BindView
        // fields and attaches the @OnClick handlers.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. The null checks in the handlers and callbacks depend on this.
        unbinder.unbind();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public class BrowserWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @RequiresApi(api = 21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // In restricted mode, the check uses the current page URL from view.getUrl(), not the
            // requested URL. If that URL contains the decoded marker, default handling applies.
            // Otherwise the navigation is consumed and a goBack is posted.
            if (url_type == 1) {
                if (view.getUrl().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                //不允许跳转时退回上一页
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null && view.canGoBack()) {
                            view.goBack();
                        }
                    }
                });
                return true;
            }
            // Returning false lets the WebView load the request itself.
            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (!isAdded()) return;
            super.onLoadResource(view, url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isAdded()) return;
            super.onPageFinished(view, url);
            // isError was set by onReceivedError during this load or earlier since the last reset,
            // so the retry button reflects any matching failure.
            if (isError) {
                btn_retry.setVisibility(View.VISIBLE);
            } else {
                btn_retry.setVisibility(View.GONE);
            }
            // Refreshes the arrows once the finished page has been added to history.
            setUI();


        }


        @RequiresApi(api = 23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            String description =error.getDescription().toString();
            // Only descriptions containing one of three decoded substrings mark the load as
            // failed. Any other error leaves isError unchanged and keeps the retry button hidden.
            if (description.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ||description.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ||description.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                isError = true;
            }


        }

        /**
         * The four-argument overload is the form older platform versions deliver, and it applies
         * the same description test.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (description.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ||description.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ||description.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                isError = true;
            }

        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The default returns null, so every resource loads normally.
            return super.shouldInterceptRequest(view, request);
        }


    }


}

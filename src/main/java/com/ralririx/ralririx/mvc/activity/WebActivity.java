package com.ralririx.ralririx.mvc.activity;

/** The policy page (WebViewActivity, BUNDLE_URL) under the name PrivacyNoticeDialog uses. */
public class WebActivity extends WebViewActivity {
}

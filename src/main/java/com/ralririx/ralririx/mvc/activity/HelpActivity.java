package com.ralririx.ralririx.mvc.activity;

/** The help page under the name ActivityLauncher.openHelpPage uses: the web page host WebViewActivity. */
public class HelpActivity extends WebViewActivity {
}

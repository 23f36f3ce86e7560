package com.ralririx.ralririx.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs: sets the layout from getLayoutId(), binds the views with ButterKnife
 * and then calls setupViews().
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setupViews();
    }

    public abstract int getLayoutId();

    public abstract void setupViews();
}

package com.ralririx.ralririx.mvc.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.dialogs.LoadingDialog;
import com.ralririx.ralririx.util.AppContext;

/**
 * Base of the account screens. A screen either gives its layout by getLayoutId() or calls
 * setContentView itself in onCreate; setViewText() runs once onCreate has finished.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;

    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setViewText();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected String pageName() {
        return null;
    }

    //设置控件text数据
    protected abstract void setViewText();

    public LoadingDialog showProgressDialog() {
        return showProgressDialog(0);
    }

    /**
     * @param resId the message, or 0 for the plain loading text
     */
    public LoadingDialog showProgressDialog(@StringRes int resId) {
        if (!isFinishing() && !isDestroyed()) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setMessage(AppContext.getString(resId == 0 ? R.string.text_loading : resId));
            progressDialog.show();
        }
        return progressDialog;
    }

    public void dismissProgressDialog() {
        dismissProgressDialog(progressDialog);
    }

    public void dismissProgressDialog(LoadingDialog dialog) {
        if (!isFinishing() && !isDestroyed() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

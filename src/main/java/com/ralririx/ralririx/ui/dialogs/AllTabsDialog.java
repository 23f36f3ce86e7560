package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;

import com.ralririx.ralririx.data.bean.ParamsBean;

import java.util.List;

/** The all-tabs picker under the name HomeTabFragment uses: GridPickerDialog. */
public class AllTabsDialog extends GridPickerDialog {

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    public AllTabsDialog(Activity context, List<ParamsBean.DataBean.FlexBean> items, OnTabSelectListener listener) {
        super(context, items, listener::onTabSelected);
    }
}

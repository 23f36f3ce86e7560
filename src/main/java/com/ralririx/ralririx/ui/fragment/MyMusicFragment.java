package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;

/**
 * The home screen's "Mine" page (MainActivity2 page 2): who is signed in (a tap signs in when nobody is), the way to
 * the downloads page, and the message-box count the home screen hands it.
 */
public class MyMusicFragment extends BaseFragment {
    private TextView tv_user;
    private TextView tv_message;

    @Override
    protected int getLayoutId() {
        return R.layout.home_mine;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tv_user = view.findViewById(R.id.home_mine_user);
        tv_message = view.findViewById(R.id.home_mine_message);
        tv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.isLoggedIn()) {
                    ActivityLauncher.openLogin(getActivity());
                }
            }
        });
        view.findViewById(R.id.home_mine_downloads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openDownloads(getActivity(), 0);
            }
        });
        super.onViewCreated(view, savedInstanceState);
        checkLoginStatus();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void setViewText() {
    }

    public void checkLoginStatus() {
        if (tv_user == null) {
            return;
        }
        UserInfo user = UserManager.getUser();
        if (UserManager.isLoggedIn() && user != null) {
            tv_user.setText(!TextUtils.isEmpty(user.user_name) ? user.user_name : user.email);
        } else {
            tv_user.setText(AppContext.getString(R.string.account_log_in));
        }
    }

    public void setMessageVis(String count) {
        if (tv_message == null) {
            return;
        }
        tv_message.setText(count);
        tv_message.setVisibility(View.VISIBLE);
    }

    public void setMessageGone() {
        if (tv_message == null) {
            return;
        }
        tv_message.setVisibility(View.GONE);
    }
}

package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.data.AppRepository;
import com.ralririx.ralririx.data.bean.NoticeListNewBean;
import com.ralririx.ralririx.util.ActionDispatcher;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The message box (ActivityLauncher.openMessageBox): the push messages MainActivity2 stored, newest first; a tap
 * does what the message asks (ActionDispatcher.dispatchActionBean).
 */
public class MessageBoxFragment extends BaseFragment {
    private final List<NoticeListNewBean.DataBean> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.home_message_box;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ListView list = view.findViewById(R.id.home_message_list);
        adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ActionDispatcher.dispatchActionBean(getActivity(), messages.get(position));
            }
        });
        super.onViewCreated(view, savedInstanceState);
        AppRepository.getInstance().noticeListNew().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NoticeListNewBean.DataBean>>() {
                    @Override
                    public void call(List<NoticeListNewBean.DataBean> list) {
                        if (list == null) {
                            return;
                        }
                        messages.addAll(list);
                        for (NoticeListNewBean.DataBean bean : list) {
                            adapter.add(!TextUtils.isEmpty(bean.getMname()) ? bean.getMname()
                                    : !TextUtils.isEmpty(bean.getTTname()) ? bean.getTTname() : bean.getUrl());
                        }
                    }
                });
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void setViewText() {
    }
}

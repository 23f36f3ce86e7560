/*
 * Shows a list of suggestion words for the text typed into a field that this fragment watches.
 * afterTextChanged requests suggestions for non-empty text and clears the list when the text is
 * empty. A successful response puts the typed keyword first and then lists the returned results.
 * initList, run from onViewCreated, creates the list and adapter, and until it runs any response
 * is dropped. A row click is passed on to the listener given through setListener.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.GossipData;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.ui.adapter.ThinkWordsAdapter;
import com.ralririx.ralririx.ui.adapter.ItemClickListener;
import com.ralririx.ralririx.ui.widget.TextWatchListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchSuggestFragment extends BaseFragment2 implements TextWatchListener, ItemClickListener<GossipData.GossipBean.ResultsBean> {
    @BindView(R.id.diYO)
    RecyclerView mListView;

    ThinkWordsAdapter mAdapter;
    List<GossipData.GossipBean.ResultsBean> datas;
    /**
     * An outside receiver for row clicks; it may stay null, and in that case clicks are ignored.
     */
    ItemClickListener<GossipData.GossipBean.ResultsBean> listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j19introduce_tube;
    }

    /**
     * 在热词列表中填入数据
     */
    private void getDatas(final String keyword) {
        DataSource2.getThinkWords(keyword, new ICallback2<GossipData>() {
            @Override
            public void onFailure(Call<GossipData> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<GossipData> call, Response<GossipData> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null) {
                    GossipData gossipData = response.body();

                    // datas is null until initList has run, so a response that arrives before the
                    // view is set up is discarded.
                    if (datas != null && gossipData != null && gossipData.getGossip() != null) {
                        List<GossipData.GossipBean.ResultsBean> results = gossipData.getGossip().getResults();
                        // An empty or missing result list leaves the suggestions that are already
                        // shown in place.
                        if (results != null && results.size() > 0) {
                            GossipData.GossipBean.ResultsBean keywordItem = new GossipData.GossipBean.ResultsBean();
                            keywordItem.setKey(keyword);
                            // The typed keyword becomes row 0. For example, typing "abc" with 5
                            // returned results gives 6 rows, with "abc" first.
                            results.add(0, keywordItem);
                            datas.clear();
                            datas.addAll(results);
                            if (mAdapter != null) {
                                mAdapter.setDatas(results);
                            }
                        }
                    }
                }
            }
        });
    }

    public static SearchSuggestFragment getInstance() {
        return new SearchSuggestFragment();
    }

    @Override
    protected void setViewText() {

    }

    private void initList() {
        // Setup is skipped when the view is not bound or the fragment is no longer attached, and
        // datas then stays null.
        if (mListView == null || !isAdded()) {
            return;
        }
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        datas = new ArrayList<>(10);
        // The adapter receives the same list object that datas refers to, so the clear-and-notify
        // steps below act on its contents.
        mAdapter = new ThinkWordsAdapter(getActivity(), datas);
        mAdapter.setListener(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A request goes out after every change that leaves text in the field.
        if (s.toString().length() > 0) {
            getDatas(s.toString());
        } else {
            if (datas != null && mAdapter != null) {
                datas.clear();
                mAdapter.setDatas(datas);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing on detach makes sure no old suggestions remain when the fragment is attached
        // again.
        if (datas != null && mAdapter != null) {
            datas.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(ItemClickListener<GossipData.GossipBean.ResultsBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(int position, GossipData.GossipBean.ResultsBean data, View view) {
        if (listener != null) {
            listener.onItemClick(position, data, view);
        }
    }
}

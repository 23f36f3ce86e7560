/*
 * Shows a three-column grid of search results for the word passed in the arguments, loaded one
 * page at a time. onCreateView binds the views, and onActivityCreated reads the word, builds the
 * grid and requests page 1. Pull-to-refresh and the retry button reset the page to 1, while
 * load-more increments it. Each successful response replaces the list on page 1 and appends to it
 * on later pages. Each successful response also sends a usage report that records whether it
 * contained any results.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.data.bean.SearchMovieDetailResponse;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.ui.adapter.SearchMovieAdapter;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.AppContext;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultGridFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.dJMz)
    RecyclerView rcyv;
    Unbinder unBind;
    @BindView(R.id.dMOC)
    View ly_progress;
    @BindView(R.id.dFPE)
    Button btnRetry;
    @BindView(R.id.dMUn)
    TextView tv_send_report;
    @BindView(R.id.dCgJ)
    TextView tv_progress;

    private String word;
    @BindView(R.id.dEUp)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * A 1-based page number that is sent with every request.
     */
    private int page = 1;
    private int pagesize = 30;

    /**
     * Holds the rows of every page loaded so far. It is created in initview, so loadData must not
     * run before initview.
     */
    private List<SearchMovieDetailResponse.SearchMovieDetailBean2> dataList;
    private SearchMovieAdapter radioAdapter;

    /**
     * Stops the load-more footer animation. Passing false also tells the layout that no further
     * pages exist. The null check matters because unbind clears smartRefreshLayout.
     */
    private void finishLoadMore(boolean hasMore) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!hasMore) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void initview() {
        dataList = new ArrayList<>();

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views bound, so scrolling back does not rebind them, at
        // the cost of memory.
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity, 3);
        rcyv.setLayoutManager(mLayoutManager);

        radioAdapter = new SearchMovieAdapter(mActivity);
        // The adapter receives the search word, so word must be read before initview runs.
        radioAdapter.setWord(word);
        rcyv.setAdapter(radioAdapter);
    }

    private void loadData() {
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // Whatever the outcome, both callbacks hide the progress view and end any refresh or
        // load-more animation in progress; only a failure shows the retry button.
        ApiRequests.requestApi148(word, page, new ApiCallback() {
            @Override
            public void onFailed(int code, String msg) {
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (btnRetry != null) btnRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int code, String json) {
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Only page 1 replaces the old rows. For example, a refresh discards the earlier
                // pages, while pages 2 and 3 from load-more are appended after the existing rows.
                if (page == 1) dataList.clear();
                SearchMovieDetailResponse bean = JsonParser.fromJson(json, SearchMovieDetailResponse.class);

                // The grid is updated only when the response holds at least one item. The usage
                // report uses 1 for a non-empty result and 2 for an empty or unparsable one.
                if (bean != null && bean.data.mtt_list != null && bean.data.mtt_list.size() > 0) {
                    dataList.addAll(bean.data.mtt_list);
                    setDataNotify();
                    EventReporter.reportUsageWithCode("5", 8, "0", 1, word, "null", 2, SearchConstants.search_text_type, 0);
                } else {
                    EventReporter.reportUsageWithCode("5", 8, "0", 2, word, "null", 2, SearchConstants.search_text_type, 0);
                }
            }
        });
    }

    public static SearchResultGridFragment newInstance(String word) {
        Bundle b = new Bundle();
        b.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), word);

        SearchResultGridFragment fragment = new SearchResultGridFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    private void setDataNotify() {
        // The adapter gets the whole accumulated list and redraws it completely, not just the
        // newly added rows.
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments, word stays null and that null is what gets sent with the request.
        if (getArguments() != null) {
            word = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        initview();
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.u7serial_selection, container, false);
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.dFPE)
    public void retryClick() {
        // Restarts from the first page even when the failed request was a load-more for a later
        // page.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented before the request, so loadData fetches the page after the last
        // one shown.
        page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setViewText() {
        // Applies label text to the report link, the progress text and the retry button.
        tv_send_report.setText(StringDecoder.getInstance().getText(447));
        tv_progress.setText(AppContext.getString(R.string.text_loading));
        btnRetry.setText(AppContext.getString(R.string.retry));
    }
}

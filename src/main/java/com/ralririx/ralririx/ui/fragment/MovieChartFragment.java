/*
 * Shows a paged vertical list of chart movies with pull-to-refresh and load-more. newInstance
 * packs the chart parameters and an optional preloaded list into arguments. onActivityCreated
 * reads them back, builds the list and adapter, and loads at once if forceLoad is set. Otherwise
 * lazyLoad starts the first load once the view exists. loadData either shows the preloaded list or
 * requests page `page` of 30 items for g1 and g2, replacing the list on page 1 and appending on
 * later pages. Refresh and retry reset to page 1, and load-more moves to the next page.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.data.bean.BoardConfig;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.ui.adapter.MovieChartAdapter;
import com.ralririx.ralririx.util.StringDecoder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MovieChartFragment extends BaseFragment2 implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.dAEQ)
    RecyclerView rcyv;
    @BindView(R.id.dFPE)
    Button btnRetry;
    @BindView(R.id.dEUp)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dCgJ)
    TextView tvProgress;
    @BindView(R.id.dMOC)
    LinearLayout ly_progress;
    private MovieChartAdapter mVerAdapter;
    /**
     * onRefresh and retryClick reset it to 1; onLoadMore increments it before requesting.
     */
    private int page = 1;// 1开始
    private int page_size = 30;
    /**
     * Holds every page shown so far; the adapter is handed this same list after each change.
     */
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> dataList;
    /**
     * load turns true on the first loadData, so lazyLoad loads only once. forceLoad is read from
     * arguments and cleared after the first load.
     */
    private boolean load = false, forceLoad;
    /**
     * Movies passed in through arguments. While non-null, loadData shows them without a network
     * call. Refresh, load-more and retry set it to null first so they always hit the server.
     */
    private ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> mListData;
    private String g1, g2, chartName;
    private int fromType;
    private String source;
    /**
     * Keeps lazyLoad from running before onActivityCreated has created dataList and the adapter.
     */
    private boolean viewCreated = false;

    @Override
    protected int getLayoutId() {
        return R.layout.h19stared_moments;
    }

    @Override
    protected void setViewText() {

    }


    /**
     * Must run after the arguments are read, because the adapter receives fromType, chartName, g2
     * and source, and before loadData, which uses dataList and mVerAdapter.
     */
    private void initView() {
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcyv.setLayoutManager(layoutManager);
        mVerAdapter = new MovieChartAdapter(getActivity(), fromType, chartName, g2, source);
        rcyv.setAdapter(mVerAdapter);
    }

    public static MovieChartFragment newInstance(String chartName, String g2, String g1,
                                                 boolean forceLoad, ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies,
                                                 int fromType, String source) {
        // Each value goes under its own key, and onActivityCreated must read it back with the
        // matching key and type.
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), forceLoad);
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), movies);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), g1);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), g2);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), chartName);
        args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), fromType);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        MovieChartFragment fragment = new MovieChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        if (getArguments() != null) {
            // The cast assumes the serializable stored by newInstance is an ArrayList of
            // Movies20Bean.
            mListData = (ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean>)
                    getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            g1 = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            g2 = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            chartName = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            fromType = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            source = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        initView();
        // Without forceLoad the first load waits for lazyLoad.
        if (forceLoad) {
            loadData();
        }
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated) {
            if (!load) {
                loadData();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Dropping the preloaded list and returning to page 1 makes the refresh fetch fresh data,
        // and onSuccess clears the old rows.
        mListData = null;
        page = 1;
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mListData = null;
        // For example, after page 1 is shown, page becomes 2, and the next 30 items are requested
        // and appended to dataList.
        page++;
        loadData();
    }

    private void loadData() {
        load = true;
        forceLoad = false;
        // The preloaded path shows no progress and leaves page as it is, so the next load-more
        // asks for page 2.
        if (mListData != null) {
            dealWithData(mListData);
            return;
        }
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        ApiRequests.requestApi232(g1, g2, page, page_size, new ApiCallback() {
            @Override
            public void onFailed(int code, String message) {
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // A failure keeps the current rows and only shows the retry button.
                if (btnRetry != null) btnRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int code, String message) {
                // Clearing only for page 1 is what makes refresh replace and load-more append. For
                // example, refreshing after three pages gives page 1, an empty dataList and then
                // 30 new rows.
                if (page == 1) {
                    dataList.clear();
                }
                finishRefresh();
                finishLoadMore(true);
                ly_progress.setVisibility(View.GONE);
                BoardConfig response = JsonParser.fromJson(message, BoardConfig.class);
                // An empty or unparsable page leaves the list as it was while the refresh and
                // load-more indicators still stop.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    dataList.addAll(response.getData());
                    mVerAdapter.setDatas(dataList);
                    mVerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 处理数据
     */
    private void dealWithData(ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list) {
        dataList.addAll(list);
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
    }

    /**
     * Null check because a callback can arrive after unbind has cleared smartRefreshLayout.
     */
    private void finishRefresh() {
        if (null != smartRefreshLayout) smartRefreshLayout.finishRefresh();
    }

    /**
     * When success is false it also sets the no-more-data state, so the layout stops offering
     * load-more.
     */
    private void finishLoadMore(boolean success) {
        if (null != smartRefreshLayout) {
            smartRefreshLayout.finishLoadMore();
            if (!success)
                smartRefreshLayout.setNoMoreData(true);
        }
    }

    /**
     * Goes back to page 1 and discards any preloaded list, so the retry always calls the server.
     */
    @OnClick(R.id.dFPE)
    public void retryClick() {
        mListData = null;
        page = 1;
        loadData();
    }

}

/*
 * Shows a paged feed of star entries in a pull-to-refresh list. Arguments from newInstance give
 * the tab name, whether to load at once, and a flag that picks which of two request ids loadData
 * sends; otherwise the first load waits for lazyLoad. Each page arrives through ResultCallback, is
 * parsed as ListPageResponse, and setDataNotify folds it into dataList, which the adapter renders.
 * mPage is shared by refresh, load-more and retry: refresh and retry reset it to 1, and load-more
 * increments it. A string event on EventBus triggers scroll-to-top and refresh, and an RxBus
 * RemoveItemEvent deletes a row from dataList.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.bean.ListPageResponse;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.event.RemoveItemEvent;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.ui.adapter.MovieTabAdapter;
import com.ralririx.ralririx.ui.widget.FeedRecyclerView;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.StringConstants;
import com.ralririx.ralririx.util.StringResources;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;

/**
 * @desc 演员专辑
 */
public class StarFeedFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.deJP)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dIQA)
    FeedRecyclerView recyclerView;
    @BindView(R.id.dlZz)
    View ly_progress;
    @BindView(R.id.dEzW)
    Button btnRetry;
    Unbinder unBind;
    /**
     * Page numbers are 1-based; page 1 is the one that clears dataList and builds the row layout,
     * and later pages only append.
     */
    private int mPage = 1;
    private int mPageSize = 30;
    /**
     * Set by loadData and never cleared, so lazyLoad triggers at most one load per fragment
     * instance.
     */
    private boolean load = false;
    private List<HomeItem> dataList;
    private MovieTabAdapter mVerAdapter;
    private String tabName;
    private boolean forceLoad;
    private boolean viewCreated = false;
    /**
     * Only the value "0" is tested in loadData; any other value, including null from the
     * arguments, selects the second request id.
     */
    private String flag = "0";
    private String idStart;

    @Override
    public void setViewText() {

    }

    /**
     * Waits until onActivityCreated has bound the views and built the adapter, because loadData
     * touches ly_progress, btnRetry and dataList.
     */
    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData(true);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.z24mine_inhale, container, false);
        unBind = ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Registration is guarded because a fragment can get a new view after onDestroyView, and
     * registering twice with EventBus would fail.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        viewCreated = true;
        // Arguments are read before initview because the adapter is built with tabName; reading
        // them afterwards would give it null.
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringResources.decode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringResources.decode(new byte[]{}, new byte[]{}));
            flag = getArguments().getString(StringResources.decode(new byte[]{}, new byte[]{}));
        }
        initview();
        if (forceLoad) {
            loadData(true);
        }
    }

    /**
     * Starts the RxBus subscription and creates dataList before any load can run, since onSuccess
     * clears and fills that list.
     */
    private void initview() {
        toSubscribeEvents();
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(pool);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);

        mVerAdapter = new MovieTabAdapter(mActivity, tabName, "1");
        recyclerView.setAdapter(mVerAdapter);
    }

    /**
     * isNeedReportEvent is true for the first load and for retry, and false for pull-to-refresh
     * and load-more, so only those first two send load timing to EventReporter.
     */
    private void loadData(boolean isNeedReportEvent) {
        load = true;
        forceLoad = false;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // Captured once, so both callbacks report the elapsed time in milliseconds since the
        // request started.
        final long startTime = System.currentTimeMillis();

        if (TextUtils.equals(flag, "0")) {
            idStart = StringResources.decode(new byte[]{}, new byte[]{});
        } else {
            idStart = StringResources.decode(new byte[]{}, new byte[]{});
        }
        ApiRequests.fetchPagedBySize(idStart, mPage, mPageSize, new ResultCallback() {
            @Override
            public void onFailed(int code, String msg) {
                if (isNeedReportEvent) {
                    long time = System.currentTimeMillis() - startTime;
                    if (code == -2) {
                        EventReporter.reportLoadResult("2", "", tabName, time + "");
                    } else {
                        EventReporter.reportLoadResult("4", msg, tabName, time + "");
                    }
                }

                // Both refresh and load-more indicators are stopped because this callback serves
                // either kind of request.
                finishRefresh();
                finishLoadMore(true);
                ly_progress.setVisibility(View.GONE);
                // The null check covers a callback that arrives after the view bindings were
                // cleared.
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String json) {
                final long time = System.currentTimeMillis() - startTime;
                finishRefresh();
                finishLoadMore(true);
                // The list is cleared only now, on success, so a failed refresh keeps the rows
                // already shown.
                if (mPage == 1) {
                    dataList.clear();
                }
                ly_progress.setVisibility(View.GONE);
                ListPageResponse bean = JsonParser.fromJson(json, ListPageResponse.class);

                // A missing body or data counts as result "3" and shows the retry button in place
                // of the list.
                if (bean == null || bean.getData() == null) {
                    if (isNeedReportEvent) {
                        EventReporter.reportLoadResult("3", "", tabName, time + "");
                    }
                    recyclerView.setVisibility(View.GONE);
                    btnRetry.setVisibility(View.VISIBLE);
                } else {
                    if (isNeedReportEvent) {
                        EventReporter.reportLoadResult("1", "", tabName, time + "");
                    }
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list = bean.getData()
                            .getStars_info();
                    // An empty page on a later page only sets no-more-data and keeps the list; on
                    // page 1 it hides the list and shows retry.
                    if (list != null && list.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        setDataNotify(list);
                    } else {
                        finishLoadMore(false);
                        if (mPage == 1) {
                            recyclerView.setVisibility(View.GONE);
                            btnRetry.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * hasMore false also calls setNoMoreData(true), so the layout stops offering load-more.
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

    /**
     * The three keys used here must match the ones onActivityCreated reads back.
     */
    public static StarFeedFragment newInstance(boolean forceload, String tabName, String flags) {
        Bundle args = new Bundle();
        args.putBoolean(StringResources.decode(new byte[]{}, new byte[]{}), forceload);
        args.putString(StringResources.decode(new byte[]{}, new byte[]{}), tabName);
        args.putString(StringResources.decode(new byte[]{}, new byte[]{}), flags);
        StarFeedFragment fragment = new StarFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 解析数据设置数据
     *
     * @param list
     */
    private void setDataNotify(List<MovieListResponse.DataBeanX.DataBean
            .Movies20Bean> list) {
        // With 9 or more entries, page 1 becomes: up to three type-14 rows for the first three
        // stars that have a movie list, a type-8 row with the entries up to index 9, a type-2 row,
        // and a type-8 row with the rest. For example, 20 entries whose first three all have
        // movies give three type-14 rows, then indices 3 to 8, then the type-2 row, then indices 9
        // to 19.
        if (mPage == 1) {
            if (list.size() >= 9) {
                for (int p = 0; p < 3; p++) {
                    if (list.get(p).getS_mlist().size() > 0) {
                        HomeItem item = new HomeItem();
                        item.type = 14;
                        item.featureData = new ArrayList<>();
                        item.featureData.addAll(list.get(p).getS_mlist());
                        item.moreTitle = list.get(p).getStar_name();
                        item.mlist_id = list.get(p).getId();
                        item.cover = list.get(p).getCover();
                        item.filter_no = p;

                        dataList.add(item);
                    }
                }

                HomeItem item1 = new HomeItem();
                item1.type = 8;
                item1.featureData = new ArrayList<>();
                // dataList was cleared for page 1, so its size here equals the number of type-14
                // rows just added, and the range starts at that index.
                item1.featureData.addAll(list.subList(dataList.size(), 9));
                dataList.add(item1);

                HomeItem item2 = new HomeItem();
                item2.type = 2;
                dataList.add(item2);

                HomeItem item3 = new HomeItem();
                item3.type = 8;
                item3.featureData = new ArrayList<>();
                item3.featureData.addAll(list.subList(9, list.size()));
                dataList.add(item3);

            } else {
                HomeItem item1 = new HomeItem();
                item1.type = 8;
                item1.featureData = new ArrayList<>();
                item1.featureData.addAll(list);
                dataList.add(item1);

                HomeItem item2 = new HomeItem();
                item2.type = 2;
                dataList.add(item2);
            }
        } else {
            // A size of 2 matches the short page-1 layout, whose type-8 row is first; otherwise
            // the last row is the trailing type-8 row.
            if (dataList.size() == 2) {
                dataList.get(0).featureData.addAll(list);
            } else {
                if (list.size() > 0) {
                    dataList.get(dataList.size() - 1).featureData.addAll(list);
                }
            }

        }
        mVerAdapter.setDatas(dataList, StringResources.decode(new byte[]{}, new byte[]{}), "5", StringResources.decode(new byte[]{}, new byte[]{}), "1", "");
        // Scrolls by one pixel before the full notify that redraws every row with the merged data.
        recyclerView.scrollBy(0, 1);
        mVerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Showing the page restarts ad refresh only if the adapter already holds an ad view; hiding it
     * destroys the ad.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mVerAdapter != null && mVerAdapter.adView != null) {
                mVerAdapter.startADRefresh();
            }
        } else {
            if (mVerAdapter != null) {
                mVerAdapter.destroyAd();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Releases both event subscriptions made when the view was set up, so neither bus calls
        // into a fragment whose views are gone.
        super.onDestroyView();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only when both this fragment and its parent report themselves visible, so only the tab
     * on screen responds.
     */
    @Subscribe
    public void onEvent(String event) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(event, StringConstants.encodedText93)) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    // autoRefresh ends up in onRefresh, which resets to page 1.
                    smartRefreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        loadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        loadData(false);
    }

    @OnClick(R.id.dEzW)
    public void retryClick() {
        mPage = 1;
        loadData(true);
    }

    Subscription subscribe;

    /**
     * Removes the entry at the event's position from dataList when that index exists; positions
     * out of range are ignored.
     */
    public void toSubscribeEvents() {
        subscribe = RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null && o instanceof RemoveItemEvent) {
                    RemoveItemEvent event = (RemoveItemEvent) o;
                    if (dataList != null && dataList.size() > event.position) {
                        dataList.remove(event.position);
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

}

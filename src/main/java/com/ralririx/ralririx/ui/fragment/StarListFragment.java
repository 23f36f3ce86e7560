/*
 * Shows a paged, pull-to-refresh list of star entries through a FeedAdapter. Loading starts in
 * onViewCreated when the forceLoad argument is set, or later through lazyLoad. After that it is
 * driven by refresh, load-more and the retry button, and all of these go through loadData with
 * mPage as the shared page counter. setDataNotify turns each successful page into HomeItem rows in
 * dataList, which the adapter renders. The fragment also listens on EventBus for a scroll-to-top
 * event and on RxBus for item removals, and starts or stops the adapter's ads as visibility
 * changes.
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
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.ui.adapter.FeedAdapter;
import com.ralririx.ralririx.ui.widget.FeedRecyclerView;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.StringDecoder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;

public class StarListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    Unbinder unBind;
    @BindView(R.id.dEUp)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dJMz)
    FeedRecyclerView recyclerView;
    @BindView(R.id.dMOC)
    View ly_progress;
    @BindView(R.id.dFPE)
    Button btnRetry;
    /**
     * 1-based page number: page 1 replaces the list, and higher pages append to it.
     */
    private int mPage = 1;
    private int mPageSize = 30;
    /**
     * load is set by loadData and never cleared here, so lazyLoad triggers at most one fetch.
     * viewCreated keeps lazyLoad from touching views before onViewCreated has run.
     */
    private boolean load = false, viewCreated = false, forceLoad;
    /**
     * Rows handed to the adapter. setDataNotify builds them and relies on the list being cleared
     * before page 1 is added.
     */
    private List<HomeItem> dataList;
    private FeedAdapter mVerAdapter;
    private String flag = "0", idStart, tabName;

    /**
     * Ends the load-more animation; with expectMore false it also marks the layout as having no
     * more data. The null check covers callbacks that arrive after the bindings have been cleared.
     */
    private void finishLoadMore(boolean expectMore) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!expectMore) {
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
     * Configures smartRefreshLayout and recyclerView directly, so it needs the bound views. It
     * also subscribes to RxBus and starts a fresh empty dataList.
     */
    private void initview() {
        toSubscribeEvents();
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        //防止内容获取焦点的代码
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        //设置缓存数量
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        mVerAdapter = new FeedAdapter(mActivity, tabName, "1");
        recyclerView.setAdapter(mVerAdapter);
    }

    /**
     * Shows the progress view, hides retry and requests page mPage with mPageSize items.
     * reportEvent decides whether the outcome and its time in milliseconds are sent to
     * EventReporter.
     */
    private void loadData(final boolean reportEvent) {
        load = true;
        forceLoad = false;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        final long start = System.currentTimeMillis();
        if (TextUtils.equals(flag, "0")) {
            idStart = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            idStart = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        ApiRequests.fetchPagedBySize(idStart, mPage, mPageSize, new ApiCallback() {
            @Override
            public void onFailed(int code, String message) {
                if (reportEvent) {
                    long cost = System.currentTimeMillis() - start;
                    // Code -2 is reported under a different event type from other failures.
                    if (code == -2) {
                        EventReporter.reportNetworkEvent("2", "", tabName, "" + cost);
                    } else {
                        EventReporter.reportNetworkEvent("4", message, tabName, "" + cost);
                    }
                }
                finishRefresh();
                finishLoadMore(true);
                // Rolls back the increment made by onLoadMore, so the next load-more asks for the
                // same page again; page 1 is never lowered.
                if (mPage > 1) {
                    mPage--;
                }
                ly_progress.setVisibility(View.GONE);
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onSuccess(int code, String body) {
                long cost = System.currentTimeMillis() - start;
                finishRefresh();
                // Ends load-more expecting more data; an empty page below switches this to
                // no-more-data.
                finishLoadMore(true);
                if (mPage == 1) {
                    // Clearing here, before parsing, is what lets setDataNotify treat page 1 as a
                    // fresh list.
                    dataList.clear();
                }
                ly_progress.setVisibility(View.GONE);
                ListPageResponse listPageResponse = JsonParser.fromJson(body, ListPageResponse.class);
                if (listPageResponse != null && listPageResponse.getData() != null) {
                    if (reportEvent) {
                        EventReporter.reportNetworkEvent("1", "", tabName, "" + cost);
                    }
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> stars_info = listPageResponse.getData().getStars_info();
                    if (stars_info != null && stars_info.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        setDataNotify(stars_info);
                    } else {
                        // An empty page means the end was reached. On page 1 there is nothing to
                        // show, so the list is hidden and retry is offered.
                        finishLoadMore(false);
                        if (mPage == 1) {
                            recyclerView.setVisibility(View.GONE);
                            btnRetry.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A body that cannot be parsed or has no data hides the list on any page, not
                    // only the first.
                    if (reportEvent) {
                        EventReporter.reportNetworkEvent("3", "", tabName, "" + cost);
                    }
                    recyclerView.setVisibility(View.GONE);
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    /**
     * Packs the three values into arguments that onViewCreated reads back; the keys there must
     * match the ones used here.
     */
    public static StarListFragment newInstance(boolean forceLoad, String tabName, String flag) {
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), forceLoad);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tabName);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        StarListFragment fragment = new StarListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Converts one page of stars into rows. On page 1 with 9 or more stars, each of the first
     * three stars with a non-empty s_mlist becomes its own type 14 row. It is followed by a type 8
     * row with the rest of the first nine, a type 2 row, and a type 8 row with everything after
     * the ninth. For example, 30 stars whose first three all have lists give 3 type 14 rows, a
     * type 8 row of 6, a type 2 row and a type 8 row of 21.
     */
    private void setDataNotify(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> stars) {
        if (mPage == 1) {
            if (stars.size() >= 9) {
                for (int i = 0; i < 3; i++) {
                    if (stars.get(i).getS_mlist().size() > 0) {
                        HomeItem feedItem = new HomeItem();
                        feedItem.type = 14;
                        feedItem.featureData = new ArrayList<>();
                        feedItem.featureData.addAll(stars.get(i).getS_mlist());
                        feedItem.moreTitle = stars.get(i).getStar_name();
                        feedItem.mlist_id = stars.get(i).getId();
                        feedItem.cover = stars.get(i).getCover();
                        feedItem.filter_no = i;
                        dataList.add(feedItem);
                    }
                }
                HomeItem item = new HomeItem();
                item.type = 8;
                item.featureData = new ArrayList<>();
                // Starts at dataList.size(), which is the count of type 14 rows just added to the
                // emptied list; when all three stars had lists, this skips exactly those three.
                item.featureData.addAll(stars.subList(dataList.size(), 9));
                dataList.add(item);
                HomeItem feedItem = new HomeItem();
                feedItem.type = 2;
                dataList.add(feedItem);
                HomeItem item2 = new HomeItem();
                item2.type = 8;
                item2.featureData = new ArrayList<>();
                item2.featureData.addAll(stars.subList(9, stars.size()));
                dataList.add(item2);

            } else {
                // With fewer than 9 stars, page 1 becomes just two rows: one type 8 row holding
                // all of them, then a type 2 row.
                HomeItem item = new HomeItem();
                item.type = 8;
                item.featureData = new ArrayList<>();
                item.featureData.addAll(stars);
                dataList.add(item);
                HomeItem feedItem = new HomeItem();
                feedItem.type = 2;
                dataList.add(feedItem);
            }
        } else {
            // A two-row list is the short page-1 layout, so new stars join its first, type 8 row.
            // Otherwise they join the last row, which in the long layout is the trailing type 8
            // row.
            if (dataList.size() == 2) {
                dataList.get(0).featureData.addAll(stars);
            } else {
                if (stars.size() > 0) {
                    dataList.get(dataList.size() - 1).featureData.addAll(stars);
                }

            }
        }
        mVerAdapter.setDatas(dataList, StringDecoder.decode(new byte[]{}, new byte[]{}), "5", StringDecoder.decode(new byte[]{}, new byte[]{}), "1", "");
        recyclerView.scrollBy(0, 1);
        mVerAdapter.notifyDataSetChanged();
    }

    private void startAdReFresh() {
        // 开始刷新信息流广告
        if (mVerAdapter != null && mVerAdapter.adView != null) {
            mVerAdapter.startADRefresh();
        }
    }

    private void stopAdReFresh() {
        // 停止刷新信息流广告
        if (mVerAdapter != null) {
            mVerAdapter.destroyAd();
        }
    }


    @Override
    public void setViewText() {


    }

    @Override
    protected void lazyLoad() {
        // Fetches only once the view exists and no load has started; a fragment created with
        // forceLoad has already loaded in onViewCreated, so this does nothing for it.
        if (viewCreated && !load) {
            loadData(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h22sickened_press, container, false);
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the RxBus subscription and EventBus registration made for this view, so a
        // recreated view subscribes afresh.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {

        // Requires a parent fragment. The event acts only when both the parent and this fragment
        // are marked visible, so only the shown tab scrolls to the top and refreshes.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(event, EncodedStrings.EVENT_SCROLL_TO_TOP)) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    smartRefreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before loading; a failed load decrements it again.
        mPage++;
        loadData(false);

    }

    @Override
    public void onPause() {
        super.onPause();
        stopAdReFresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to page 1 so the success path clears dataList before adding rows.
        mPage = 1;
        loadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            startAdReFresh();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws when an object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        viewCreated = true;
        // Arguments are read before initview because the adapter is built with tabName.
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            flag = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        initview();
        if (forceLoad == true) {
            loadData(true);
        }
    }

    @OnClick(R.id.dFPE)
    public void retryClick() {
        // Retry always restarts from page 1 and reports the outcome.
        mPage = 1;
        loadData(true);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts ad refreshing when shown and destroys the ad when hidden; mVerAdapter is still
        // null if this runs before the view is created.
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


    Subscription subscribe;

    /**
     * Removes the row at a RemoveItemEvent's position from dataList when that index is in range;
     * null messages and other types are ignored. initview calls this, and onDestroyView
     * unsubscribes.
     */
    public void toSubscribeEvents() {
        subscribe = RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object msg) {
                        if (msg != null) {
                            if (msg instanceof RemoveItemEvent) {
                                RemoveItemEvent event = (RemoveItemEvent) msg;
                                if (dataList != null && dataList.size() > event.position) {
                                    dataList.remove(event.position);
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.mainThread());

    }

}

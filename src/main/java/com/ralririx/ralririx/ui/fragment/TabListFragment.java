/*
 * Shows one tab of a paginated feed in a two-column staggered grid, loaded from a tab-specific URL
 * with request parameters passed in through the fragment arguments. newInstance packs the
 * arguments and onViewCreated reads them back, then initview wires the refresh layout, recycler
 * view and FeedAdapter. loadData posts the query, dealWithData flattens the response into HomeItem
 * rows (banner, shortcut row, section headers, section bodies, a type-2 slot), and setDataNotify
 * hands the shared dataList to the adapter. The page counter is shared state: refresh and retry
 * reset it to 1, load-more increments it, and a failed load rolls it back. One ExoPlayer is
 * rebuilt or released as visibility and lifecycle change, and RxBus/EventBus subscriptions let
 * other screens remove rows or ask for a scroll-to-top refresh.
 */
package com.ralririx.ralririx.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.bean.ParamsBean;
import com.ralririx.ralririx.data.bean.ListPageResponse;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.event.RemoveItemEvent;
import com.ralririx.ralririx.data.event.AdRemoveEvent;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.ui.adapter.FeedAdapter;
import com.ralririx.ralririx.ui.widget.FeedRecyclerView;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.BeanConverter;
import com.ralririx.ralririx.util.PrefKeys;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Acts as its own refresh/load-more listener and as the adapter's "more" click handler, so every
 * user-driven load goes through loadData or one of the onClick request branches.
 */
public class TabListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, FeedAdapter.MoreClickListener {

    @BindView(R.id.dEUp)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dJMz)
    FeedRecyclerView recyclerView;
    @BindView(R.id.dMOC)
    View ly_progress;
    @BindView(R.id.dFPE)
    Button btnRetry;
    @BindView(R.id.dKZk)
    RelativeLayout rootView;
    /**
     * Handle returned by ButterKnife.bind in onCreateView for the views bound above.
     */
    Unbinder unBind;

    /**
     * Set from the boolean argument; when true the first load starts in onViewCreated instead of
     * waiting for lazyLoad, and loadData clears it.
     */
    private boolean forceLoad;
    /**
     * 1-based page of the feed query; 1 means the next response replaces dataList, higher values
     * append to it.
     */
    private int page = 1;
    private int pagesize = 30;
    /**
     * Becomes true on the first loadData call and stays true, so lazyLoad fires at most one
     * request per fragment instance.
     */
    private boolean load = false;
    /**
     * Guards lazyLoad so no request is made before initview has created dataList and the adapter.
     */
    private boolean viewCreated = false;
    private String tabName;
    private String tabUrl;
    private String mBgColor;
    private List<HomeItem> dataList;
    private ExoPlayer mExoPlayer;
    private FeedAdapter radioAdapter;
    /**
     * Marks that the next section header on this load is the first one and gets type -3 instead of
     * 3; only reset on page 1.
     */
    private boolean firstTitle = true;
    /**
     * Stays true until the first successful render in setDataNotify; until then onPause, onStop
     * and the hidden branch of setUserVisibleHint leave the player alone.
     */
    private boolean isFirstShow = true;
    /**
     * Extra query parameters sent with every feed request, read from the serializable argument.
     */
    private ArrayList<ParamsBean.Params> mParams;


    /**
     * Appends rows to dataList (loadData already cleared it when page is 1). Example for page 1
     * with a shortcut list and sections A (type "1"), B (type "7"), C (type "2"): rows become [11,
     * -3 header A, 0 A, 0 B, 2, 3 header C, 0 C], since type "7" gets no header and the type-2 row
     * lands after the section at index 1.
     */
    private void dealWithData(MovieListResponse movieListResponse) {
        if (page == 1) {
            firstTitle = true;
            // The shortcut row (type 11) is only built on page 1, and only when the response
            // carries a non-empty shortcut list.
            if (movieListResponse.getShortcut() != null && movieListResponse.getShortcut().size() > 0) {
                HomeItem shortFeedItem = new HomeItem();
                shortFeedItem.type = 11;
                shortFeedItem.smallTagsData = movieListResponse.getShortcut();
                dataList.add(shortFeedItem);
            }
        }
        for (int i = 0; i < movieListResponse.getData().size(); i++) {
            MovieListResponse.DataBeanX dataBeanX = movieListResponse.getData().get(i);
            // A section whose secname equals this decoded constant becomes a type-4 banner
            // inserted at index 0, ahead of the shortcut row. The continue also skips the type-2
            // insertion below, so a banner at index 1 leaves that page without a type-2 row.
            if (TextUtils.equals(dataBeanX.getSecname(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                HomeItem bannerFeedItem = new HomeItem();
                bannerFeedItem.type = 4;
                bannerFeedItem.videoType = dataBeanX.getInfo_type();
                bannerFeedItem.data_type = dataBeanX.getData_type();
                bannerFeedItem.secname = dataBeanX.getSecname();
                bannerFeedItem.secdisplayname = dataBeanX.getName();
                bannerFeedItem.bannerData = dataBeanX.getData();
                dataList.add(0, bannerFeedItem);
                continue;
            }
            // When the stored preference is set, data_type "4" sections are dropped entirely; like
            // the banner case, this skips the type-2 insertion for that index.
            if (PreferenceUtils.getBoolean2(mActivity, PrefKeys.KEY_SKIP_TYPE4, false) && TextUtils.equals(dataBeanX.getData_type(), "4")) {
                continue;
            }

            // Only data_type values "1" to "11" produce rows; any other value produces nothing but
            // still counts in the index i used for the type-2 placement.
            if (TextUtils.equals("1", dataBeanX.getData_type()) ||
                    TextUtils.equals("2", dataBeanX.getData_type()) || TextUtils.equals("3", dataBeanX.getData_type()) ||
                    TextUtils.equals("4", dataBeanX.getData_type()) || TextUtils.equals("5", dataBeanX.getData_type()) ||
                    TextUtils.equals("6", dataBeanX.getData_type()) || TextUtils.equals("7", dataBeanX.getData_type()) ||
                    TextUtils.equals("8", dataBeanX.getData_type()) || TextUtils.equals("9", dataBeanX.getData_type()) ||
                    TextUtils.equals("10", dataBeanX.getData_type()) || TextUtils.equals("11", dataBeanX.getData_type())) {


                // Types "7", "9", "10" and "11" get a body row but no header row.
                if (!TextUtils.equals("7", dataBeanX.getData_type()) && !TextUtils.equals("9", dataBeanX.getData_type()) && !TextUtils.equals("10", dataBeanX.getData_type()) && !TextUtils.equals("11", dataBeanX.getData_type())) {
                    HomeItem title = new HomeItem();
                    // Because firstTitle is only reset on page 1, later pages continue with type 3
                    // headers unless page 1 produced no header at all.
                    if (firstTitle) {
                        title.type = -3;
                        firstTitle = false;
                    } else {
                        title.type = 3;
                    }
                    title.mlist_id = dataBeanX.getPlaylist_key();
                    title.videoType = dataBeanX.getInfo_type();
                    title.data_type = dataBeanX.getData_type();
                    title.secdisplayname = dataBeanX.getName();
                    title.secname = dataBeanX.getSecname();
                    title.open_mode = dataBeanX.getOpen_mode();

                    // The "see all" label is copied only when the seeall flag is exactly "1";
                    // otherwise moreTitle keeps its default.
                    if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                        title.moreTitle = dataBeanX.getSeeall_value();
                    }
                    dataList.add(title);
                }


                HomeItem feedItem = new HomeItem();
                feedItem.type = 0;
                feedItem.total = dataBeanX.getTotal();
                feedItem.cover = dataBeanX.getCover();
                feedItem.link1 = dataBeanX.getLink1();
                feedItem.link2 = dataBeanX.getLink2();
                feedItem.subtitle = dataBeanX.getSubtitle();
                feedItem.open_mode = dataBeanX.getOpen_mode();
                feedItem.mlist_id = dataBeanX.getPlaylist_key();
                feedItem.secdisplayname = dataBeanX.getName();
                feedItem.secname = dataBeanX.getSecname();
                feedItem.videoType = dataBeanX.getInfo_type();
                if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                    feedItem.moreTitle = dataBeanX.getSeeall_value();
                }
                feedItem.display_type = dataBeanX.getDisplay_type();
                feedItem.data_type = dataBeanX.getData_type();
                // Feature data comes from the first entry of the section's data: its tvshow_info
                // list is preferred, then movies_20, and filter_no records that list's size. Only
                // when data is null or empty are chart entries used instead.
                if (dataBeanX.getData() != null && dataBeanX.getData().size() > 0) {
                    if (dataBeanX.getData().get(0).getTvshow_info() != null && dataBeanX.getData().get(0).getTvshow_info().size() > 0) {
                        feedItem.featureData = dataBeanX.getData().get(0).getTvshow_info();
                        feedItem.filter_no = feedItem.featureData.size();
                    } else if (dataBeanX.getData().get(0).getMovies_20() != null && dataBeanX.getData().get(0).getMovies_20().size() > 0) {
                        feedItem.featureData = dataBeanX.getData().get(0).getMovies_20();
                        feedItem.filter_no = feedItem.featureData.size();
                    }
                } else {
                    if (dataBeanX.getData_charts() != null && dataBeanX.getData_charts().size() > 0) {
                        feedItem.featureChartsData = dataBeanX.getData_charts();
                    }
                }

                // For types "5", "9" and "11" the whole data list is also kept as bannerData, and
                // filter_no is overwritten with its size, replacing any count set from the feature
                // lists above.
                if (TextUtils.equals(dataBeanX.getData_type(), "5") || TextUtils.equals(dataBeanX.getData_type(), "9") || TextUtils.equals(dataBeanX.getData_type(), "11")) {
                    feedItem.bannerData = dataBeanX.getData();
                    if (feedItem.bannerData != null) {
                        feedItem.filter_no = feedItem.bannerData.size();
                    }
                }

                feedItem.moreflag = dataBeanX.getMoreflag();
                dataList.add(feedItem);

            }
            if (page == 1) {
                // On the first page, insert a type-2 item after the second section, or after the last one if there are fewer
                if (movieListResponse.getData().size() >= 2 && i == 1) {
                    HomeItem adFeedItem = new HomeItem();
                    adFeedItem.type = 2;
                    dataList.add(adFeedItem);
                } else if (movieListResponse.getData().size() < 2 && movieListResponse.getData().size() - 1 == i) {
                    HomeItem adFeedItem = new HomeItem();
                    adFeedItem.type = 2;
                    dataList.add(adFeedItem);
                }
            }
        }
        // Rendering happens once per response, after every row has been added.
        setDataNotify();
    }

    /**
     * Ends the load-more spinner; passing false also marks the list as having no more data. No
     * call in this class sets that flag back to false.
     */
    private void finishLoadMore(boolean hasMore) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!hasMore)
                smartRefreshLayout.setNoMoreData(true);
        }
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Builds a fresh player each time, with adaptive track selection and decoder fallback enabled
     * so playback can try another decoder when the first one fails to initialise. Callers release
     * any previous instance first.
     */
    private ExoPlayer getExoPlayer() {
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(mActivity, videoTrackSelectionFactory);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(
                mActivity.getApplicationContext()).setEnableDecoderFallback(true);
        return new ExoPlayer.Builder(mActivity, renderersFactory)
                .setTrackSelector(trackSelector)
                .build();
    }

    /**
     * Must run after the arguments are read, since it uses mBgColor and tabName; Color.parseColor
     * throws IllegalArgumentException for a non-empty string it cannot parse. It also starts the
     * RxBus subscription and creates dataList, which both the loaders and the event handlers rely
     * on.
     */
    private void initview() {
        toSubscribeEvents();
        if (!TextUtils.isEmpty(mBgColor)) {
            rootView.setBackgroundColor(Color.parseColor(mBgColor));
        }
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // A large item cache plus a pool that keeps at most 5 recycled holders of view type 101
        // limit how often rows are re-inflated while scrolling.
        recyclerView.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(101, 5);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mExoPlayer = getExoPlayer();
        // The last argument, 5, is the same location value that the AdRemoveEvent filter in
        // toSubscribeEvents accepts.
        radioAdapter = new FeedAdapter(mActivity, 0, tabName, TextUtils.isEmpty(mBgColor) ? Color.WHITE : Color.parseColor(mBgColor), 5);
        radioAdapter.setOnMoreClick(this);
        radioAdapter.setExoPlayer(mExoPlayer);
        recyclerView.setAdapter(radioAdapter);
    }

    /**
     * Single entry point for feed requests. The report flag decides whether timing and outcome are
     * sent to EventReporter: true for the first load and retry, false for pull-to-refresh and
     * load-more. Setting load here is what stops lazyLoad from requesting again.
     */
    private void loadData(boolean report) {
        load = true;
        forceLoad = false;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        long startTime = System.currentTimeMillis();
        // The request carries the current time in whole seconds as a string.
        long timestamp = System.currentTimeMillis() / 1000;

        ApiRequests.postCustomQuery(tabUrl, mParams, page, pagesize, timestamp + "", "", new ApiCallback() {
            @Override
            public void onSuccess(int code, String result) {
                // Elapsed time runs from just before the request was posted until the callback,
                // and is reported in milliseconds.
                long elapsed = System.currentTimeMillis() - startTime;
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                // The spinner is always released with hasMore true first; the empty-response
                // branch below then calls it again with false to latch the no-more-data state.
                finishLoadMore(true);
                // Clearing only for page 1 is what makes refresh and retry replace the list while
                // load-more appends to it.
                if (page == 1) {
                    dataList.clear();
                }
                MovieListResponse movieListResponse = JsonParser.fromJson(result, MovieListResponse.class);
                // A response that fails to parse, has no data list or has an empty one is treated
                // as the end of the feed and reported with its own outcome code; dealWithData is
                // not called.
                if (movieListResponse != null && movieListResponse.getData() != null && movieListResponse.getData().size() > 0) {
                    if (report)
                        EventReporter.reportNetworkEvent("1", "", tabName, "" + elapsed);
                    dealWithData(movieListResponse);
                } else {
                    finishLoadMore(false);
                    if (report)
                        EventReporter.reportNetworkEvent("3", "", tabName, "" + elapsed);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (report) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    // A -2 failure code is reported separately from other failures, which also
                    // send the error message.
                    if (code == -2) {
                        EventReporter.reportNetworkEvent("2", "", tabName, "" + elapsed);
                    } else {
                        EventReporter.reportNetworkEvent("4", msg, tabName, "" + elapsed);
                    }
                }

                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Rolls back the increment made by onLoadMore, so the next load-more asks for the
                // same page again; for example a failed page 3 leaves page at 2, and the next
                // attempt requests 3.
                if (page > 1) {
                    page--;
                }
                if (btnRetry != null)
                    btnRetry.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Packs the tab's URL, name, force-load flag, background colour and parameter list under
     * decoded keys. onViewCreated must read each value with the matching key for the fragment to
     * receive its configuration.
     */
    public static TabListFragment newInstance(String url, boolean load, String tabName, ArrayList<ParamsBean.Params> params, String bgColor) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), load);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tabName);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), bgColor);
        bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        TabListFragment fragment = new TabListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Skips the request until the view exists and after any load has started, so it triggers at
     * most the first load.
     */
    @Override
    protected void lazyLoad() {
        if (!viewCreated || load)
            return;
        loadData(true);
    }

    /**
     * Handles "more" on a section row. The first branch whose decoded videoType constant matches
     * wins, so the order matters, and the second branch also requires mlist_id "1". Each request
     * sends the item's own page, a page size (9, or 4 for the history branch), mlist_id and
     * filter_no. On success the item's page advances and fetched entries are appended. An empty
     * batch, or a running total equal to the server total, sets moreflag to "0". Example: total 20
     * with 18 held plus 2 received gives 20 == 20. Failures only re-bind the row.
     */
    @Override
    public void onClick(HomeItem feedItem, int position) {
        if (TextUtils.equals(feedItem.videoType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ApiRequests.postRatingSubmit(feedItem.page, 9, feedItem.mlist_id, feedItem.filter_no, new ApiCallback() {
                @Override
                public void onSuccess(int code, String json) {
                    ListPageResponse listPageResponse = JsonParser.fromJson(json, ListPageResponse.class);
                    if (listPageResponse != null && listPageResponse.getData() != null) {
                        feedItem.page++;
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20BeanList = listPageResponse.getData().getStars_info();
                        if (movies20BeanList.size() == 0) {
                            feedItem.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        // This branch appends to bannerData after converting the entries with
                        // BeanConverter, while the other branches append to featureData unchanged.
                        feedItem.bannerData.addAll(BeanConverter.convert(movies20BeanList));
                        if (listPageResponse.getData().getTotal() == feedItem.bannerData.size()) {
                            feedItem.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(feedItem.videoType, StringDecoder.decode(new byte[]{}, new byte[]{}))
                && TextUtils.equals(feedItem.mlist_id, "1")) {
            ApiRequests.postPlayProgress(feedItem.page, 9, feedItem.mlist_id, feedItem.filter_no, new ApiCallback() {
                @Override
                public void onSuccess(int code, String json) {
                    ListPageResponse listPageResponse = JsonParser.fromJson(json, ListPageResponse.class);
                    if (listPageResponse != null && listPageResponse.getData() != null) {
                        feedItem.page++;
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20BeanList = listPageResponse.getData().getMovies_info();
                        if (movies20BeanList.size() == 0) {
                            feedItem.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        feedItem.featureData.addAll(movies20BeanList);
                        if (listPageResponse.getData().getTotal() == feedItem.featureData.size()) {
                            feedItem.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(feedItem.videoType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ApiRequests.postRatingUpdate(feedItem.page, 9, feedItem.mlist_id, feedItem.filter_no, new ApiCallback() {
                @Override
                public void onSuccess(int code, String json) {
                    ListPageResponse listPageResponse = JsonParser.fromJson(json, ListPageResponse.class);
                    if (listPageResponse != null && listPageResponse.getData() != null) {
                        feedItem.page++;
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20BeanList = listPageResponse.getData().getMovies_info();
                        if (movies20BeanList.size() == 0) {
                            feedItem.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        feedItem.featureData.addAll(movies20BeanList);
                        if (listPageResponse.getData().getTotal() == feedItem.featureData.size()) {
                            feedItem.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(feedItem.videoType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ApiRequests.postHistoryUpdate(feedItem.page, 4, feedItem.mlist_id, feedItem.filter_no, new ApiCallback() {
                @Override
                public void onSuccess(int code, String json) {
                    ListPageResponse listPageResponse = JsonParser.fromJson(json, ListPageResponse.class);
                    if (listPageResponse != null && listPageResponse.getData() != null) {
                        feedItem.page++;
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20BeanList = listPageResponse.getData().getMovies_info();
                        if (movies20BeanList.size() == 0) {
                            feedItem.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        feedItem.featureData.addAll(movies20BeanList);
                        if (listPageResponse.getData().getTotal() == feedItem.featureData.size()) {
                            feedItem.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        } else if (TextUtils.equals(feedItem.videoType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ApiRequests.postSubscribeUpdate(feedItem.page, 9, feedItem.mlist_id, feedItem.filter_no, new ApiCallback() {
                @Override
                public void onSuccess(int code, String json) {
                    ListPageResponse listPageResponse = JsonParser.fromJson(json, ListPageResponse.class);
                    if (listPageResponse != null && listPageResponse.getData() != null) {
                        feedItem.page++;
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20BeanList = listPageResponse.getData().getTvshow_info();
                        if (movies20BeanList.size() == 0) {
                            feedItem.moreflag = "0";
                            radioAdapter.notifyItemChanged(position);
                            return;
                        }
                        feedItem.featureData.addAll(movies20BeanList);
                        if (listPageResponse.getData().getTotal() == feedItem.featureData.size()) {
                            feedItem.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the annotated fields to this inflated view; they are unusable before
        // this runs.
        View view = inflater.inflate(R.layout.s2policy_conspired, container, false);
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Releases the player at final teardown, covering paths where onPause or onStop skipped it
     * because isFirstShow was still true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Pairs with the EventBus registration in onViewCreated and the RxBus subscription made in
     * initview, so a recreated view subscribes again without stacking handlers.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only to the refresh-tab event, and only when both the parent fragment and this one
     * are marked visible. autoRefresh ends up in onRefresh, which resets page to 1.
     */
    @Subscribe
    public void onEvent(String event) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() && TextUtils.equals(event, PrefKeys.EVENT_REFRESH_TAB)) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Advances the page before requesting it; the failure callback decrements it again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData(false);
    }

    /**
     * Before the first render, isFirstShow is true, so pausing keeps the player.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isFirstShow) {
            releasePlayer();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData(false);
    }

    /**
     * When the fragment is resumed while marked visible, the old player is released before a new
     * one is built and handed to the adapter, so at most one instance is held; goPlayer then
     * restarts playback and ad refresh resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && radioAdapter != null) {
            releasePlayer();
            mExoPlayer = getExoPlayer();
            radioAdapter.setExoPlayer(mExoPlayer);
            radioAdapter.goPlayer();
            startAdReFresh();
        }
    }

    /**
     * Ad refresh is stopped on every stop, but the player is only released after the first render.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!isFirstShow) {
            releasePlayer();
        }
        stopAdReFresh();
    }

    /**
     * Registration is guarded by isRegistered because EventBus throws when the same subscriber
     * registers twice. The order matters: arguments first, then initview which needs them, then
     * the optional forced first load.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        viewCreated = true;
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tabUrl = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mBgColor = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Unchecked cast; the stored value is the ArrayList passed to newInstance.
            mParams = (ArrayList<ParamsBean.Params>) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        initview();
        if (forceLoad)
            loadData(true);
    }


    /**
     * Retry always restarts from page 1 and reports the outcome.
     */
    @OnClick({R.id.dFPE})
    public void retryClick() {
        page = 1;
        loadData(true);
    }

    /**
     * Can be called before the view exists, so the adapter check gates the player rebuild.
     * mExoPlayer only becomes non-null inside initview, so releasePlayer only reaches the adapter
     * after it has been created.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isFirstShow && radioAdapter != null) {
                releasePlayer();
                mExoPlayer = getExoPlayer();
                radioAdapter.setExoPlayer(mExoPlayer);
                radioAdapter.goPlayer();
            }
            startAdReFresh();
        } else {
            if (!isFirstShow) {
                releasePlayer();
            }
            stopAdReFresh();
        }
    }

    @Override
    public void setViewText() {

    }

    /**
     * Held so onDestroyView can unsubscribe from RxBus.
     */
    Subscription subscribe;

    /**
     * Events arrive on the main thread and are ignored while this fragment is not marked visible.
     * A RemoveItemEvent removes two consecutive entries at its position; an AdRemoveEvent removes
     * one entry, but only for ad location 5. A string event equal to the decoded constant triggers
     * a full adapter refresh; the removals themselves do not notify the adapter in this method.
     */
    public void toSubscribeEvents() {

        subscribe = RxBus.getDefault().
                observable().
                observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object object) {

                if (object == null || !getUserVisibleHint())
                    return;
                if (object instanceof RemoveItemEvent) {
                    RemoveItemEvent removeItemEvent = (RemoveItemEvent) object;
                    if (dataList != null && dataList.size() > removeItemEvent.position) {
                        dataList.remove(removeItemEvent.position);
                        dataList.remove(removeItemEvent.position);
                    }

                } else if (TextUtils.equals(object.toString(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyDataSetChanged();
                    }
                } else if (object instanceof AdRemoveEvent) {
                    AdRemoveEvent adRemoveEvent = (AdRemoveEvent) object;

                    if (adRemoveEvent.adLocation != 5)
                        return;

                    if (dataList != null && dataList.size() > adRemoveEvent.position) {
                        dataList.remove(adRemoveEvent.position);
                    }
                }
            }
        }).subscribe(RxBus.scheduler());
    }

    /**
     * Stops playback, clears the queue, detaches the player from the adapter and only then
     * releases it; nulling the field makes repeated calls do nothing.
     */
    private void releasePlayer() {
        if (mExoPlayer != null) {
            mExoPlayer.stop();
            mExoPlayer.clearMediaItems();
            radioAdapter.removePlayer();
            mExoPlayer.release();
            mExoPlayer = null;
        }
    }

    /**
     * Pushes the current list into the adapter and redraws everything. Clearing isFirstShow here
     * is what enables player release in onPause, onStop and on hide.
     */
    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        recyclerView.scrollBy(0, 1);
        radioAdapter.notifyDataSetChanged();
        isFirstShow = false;
    }

    /**
     * Ad refresh only starts when the adapter already holds an ad view.
     */
    private void startAdReFresh() {
        if (radioAdapter != null && radioAdapter.adView != null) {
            radioAdapter.startADRefresh();
        }
    }

    /**
     * Hiding or stopping the tab destroys the adapter's ad rather than just pausing it.
     */
    private void stopAdReFresh() {
        if (radioAdapter != null) {
            radioAdapter.destroyAd();
        }
    }

}

/*
 * Shows a paged movie list in a pull-to-refresh layout, with five filter bars (sort, genre,
 * release, country, type) that all open one shared popup. onActivityCreated reads the creation
 * arguments and builds the views through initView. It loads at once when forceLoad is set;
 * otherwise lazyLoad starts the first load. Each filter pick, refresh, load-more or retry resets
 * or moves the page counter and then calls loadData, which sends the five filter values to
 * requestApi156. A successful reply refills the five filter adapters from the server's filter
 * lists and appends movie rows to dataList, the list the movie adapter shares and that RxBus
 * remove events trim.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.data.bean.ListItem;
import com.ralririx.ralririx.data.bean.FilterItem;
import com.ralririx.ralririx.data.bean.ScreenResponse;
import com.ralririx.ralririx.data.bean.SearchMovieDetailResponse;
import com.ralririx.ralririx.data.event.RemoveItemEvent;
import com.ralririx.ralririx.ui.adapter.FilterChipAdapter;
import com.ralririx.ralririx.ui.adapter.MovieListAdapter;
import com.ralririx.ralririx.ui.adapter.FilterListAdapter;
import com.ralririx.ralririx.ui.adapter.FilterStatePrefs;
import com.ralririx.ralririx.ui.popwindow.ActionPopupWindow;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.PrefKeys;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.core.json.JsonParser;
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

/**
 * Fragment that keeps the current filter values and page number in fields, so every request path
 * (filter pick, refresh, load-more, retry, lazy load) builds its query from the same state.
 */
public class MovieFilterFragment extends BaseFragment2 implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.dIQA)
    RecyclerView rcyv;
    @BindView(R.id.deJP)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dEzW)
    Button btnRetry;
    @BindView(R.id.dlZz)
    View ly_progress;
    @BindView(R.id.dAsG)
    View ly_no_data;
    @BindView(R.id.ddmw)
    LinearLayout ll_filter;
    @BindView(R.id.dNJt)
    ImageView iv_sort;
    @BindView(R.id.dmDE)
    ImageView iv_genres;
    @BindView(R.id.dNAY)
    ImageView iv_release;
    @BindView(R.id.dkTI)
    ImageView iv_country;
    @BindView(R.id.dIuU)
    ImageView iv_type;
    @BindView(R.id.dHhV)
    TextView tv_sort;
    @BindView(R.id.dJij)
    TextView tv_genres;
    @BindView(R.id.dFRG)
    TextView tv_release;
    @BindView(R.id.dpdN)
    TextView tv_country;
    @BindView(R.id.dEKN)
    TextView tv_type;
    @BindView(R.id.dCfX)
    LinearLayout ll_sort;
    @BindView(R.id.dmkF)
    LinearLayout ll_genres;
    @BindView(R.id.dCiS)
    LinearLayout ll_release;
    @BindView(R.id.dOXg)
    LinearLayout ll_country;
    @BindView(R.id.dLuw)
    LinearLayout ll_type;
    private FilterChipAdapter mAdapterCountry;
    private FilterListAdapter sortAdapter;
    /**
     * One popup hosts all five filter lists; it is nulled in onDestroyView, so the next initView
     * builds a fresh one around the newly inflated header view.
     */
    ActionPopupWindow filterPopup;
    /**
     * Single-column list used for the sort and type choices.
     */
    RecyclerView rv_filter_one;
    /**
     * Three-column grid used for the genre, release and country choices.
     */
    RecyclerView rv_filter_three;
    private View mHeaderViewFilter;
    private FilterChipAdapter releaseAdapter;
    private FilterChipAdapter genresAdapter;
    private FilterListAdapter typeAdapter;

    private String tabName;
    private String listID;
    private boolean forceLoad;
    /**
     * Shared by reference with mVerAdapter, so any change made here shows up in the movie list
     * after a notify.
     */
    private List<ListItem> dataList;
    private MovieListAdapter mVerAdapter;
    /**
     * Data block of the most recent successful reply; setSelectData reads its filter lists.
     */
    private ScreenResponse.MovieOrTVScreenBean1 alldata;
    private int mpageType;
    /**
     * Set by the first loadData so lazyLoad does not start a second initial load; onDestroyView
     * clears it so a recreated view loads again.
     */
    private boolean load = false;
    /**
     * Stays false until onActivityCreated has bound and built the views; lazyLoad does nothing
     * before then.
     */
    private boolean viewCreated = false;

    /**
     * Filter values sent with every request, starting at "100" (orderby at "1"); initView replaces
     * type based on the page type, and a non-empty genre argument replaces genre.
     */
    private String type = "100";
    private String cntyno = "100";
    private String orderby = "1";
    private String pubdate = "100";
    private String genre = "100";

    /**
     * One-based page index; each request asks for page_size (30) items of this page.
     */
    private int page = 1;
    private int page_size = 30;


    @Override
    protected int getLayoutId()
    {
        return R.layout.f13days_number;
    }
    @Override
    protected void setViewText()
    {

    }


    /**
     * Builds the fragment with a page type, an immediate-load flag and a starting genre, all
     * stored in the arguments bundle that onActivityCreated reads back.
     */
    public static MovieFilterFragment newInstance( int pageType, boolean forceLoad, String genre) {
        Bundle args = new Bundle();
        args.putInt(StringResources.decodeKey(new byte[]{}, new byte[]{}), pageType);
        args.putBoolean(StringResources.decodeKey(new byte[]{}, new byte[]{}), forceLoad);
        args.putString(StringResources.decodeKey(new byte[]{}, new byte[]{}), genre);
        MovieFilterFragment fragment = new MovieFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a tab name and a list ID, which reach MovieListAdapter and decide whether loadData
     * reports timing events.
     */
    public static MovieFilterFragment newInstance(int pageType, String genre, String tabName, String listID, boolean forceLoad) {
        Bundle args = new Bundle();
        args.putInt(StringResources.decodeKey(new byte[]{}, new byte[]{}), pageType);
        args.putString(StringResources.decodeKey(new byte[]{}, new byte[]{}), genre);
        args.putString(StringResources.decodeKey(new byte[]{}, new byte[]{}), tabName);
        args.putString(StringResources.decodeKey(new byte[]{}, new byte[]{}), listID);
        args.putBoolean(StringResources.decodeKey(new byte[]{}, new byte[]{}), forceLoad);
        MovieFilterFragment fragment = new MovieFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stops the RxBus subscription, leaves EventBus and clears the popup, load flag and page, so
     * the next view starts again from page 1 and can load again; the filter values are kept.
     */
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        filterPopup = null;
        load = false;
        page = 1;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects a second register call for the same subscriber, so registration happens
        // only when it is not already in place.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            mpageType = getArguments().getInt(StringResources.decodeKey(new byte[]{}, new byte[]{}));
            // Only a non-empty genre argument replaces the default, so a null or empty value keeps
            // "100".
            if (!TextUtils.isEmpty(getArguments().getString(StringResources.decodeKey(new byte[]{}, new byte[]{})))) {
                genre = getArguments().getString(StringResources.decodeKey(new byte[]{}, new byte[]{}));
            }
            tabName = getArguments().getString(StringResources.decodeKey(new byte[]{}, new byte[]{}));
            listID = getArguments().getString(StringResources.decodeKey(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringResources.decodeKey(new byte[]{}, new byte[]{}));
        }
        // Set before initView so that a lazyLoad arriving after this point is allowed to load.
        viewCreated = true;
        initView();
        // loadData clears forceLoad, so this immediate load happens at most once per argument
        // read.
        if (forceLoad) {
            loadData(false, true);
        }

    }

    /**
     * Runs the first load only after the views exist and only if nothing has loaded yet;
     * isInitFilter is true, so the timing report can fire.
     */
    @Override
    protected void lazyLoad() {
        if (!viewCreated) {
            return;
        }
        if (load) {
            return;
        }
        loadData(false, true);
    }

    private void initView() {
        // The RxBus subscription is created here, and onDestroyView disposes of it.
        toSubscribeEvents();

        // The type bar is only made visible when genre is still "100", which means no genre
        // argument overrode the default.
        if (TextUtils.equals(genre, "100")){
            ll_type.setVisibility(View.VISIBLE);
        }
        // Inflated with a null parent; it becomes the popup's content and holds both filter
        // containers.
        mHeaderViewFilter = LayoutInflater.from(getActivity()).inflate(R.layout.x23innately_custom, null);
        rv_filter_one = mHeaderViewFilter.findViewById(R.id.dMGF);
        rv_filter_three = mHeaderViewFilter.findViewById(R.id.dcVX);
        tv_sort.setText(StringResources.getInstance().getString(406));
        tv_genres.setText(StringResources.getInstance().getString(432));
        tv_release.setText(StringResources.getInstance().getString(576));
        tv_country.setText(StringResources.getInstance().getString(678));
        tv_type.setText(StringResources.getInstance().getString(768));

        // Maps the page type to the type filter: pageType 1 or 3 gives "1", 2 gives "2", and
        // anything else (for example 0) gives "100".
        if (mpageType == 1 || mpageType == 3) {
            type = "1";
        } else if (mpageType == 2) {
            type = "2";
        } else {
            type = "100";
        }

        dataList = new ArrayList();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcyv.setLayoutManager(manager);
        // The adapter also receives the derived type, the tab name and the list ID before dataList
        // is attached.
        mVerAdapter = new MovieListAdapter(getActivity(), type, tabName, listID);
        mVerAdapter.setDatas(dataList);
        rcyv.setAdapter(mVerAdapter);


        mAdapterCountry = new FilterChipAdapter(getContext());
        sortAdapter = new FilterListAdapter(getContext());
        typeAdapter = new FilterListAdapter(getContext());
        releaseAdapter = new FilterChipAdapter(getContext());
        genresAdapter = new FilterChipAdapter(getContext());
        rv_filter_one.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_filter_three.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Closing the popup in any way calls resetTvIv, which returns all five bars to their idle
        // colour and arrow.
        if (filterPopup == null) {
            filterPopup = new ActionPopupWindow(mHeaderViewFilter, ll_filter);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetTvIv();
                }
            });
        }

        // Each bar highlights its own label and arrow, puts its adapter into the matching
        // container and hides the other container, so one popup serves all five filters.
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_type.setTextColor(getResources().getColor(R.color.aFL));
                iv_type.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.r11glared_overlay));
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(typeAdapter);

                if (filterPopup != null) {
                    filterPopup.show();
                }
            }
        });
        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sort.setTextColor(getResources().getColor(R.color.aFL));
                iv_sort.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.r11glared_overlay));
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(sortAdapter);

                if (filterPopup != null) {
                    filterPopup.show();
                }

            }
        });

        ll_genres.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                tv_genres.setTextColor(getResources().getColor(R.color.aFL));
                iv_genres.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.r11glared_overlay));
                rv_filter_three.setAdapter(genresAdapter);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (filterPopup != null) {
                    filterPopup.show();
                }
            }
        });

        ll_release.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                tv_release.setTextColor(getResources().getColor(R.color.aFL));
                iv_release.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.r11glared_overlay));
                rv_filter_three.setAdapter(releaseAdapter);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (filterPopup != null) {
                    filterPopup.show();
                }
            }
        });
        ll_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_country.setTextColor(getResources().getColor(R.color.aFL));
                iv_country.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.r11glared_overlay));
                rv_filter_three.setAdapter(mAdapterCountry);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (filterPopup != null) {
                    filterPopup.show();
                }
            }
        });
        // Tapping the popup content outside the lists hides both containers.
        mHeaderViewFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rv_filter_one.setVisibility(View.GONE);
                rv_filter_three.setVisibility(View.GONE);
            }
        });

        // Each choice stores its id in the matching filter field and goes back to page 1. It loads
        // with init=true, so a non-empty result scrolls to the top, and with isInitFilter=false,
        // so no timing event is reported.
        mAdapterCountry.setItemClickLister(new FilterChipAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                page = 1;
                cntyno = item.id;
                loadData(true, false);
            }
        });
        typeAdapter.setItemClickLister(new FilterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                type = item.id;
                page = 1;
                loadData(true, false);
            }
        });

        sortAdapter.setItemClickLister(new FilterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                orderby = item.id;
                page = 1;
                loadData(true, false);
            }
        });

        releaseAdapter.setItemClickLister(new FilterChipAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                pubdate = item.id;
                page = 1;
                loadData(true, false);
            }
        });

        genresAdapter.setItemClickLister(new FilterChipAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                genre = item.id;
                page = 1;
                loadData(true, false);
            }
        });

        ll_filter.setVisibility(View.VISIBLE);
    }


    /**
     * The page advances before the request; if it fails, onFailed steps it back (page 3 fails, so
     * page returns to 2).
     */
    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        page = page + 1;
        loadData(false, false);
    }

    /**
     * Page 1 makes onSuccess clear dataList before the new rows are added.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;

        loadData(false, false);
    }

    /**
     * The null check lets the network callbacks call this even when the bound layout is null.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * true re-enables load-more and false marks the end of the data; onSuccess always passes true
     * first, then passes false when a page comes back empty.
     */
    private void finishLoadMore(boolean refreshYes) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (refreshYes) {
                smartRefreshLayout.setNoMoreData(false);
            } else {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Puts every bar back to its idle arrow and text colour; the popup's dismiss listener calls
     * it.
     */
    private void resetTvIv() {
        iv_sort.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.x5auto_gentlest));
        iv_genres.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.x5auto_gentlest));
        iv_release.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.x5auto_gentlest));
        iv_country.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.x5auto_gentlest));
        iv_type.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getAppContext(), R.drawable.x5auto_gentlest));
        tv_sort.setTextColor(getResources().getColor(R.color.ahh));
        tv_genres.setTextColor(getResources().getColor(R.color.ahh));
        tv_release.setTextColor(getResources().getColor(R.color.ahh));
        tv_country.setTextColor(getResources().getColor(R.color.ahh));
        tv_type.setTextColor(getResources().getColor(R.color.ahh));
    }

    /**
     * Restarts from page 1 with scroll-to-top and timing reporting turned on.
     */
    @OnClick(R.id.dEzW)
    public void retryClick() {
        page = 1;
        loadData(true, true);
    }

    /**
     * init scrolls the list to the top when movies arrive; isInitFilter, together with a non-empty
     * tabName, turns on the EventReporter timing events. The filter values are also copied into
     * FilterStatePrefs' static fields before each request.
     */
    private void loadData(boolean init, final boolean isInitFilter) {
        final long startTime = System.currentTimeMillis();
        load = true;
        forceLoad = false;
        FilterStatePrefs.ORDERBY = orderby;
        FilterStatePrefs.COUNTRY = cntyno;
        FilterStatePrefs.RELEASE = pubdate;
        FilterStatePrefs.GENRES = genre;
        FilterStatePrefs.TYPE = type;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // Calls reset on the popup before the request is sent.
        if (filterPopup != null) {
            filterPopup.reset();
        }
        // Argument order is orderby, type, genre, pubdate, page, page_size, cntyno and then a
        // constant 0.
        ApiRequests.requestApi156(orderby, type, genre, pubdate, page, page_size, cntyno, 0, new ResultCallback() {
            @Override
            public void onSuccess(int code, String json) {
                final long endTime = System.currentTimeMillis();
                // Milliseconds from the start of loadData to the reply; this is the value sent
                // with the timing events.
                final long delatTime = endTime - startTime;
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Clearing happens before parsing, so a page-1 reply that does not parse leaves
                // dataList empty.
                if (page == 1) {
                    dataList.clear();
                }
                ScreenResponse response = JsonParser.fromJson(json, ScreenResponse.class);
                if ((response != null) && response.data!=null) {
                    // Success codes sent to reportBannerClick: "1" when the reply has a data block
                    // and "3" when it does not; onFailed sends "2" for code -2 and "4", with the
                    // message, for any other failure.
                    if (isInitFilter && !TextUtils.isEmpty(tabName)) {
                        EventReporter.reportBannerClick("1", "", tabName, "" + delatTime);
                    }
                    alldata = response.data;
                    // The filter adapters are refreshed from this reply before its movies are
                    // added.
                    setSelectData();
                    List<SearchMovieDetailResponse.SearchMovieDetailBean2> list = response.data.minfo;
                    if (list != null && list.size() > 0) {
                        ly_no_data.setVisibility(View.GONE);
                        setDataNotify(response.data.minfo);
                        if (init) {
                            rcyv.scrollToPosition(0);
                        }
                    } else {
                        // An empty first page shows the no-data view, while an empty later page
                        // keeps it hidden. In both cases load-more is marked finished, and
                        // setDataNotify(null) only redraws the lists.
                        if (page == 1) {
                            ly_no_data.setVisibility(View.VISIBLE);
                        } else {
                            ly_no_data.setVisibility(View.GONE);
                        }
                        finishLoadMore(false);
                        setDataNotify(null);
                    }
                } else {
                    if (isInitFilter && !TextUtils.isEmpty(tabName)) {
                        EventReporter.reportBannerClick("3", "", tabName, "" + delatTime);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isInitFilter && !TextUtils.isEmpty(tabName)) {
                    final long endTime = System.currentTimeMillis();
                    final long delatTime = endTime - startTime;
                    if (code == -2) {
                        EventReporter.reportBannerClick("2", "", tabName, "" + delatTime);
                    } else {
                        EventReporter.reportBannerClick("4", msg, tabName, "" + delatTime);
                    }
                }
                if (btnRetry != null)
                    btnRetry.setVisibility(View.VISIBLE);
                if (ly_progress != null)
                    ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again; page 1 is left as it is.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * For each of the five server lists, flags the first item whose id equals the current value
     * and shows its title on the bar, or the stock string when the id is "100" (sort always shows
     * the title). If no item matches, the bar text is left unchanged. All five adapters then
     * receive the server lists.
     */
    private void setSelectData() {
        ScreenResponse.MovieOrTVScreenBean2 filters = alldata.filter;
        for (FilterItem fo : filters.country) {
            if (fo.id.equals(cntyno)) {
                if (TextUtils.equals(fo.id, "100")) {
                    tv_country.setText(StringResources.getInstance().getString(678));
                } else {
                    tv_country.setText(fo.title);
                }
                fo.isselect = true;
                break;
            }
        }
        for (FilterItem fo : filters.type) {
            if (fo.id.equals(type)) {
                if (TextUtils.equals(fo.id, "100")) {
                    tv_type.setText(StringResources.getInstance().getString(768));
                } else {
                    tv_type.setText(fo.title);
                }
                fo.isselect = true;
                break;
            }
        }
        for (FilterItem fo : filters.orderby) {
            if (fo.id.equals(orderby)) {
                fo.isselect = true;
                tv_sort.setText(fo.title);
                break;
            }
        }
        for (FilterItem fo : filters.pub) {
            if (fo.id.equals(pubdate)) {
                fo.isselect = true;
                if (TextUtils.equals(fo.id, "100")) {
                    tv_release.setText(StringResources.getInstance().getString(576));
                } else {
                    tv_release.setText(fo.title);
                }
                break;
            }
        }
        for (FilterItem fo : filters.genre) {
            if (fo.id.equals(genre)) {
                fo.isselect = true;
                if (TextUtils.equals(fo.id, "100")) {
                    tv_genres.setText(StringResources.getInstance().getString(432));
                } else {
                    tv_genres.setText(fo.title);
                }
                break;
            }
        }
        mAdapterCountry.setDatas(filters.country);
        sortAdapter.setDatas(filters.orderby);
        releaseAdapter.setDatas(filters.pub);
        genresAdapter.setDatas(filters.genre);
        typeAdapter.setDatas(filters.type);
    }


    /**
     * On page 1, a list of 9 or more movies is split into three rows: the first nine in one type-7
     * row, then the type-2 row, then the rest as a second type-7 row (30 movies give rows of 9 and
     * 21; exactly 9 give an empty third row). Fewer than 9 give one type-7 row followed by the
     * type-2 row. Later pages append one type-7 row holding the whole page, and null adds nothing.
     */
    private void setDataNotify(List<SearchMovieDetailResponse.SearchMovieDetailBean2> movies) {
        if (movies != null) {
            if (page == 1) {

                // On the first page a type-2 row is placed after the first nine movies
                if(movies.size()>=9){
                    ListItem moviesItem = new ListItem();
                    moviesItem.type = 7;
                    moviesItem.SearchData = new ArrayList<>();
                    moviesItem.SearchData.addAll(movies.subList(0, 9));
                    dataList.add(moviesItem);
                    ListItem Recommended = new ListItem();
                    Recommended.type = 2;
                    dataList.add(Recommended);
                    ListItem presetRec = new ListItem();
                    presetRec.type = 7;
                    presetRec.SearchData = new ArrayList<>();
                    presetRec.SearchData.addAll(movies.subList(9, movies.size()));
                    dataList.add(presetRec);
                }else{

                    ListItem moviesItem = new ListItem();
                    moviesItem.type = 7;
                    moviesItem.SearchData = new ArrayList<>();
                    moviesItem.SearchData.addAll(movies);
                    dataList.add(moviesItem);
                    ListItem Recommended = new ListItem();
                    Recommended.type = 2;
                    dataList.add(Recommended);
                }

            } else {
                ListItem mlistCommonItem = new ListItem();
                mlistCommonItem.type = 7;
                mlistCommonItem.SearchData = new ArrayList<>();
                mlistCommonItem.SearchData.addAll(movies);
                dataList.add(mlistCommonItem);

            }
        }
        // The filter adapters are notified too, so the isselect flags set by setSelectData show up
        // in their lists.
        mVerAdapter.setDatas(dataList);

        mVerAdapter.notifyDataSetChanged();

        mAdapterCountry.notifyDataSetChanged();
        sortAdapter.notifyDataSetChanged();
        releaseAdapter.notifyDataSetChanged();
        genresAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();

    }

    /**
     * Becoming visible restarts the ad refresh if the adapter holds an ad view; becoming hidden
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

    /**
     * Acts only when both this fragment and its parent are visible: a matching event scrolls to
     * the top and starts an automatic refresh, which reaches onRefresh and reloads page 1.
     */
    @Subscribe
    public void onEvent(String event) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(event, PrefKeys.encodedText93)) {
                if (rcyv != null) {
                    rcyv.scrollToPosition(0);
                    smartRefreshLayout.autoRefresh();
                }
            }
        }


    }
    /**
     * Kept so that onDestroyView can unsubscribe.
     */
    Subscription subscribe;

    /**
     * Receives RxBus events on the main thread and skips null items. For a RemoveItemEvent it
     * removes the dataList row at the given position, and ignores positions at or beyond the list
     * size.
     */
    public void toSubscribeEvents() {
        subscribe = RxBus.getBus().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object item) {
                        if (item == null) {
                            return;
                        }
                        if (item instanceof RemoveItemEvent) {
                            RemoveItemEvent wrapper = (RemoveItemEvent) item;
                            if (dataList == null || dataList.size() <= wrapper.position) {
                                return;
                            }
                            dataList.remove(wrapper.position);
                        }
                    }
                }).subscribe(RxBus.mainScheduler());
    }

}

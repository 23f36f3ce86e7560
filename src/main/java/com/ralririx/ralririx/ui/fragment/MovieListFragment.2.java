/*
 * Shows a paged, filterable list of movie and TV results inside a pull-to-refresh layout. The
 * current filter choices for type, country, sort order, release year and genre are kept as string
 * ids in fields. Tapping a filter header opens one shared popup that shows one of two recycler
 * views with the right adapter. Picking an item resets the page to 1 and calls loadData. loadData
 * sends the filters to ApiRequests.requestApi156. On success, setSelectData marks the chosen
 * filter items and setDataNotify appends rows for MovieAdapter. The first load runs from lazyLoad
 * once onViewCreated has read the arguments and run initView, or at once when forceLoad is set. An
 * RxBus subscription removes rows by position, and an EventBus string message scrolls to the top
 * and refreshes.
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
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.data.bean.ListItem;
import com.ralririx.ralririx.data.bean.FilterItem;
import com.ralririx.ralririx.data.bean.ScreenResponse;
import com.ralririx.ralririx.data.bean.SearchMovieDetailResponse;
import com.ralririx.ralririx.data.event.RemoveItemEvent;
import com.ralririx.ralririx.ui.adapter.FilterAdapter2;
import com.ralririx.ralririx.ui.adapter.MovieAdapter;
import com.ralririx.ralririx.ui.adapter.FilterTypeAdapter;
import com.ralririx.ralririx.ui.adapter.SearchBeanAdapter;
import com.ralririx.ralririx.ui.popwindow.FilterPopupWindow;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.AppContext;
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
 * Acts as its own refresh and load-more listener, so SmartRefreshLayout gestures arrive at
 * onRefresh and onLoadMore. It supplies getLayoutId, lazyLoad and setViewText to BaseFragment2.
 */
public class MovieListFragment extends BaseFragment2 implements OnRefreshListener, OnLoadMoreListener {
    /**
     * ButterKnife binds these views from the layout given by getLayoutId. initView uses them
     * without null checks, so they must be bound before onViewCreated calls it.
     */
    @BindView(R.id.dJMz)
    RecyclerView rcyv;
    @BindView(R.id.dDms)
    LinearLayout ll_filter;
    @BindView(R.id.dCyd)
    LinearLayout ll_sort;
    @BindView(R.id.dFAI)
    TextView tv_type;
    @BindView(R.id.dKhw)
    TextView tv_genres;
    @BindView(R.id.dGky)
    TextView tv_release;
    @BindView(R.id.diTu)
    TextView tv_sort;
    @BindView(R.id.dQdu)
    TextView tv_country;
    @BindView(R.id.dJQF)
    ImageView iv_type;
    @BindView(R.id.dnvj)
    ImageView iv_genres;
    @BindView(R.id.dOUu)
    ImageView iv_release;
    @BindView(R.id.dnMY)
    LinearLayout ll_type;
    @BindView(R.id.dNbc)
    LinearLayout ll_genres;
    @BindView(R.id.ddES)
    LinearLayout ll_release;
    @BindView(R.id.dqYb)
    LinearLayout ll_country;
    @BindView(R.id.dpHF)
    ImageView iv_sort;
    @BindView(R.id.dlyi)
    ImageView iv_country;
    @BindView(R.id.dFPE)
    Button btnRetry;
    @BindView(R.id.dEUp)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.dAXt)
    View ly_no_data;
    @BindView(R.id.dMOC)
    View ly_progress;

    /**
     * Built once in initView over mHeaderViewFilter and anchored at ll_filter. All five filter
     * headers share it, and its dismiss listener puts every header back to the idle look.
     */
    FilterPopupWindow instance;
    /**
     * rv_filter_one is a single-column list used for type and sort. rv_filter_three is a
     * three-column grid used for genre, release year and country.
     */
    RecyclerView rv_filter_one, rv_filter_three;
    /**
     * Set true when any request starts and cleared in onDestroyView. lazyLoad fetches only while
     * it is false, so the visible-tab load happens once per created view.
     */
    private boolean load = false;
    /**
     * Set in onViewCreated just before initView, so lazyLoad cannot start a request while the
     * views and adapters don't exist yet.
     */
    private boolean viewCreated = false;
    /**
     * Rows shown by MovieAdapter. A successful page-1 response clears it, and each later page
     * appends one row.
     */
    private List<ListItem> dataList;
    private MovieAdapter mVerAdapter;
    private FilterTypeAdapter mOrderAdapter, mTypeAdapter;
    private FilterAdapter2 mReleaseAdapter, mGenreAdapter, mAdapterCountry;
    private View mHeaderViewFilter;
    /**
     * Data from the last parsed response. setSelectData reads its filter lists, so it must be
     * assigned before that call.
     */
    private ScreenResponse.MovieOrTVScreenBean1 alldata;
    //筛选条件
    private String type = "100"; //类型
    /**
     * When any of these ids other than orderby is "100", setSelectData shows the default header
     * label from StringDecoder instead of the item's title.
     */
    private String cntyno = "100";  //国家
    private String orderby = "1";  //排序
    private String pubdate = "100";//年份
    private String genre = "100";//风格

    /**
     * One-based page number. onLoadMore raises it, refresh, retry and filter picks reset it to 1,
     * and a failed request for a page above 1 lowers it again.
     */
    private int page = 1;
    private final int page_size = 30;

    /**
     * Read from the arguments. initView maps it to the starting type: 1 or 3 give "1", 2 gives
     * "2", and anything else gives "100".
     */
    private int mpageType;
    private String tabName;
    private String listID ;
    /**
     * When true, onViewCreated loads at once without waiting for lazyLoad. loadData clears it at
     * the start of every request.
     */
    private boolean forceLoad;

    /**
     * Ends the load-more footer animation. hasMore false marks the list as having no more data.
     * onSuccess first calls this with true and then again with false when a page comes back empty,
     * so the later call wins.
     */
    private void finishLoadMore(boolean hasMore) {
        // Skips the work when the refresh layout isn't bound.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (hasMore) {
                smartRefreshLayout.setNoMoreData(false);
            } else {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void initView() {
        // Subscribes to RxBus before any data exists. onDestroyView disposes the subscription.
        toSubscribeEvents();
        if (TextUtils.equals(genre, "100")) {
            ll_type.setVisibility(View.VISIBLE);
        }
        // Inflated with no parent because it becomes the popup's content. Both filter recycler
        // views live inside it.
        mHeaderViewFilter = LayoutInflater.from(getActivity()).inflate(R.layout.l25agreeably_rigged, null);
        rv_filter_one = mHeaderViewFilter.findViewById(R.id.dNWS);
        rv_filter_three = mHeaderViewFilter.findViewById(R.id.dCom);
        // Sets the default header labels from StringDecoder ids. setSelectData reuses the same ids
        // whenever a filter is at "100".
        tv_sort.setText(StringDecoder.getInstance().getString(406));
        tv_genres.setText(StringDecoder.getInstance().getString(432));
        tv_release.setText(StringDecoder.getInstance().getString(576));
        tv_country.setText(StringDecoder.getInstance().getString(678));
        tv_type.setText(StringDecoder.getInstance().getString(768));
        // Worked example: mpageType 3 sets type to "1" before the adapter is built, so the first
        // request asks for type "1".
        int pageType = mpageType;
        if (pageType == 1 || pageType == 3) {
            type = "1";
        } else if (pageType == 2) {
            type = "2";
        } else {
            type = "100";
        }
        // A new list each time the view is created, passed to the adapter by reference. Later
        // clears and appends in setDataNotify act on this same list.
        dataList = new ArrayList<>();

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rcyv.setLayoutManager(linearLayoutManager);
        // The adapter receives type as computed above, plus tabName and listID taken from the
        // arguments in onViewCreated.
        mVerAdapter = new MovieAdapter(getActivity(), type,tabName,listID);
        mVerAdapter.setDatas(dataList);
        rcyv.setAdapter(mVerAdapter);

        // Type and sort use FilterTypeAdapter in the single-column list. Country, release year and
        // genre use FilterAdapter2 in the grid. Their data arrives later, from setSelectData.
        mAdapterCountry = new FilterAdapter2(getContext());
        mOrderAdapter = new FilterTypeAdapter(getContext());
        mTypeAdapter = new FilterTypeAdapter(getContext());
        mReleaseAdapter = new FilterAdapter2(getContext());
        mGenreAdapter = new FilterAdapter2(getContext());

        rv_filter_one.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv_filter_three.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // The null check keeps a single popup on this fragment instance.
        if (instance == null) {
            instance = new FilterPopupWindow(mHeaderViewFilter, ll_filter);
            instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetTvIv();
                }
            });
        }

        // Each header click does the same steps. It highlights its own label with colour aFl and
        // the open-arrow drawable, shows the matching recycler view and hides the other, attaches
        // its adapter, then shows the popup. The dismiss listener undoes the highlight for all
        // headers through resetTvIv.
        ll_type.setOnClickListener(new View.OnClickListener() { //类型
            @Override
            public void onClick(View view) {
                tv_type.setTextColor(getResources().getColor(R.color.aFl));
                iv_type.setImageDrawable(AppCompatResources.getDrawable(AppContext.getContext(),R.drawable.w12quartile_called));
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(mTypeAdapter);
                if (instance != null) {
                    instance.show();
                }
            }
        });

        ll_sort.setOnClickListener(new View.OnClickListener() {  //排序
            @Override
            public void onClick(View view) {
                tv_sort.setTextColor(getResources().getColor(R.color.aFl));
                iv_sort.setImageDrawable(AppCompatResources.getDrawable(AppContext.getContext(),R.drawable.w12quartile_called));
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(mOrderAdapter);
                if (instance != null) {
                    instance.show();
                }
            }
        });

        // Genre, release year and country use the three-column grid. Here the adapter is attached
        // before the grid is made visible.
        ll_genres.setOnClickListener(new View.OnClickListener() {//风格
            @Override
            public void onClick(View view) {
                tv_genres.setTextColor(getResources().getColor(R.color.aFl));
                iv_genres.setImageDrawable(AppCompatResources.getDrawable(AppContext.getContext(),R.drawable.w12quartile_called));
                rv_filter_three.setAdapter(mGenreAdapter);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (instance != null) {
                    instance.show();
                }
            }
        });

        ll_release.setOnClickListener(new View.OnClickListener() {//年份
            @Override
            public void onClick(View view) {
                tv_release.setTextColor(getResources().getColor(R.color.aFl));
                iv_release.setImageDrawable(AppCompatResources.getDrawable(AppContext.getContext(),R.drawable.w12quartile_called));
                rv_filter_three.setAdapter(mReleaseAdapter);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (instance != null) {
                    instance.show();
                }
            }
        });

        ll_country.setOnClickListener(new View.OnClickListener() { //国家
            @Override
            public void onClick(View view) {
                tv_country.setTextColor(getResources().getColor(R.color.aFl));
                iv_country.setImageDrawable(AppCompatResources.getDrawable(AppContext.getContext(),R.drawable.w12quartile_called));
                rv_filter_three.setAdapter(mAdapterCountry);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (instance != null) {
                    instance.show();
                }
            }
        });

        // A tap on the popup's content outside the lists hides both recycler views.
        mHeaderViewFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rv_filter_one.setVisibility(View.GONE);
                rv_filter_three.setVisibility(View.GONE);
            }
        });

        // Every filter pick follows one pattern. It stores the chosen id, resets page to 1 and
        // calls loadData(true, false), which scrolls to the top on results, sends no network
        // report, and dismisses the popup.
        mAdapterCountry.setItemClickLister(new FilterAdapter2.OnFilterClickListener() { //国家
            @Override
            public void onFilterClick(FilterItem filterItem) {
                page = 1;
                cntyno = filterItem.id;
                loadData(true, false);
            }
        });
        mTypeAdapter.setItemClickLister(new FilterTypeAdapter.OnFilterTypeClickListener() {
            @Override
            public void onFilterTypeClick(FilterItem filterTypeItem) {
                type = filterTypeItem.id;
                page = 1;
                loadData(true, false);
            }
        });
        mOrderAdapter.setItemClickLister(new FilterTypeAdapter.OnFilterTypeClickListener() {
            @Override
            public void onFilterTypeClick(FilterItem filterTypeItem) {
                orderby = filterTypeItem.id;
                page = 1;
                loadData(true, false);
            }
        });
        mReleaseAdapter.setItemClickLister(new FilterAdapter2.OnFilterClickListener() {
            @Override
            public void onFilterClick(FilterItem item) {
                pubdate = item.id;
                page = 1;
                loadData(true, false);
            }
        });

        mGenreAdapter.setItemClickLister(new FilterAdapter2.OnFilterClickListener() { //风格
            @Override
            public void onFilterClick(FilterItem item) {
                genre = item.id;
                page = 1;
                loadData(true, false);
            }
        });
        // Filter bar is shown only after all listeners and adapters are wired.
        ll_filter.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fragment with page type, force-load flag and genre. tabName and listID are never
     * put in this bundle, so later network reports in loadData are skipped, since they need a
     * non-empty tabName. The keys come from StringDecoder and must match the ones read back in
     * onViewCreated.
     */
    public static MovieListFragment newInstance(int mPageType, boolean ForceLoad,  String Genre) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), mPageType);
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), ForceLoad);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Genre);
        MovieListFragment fragment = new MovieListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the shorter overload, plus tabName and listID. MovieAdapter receives both, and
     * tabName also turns on network event reporting.
     */
    public static MovieListFragment newInstance(int mPageType,  String Genre,String tabNmae,String listID,boolean ForceLoad) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), mPageType);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Genre);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tabNmae);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), listID);
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), ForceLoad);
        MovieListFragment fragment = new MovieListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u8topic_constrain;
    }

    /**
     * Restores all five headers to colour aIr and the closed-arrow drawable, whichever one was
     * opened. It runs when the popup is dismissed.
     */
    private void resetTvIv() {
        iv_sort.setImageDrawable(AppCompatResources.getDrawable(AppContext.getContext(),R.drawable.z14open_status));
        iv_genres.setImageDrawable(AppCompatResources.getDrawable(AppContext.getContext(),R.drawable.z14open_status));
        iv_release.setImageDrawable(AppCompatResources.getDrawable(AppContext.getContext(),R.drawable.z14open_status));
        iv_country.setImageDrawable(AppCompatResources.getDrawable(AppContext.getContext(),R.drawable.z14open_status));
        iv_type.setImageDrawable(AppCompatResources.getDrawable(AppContext.getContext(),R.drawable.z14open_status));
        tv_sort.setTextColor(getResources().getColor(R.color.aIr));
        tv_genres.setTextColor(getResources().getColor(R.color.aIr));
        tv_release.setTextColor(getResources().getColor(R.color.aIr));
        tv_country.setTextColor(getResources().getColor(R.color.aIr));
        tv_type.setTextColor(getResources().getColor(R.color.aIr));
    }

    /**
     * 更新数据
     */
    private void setDataNotify(List<SearchMovieDetailResponse.SearchMovieDetailBean2> movieDetailBeans) {

        // Row layout: page 1 with at least 9 results gives a type-7 row with the first 9, then a
        // type-2 row, then a type-7 row with the rest. For example, 30 results give rows of 9,
        // separator, 21, and exactly 9 results give a third row with no items. Page 1 with 1 to 8
        // results gives one type-7 row and the type-2 row. Later pages append one type-7 row
        // holding the whole page. onSuccess clears the list first on page 1.
        if (movieDetailBeans != null) {
            if (page == 1) {
                if (movieDetailBeans.size() >= 9) {
                    ListItem itemP = new ListItem();
                    itemP.type = 7;
                    itemP.SearchData = new ArrayList<>();
                    itemP.SearchData.addAll(movieDetailBeans.subList(0, 9));
                    dataList.add(itemP);

                    ListItem listItem = new ListItem();
                    listItem.type = 2;
                    dataList.add(listItem);

                    ListItem itemN = new ListItem();
                    itemN.type = 7;
                    itemN.SearchData = new ArrayList<>();
                    itemN.SearchData.addAll(movieDetailBeans.subList(9, movieDetailBeans.size()));
                    dataList.add(itemN);
                } else {
                    ListItem itemP = new ListItem();
                    itemP.type = 7;
                    itemP.SearchData = new ArrayList<>();
                    itemP.SearchData.addAll(movieDetailBeans);
                    dataList.add(itemP);

                    ListItem listItem = new ListItem();
                    listItem.type = 2;
                    dataList.add(listItem);
                }
            } else {
                ListItem item = new ListItem();
                item.type = 7;
                item.SearchData = new ArrayList<>();
                item.SearchData.addAll(movieDetailBeans);
                dataList.add(item);
            }
        }

        // Runs even for null input, so an empty response still refreshes the list. The filter
        // adapters are notified too because setSelectData has just changed their items' isselect
        // flags.
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
        mAdapterCountry.notifyDataSetChanged();
        mOrderAdapter.notifyDataSetChanged();
        mReleaseAdapter.notifyDataSetChanged();
        mGenreAdapter.notifyDataSetChanged();
        mTypeAdapter.notifyDataSetChanged();
    }


    /**
     * 标记当前选中的筛选项并更新筛选标题
     */
    private void setSelectData() {
        // For each filter group, the first item whose id equals the current value is marked
        // selected and its title goes on the header. When nothing matches, that header and its
        // items stay as they were. The sort header always shows the item title, because it has no
        // "100" default case.
        ScreenResponse.MovieOrTVScreenBean2 screenbean = alldata.filter;
        for (FilterItem countrybean : screenbean.country) {//国家
            if (countrybean.id.equals(cntyno)) {
                if (TextUtils.equals(countrybean.id, "100")) {
                    tv_country.setText(StringDecoder.getInstance().getString(678));
                } else {
                    tv_country.setText(countrybean.title);
                }
                countrybean.isselect = true;
                break;
            }
        }

        for (FilterItem typebean : screenbean.type) {//类型
            if (typebean.id.equals(type)) {
                if (TextUtils.equals(typebean.id, "100")) {
                    tv_type.setText(StringDecoder.getInstance().getString(768));
                } else {
                    tv_type.setText(typebean.title);
                }
                typebean.isselect = true;
                break;
            }
        }

        for (FilterItem orderbean : screenbean.orderby) {//排序
            if (orderbean.id.equals(orderby)) {
                orderbean.isselect = true;
                tv_sort.setText(orderbean.title);
                break;
            }
        }

        for (FilterItem publdbean : screenbean.pub) {//年份
            if (publdbean.id.equals(pubdate)) {
                publdbean.isselect = true;
                if (TextUtils.equals(publdbean.id, "100")) {
                    tv_release.setText(StringDecoder.getInstance().getString(576));
                } else {
                    tv_release.setText(publdbean.title);
                }
                break;
            }
        }

        for (FilterItem genrebean : screenbean.genre) {//风格
            if (genrebean.id.equals(genre)) {
                genrebean.isselect = true;
                if (TextUtils.equals(genrebean.id, "100")) {
                    tv_genres.setText(StringDecoder.getInstance().getString(432));
                } else {
                    tv_genres.setText(genrebean.title);
                }
                break;
            }
        }

        // Hands the response's filter lists to the five adapters. setDataNotify later notifies
        // them.
        mAdapterCountry.setDatas(screenbean.country);
        mOrderAdapter.setDatas(screenbean.orderby);
        mReleaseAdapter.setDatas(screenbean.pub);
        mGenreAdapter.setDatas(screenbean.genre);
        mTypeAdapter.setDatas(screenbean.type);
    }


    @Override
    protected void lazyLoad() {
        // Runs the first load with reporting on, but only after onViewCreated has built the views
        // and only when no request has started for this view.
        if (viewCreated) {
            if (!load)
                loadData(false, true);
        }
    }

    @Override
    protected void setViewText() {

    }


    /**
     * isScrollTop scrolls to the first row after a non-empty result. isReport lets EventReporter
     * record the outcome and elapsed time, but only when tabName is non-empty.
     */
    private void loadData(final boolean isScrollTop, final boolean isReport) {
        final long startTime=System.currentTimeMillis();
        // Marked before the request is sent, so lazyLoad won't start a second one while this is in
        // flight.
        load = true;
        forceLoad = false;
        // Copies the current filters into SearchBeanAdapter static fields. These fields are shared
        // by every instance, so the most recent loadData call wins.
        SearchBeanAdapter.ORDERBY = orderby;
        SearchBeanAdapter.COUNTRY = cntyno;
        SearchBeanAdapter.RELEASE = pubdate;
        SearchBeanAdapter.GENRES = genre;
        SearchBeanAdapter.TYPE = type;
        // Shows the progress view, hides retry, and closes the filter popup before the request is
        // sent.
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        if (instance != null) {
            instance.dismiss();
        }
        ApiRequests.requestApi156(orderby, type, genre, pubdate, page, page_size, cntyno, 0,new ApiCallback() {
            @Override
            public void onSuccess(int code ,String data) {
                long cost=System.currentTimeMillis()-startTime;
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // On page 1 the old rows are dropped before parsing, so an unparseable reply still
                // leaves page 1 empty.
                if (page == 1) {
                    dataList.clear();
                }
                ScreenResponse movies = JsonParser.fromJson(data, ScreenResponse.class);
                // Report codes used: "3" for a reply with no parsed data, "1" for a parsed reply,
                // and in onFailed "2" for error code -2 or "4" with the message for any other
                // code. Each report carries the elapsed milliseconds as text.
                if (movies == null || movies.data == null) {
                    if (isReport&&!TextUtils.isEmpty(tabName)){
                        EventReporter.reportNetworkEvent("3","",tabName, cost+"");
                    }
                } else {
                    if (isReport&&!TextUtils.isEmpty(tabName)){
                        EventReporter.reportNetworkEvent("1","",tabName, cost+"");
                    }

                    alldata = movies.data;
                    setSelectData(); //筛选器

                    List<SearchMovieDetailResponse.SearchMovieDetailBean2> movieDetailBeans = movies.data.minfo;
                    // An empty page shows the no-data view only on page 1. On any page it turns
                    // off further load-more.
                    if (null == movieDetailBeans || movieDetailBeans.size() <= 0) {
                        if (page == 1) {
                            ly_no_data.setVisibility(View.VISIBLE);
                        } else {
                            ly_no_data.setVisibility(View.GONE);
                        }
                        finishLoadMore(false);
                        setDataNotify(null);
                    } else {
                        ly_no_data.setVisibility(View.GONE);
                        setDataNotify(movies.data.minfo);
                        if (isScrollTop) {
                            rcyv.scrollToPosition(0);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code,String msg) {
                if (isReport&&!TextUtils.isEmpty(tabName)){
                    long cost=System.currentTimeMillis()-startTime;
                    if (code == -2) {
                        EventReporter.reportNetworkEvent("2","",tabName, cost+"");
                    } else {
                        EventReporter.reportNetworkEvent("4",msg,tabName, cost+"");
                    }
                }

                if (null != btnRetry){
                    btnRetry.setVisibility(View.VISIBLE);
                }

                if (null != ly_progress){
                    ly_progress.setVisibility(View.GONE);
                }
                finishRefresh();
                finishLoadMore(true);
                // Rolls back the increment from onLoadMore so the next load-more asks for the same
                // page. For example, page 3 fails and page becomes 2, then the next onLoadMore
                // asks for 3 again. Page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        load = false;
        page = 1;
    }

    @Subscribe
    public void onEvent(String message) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() && TextUtils.equals(message, EncodedStrings.encodedText93)) {
            if (null != rcyv) {
                rcyv.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData(false, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData(false, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (null != getArguments()) {
            mpageType = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Genre is replaced only by a non-empty argument, so otherwise it keeps "100".
            if (!TextUtils.isEmpty(getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}))))
                genre = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            listID=getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        viewCreated = true;

        initView();

        // Force-loaded fragments fetch at once with reporting on, without waiting for lazyLoad.
        if (forceLoad) {
            loadData(false, true);
        }

    }

    @OnClick({R.id.dFPE})
    public void retryClick() {
        page = 1;
        loadData(true, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mVerAdapter != null&& mVerAdapter.adView!=null) {
                mVerAdapter.startADRefresh();
            }
        } else {
            if (mVerAdapter != null) {
                mVerAdapter.destroyAd();
            }
        }
    }

    /**
     * Held so onDestroyView can unsubscribe. It is reassigned each time initView runs.
     */
    Subscription subscribe;

    /**
     * All work happens in doOnNext on the main thread. Only RemoveItemEvent values are handled. A
     * row is removed from dataList only when the event position is less than the list size, so an
     * out-of-range position from a row that is already gone does nothing.
     */
    public void toSubscribeEvents() {
        subscribe = RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
               if (null!=o&&o instanceof RemoveItemEvent){
                   RemoveItemEvent removeItemEvent= (RemoveItemEvent) o;

                   if(null!=dataList){
                      if(dataList.size()>removeItemEvent.position){
                          dataList.remove(removeItemEvent.position);
                      }
                   }

               }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }
}

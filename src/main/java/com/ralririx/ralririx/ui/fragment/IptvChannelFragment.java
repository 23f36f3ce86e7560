/*
 * Shows a paged list of IPTV channels under three filter groups (genre, tv and country) and starts
 * playback when a row is tapped. onActivityCreated registers with EventBus, reads forceLoad and
 * calls initView. initView builds the three popup pickers, two copies of the filter header that
 * share the same three tag adapters, and the channel list. It then loads at once if forced;
 * otherwise lazyLoad loads once the view exists. loadData sends genreId, tvId, countryId, page and
 * page_size; a success marks the selected tags through setSelectData and appends rows through
 * setDataNotify. The playing channel lives in AppConfig's currentChannel: the row click sets it,
 * and the RxBus subscription copies it back into the adapter's highlight.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.revenue.ads.AdRewardManager;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.data.bean.ChannelListResponse;
import com.ralririx.ralririx.data.bean.IptvListResponse;
import com.ralririx.ralririx.data.bean.IptvResponse;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.ChannelAdapter2;
import com.ralririx.ralririx.ui.adapter.FilterAdapter;
import com.ralririx.ralririx.ui.adapter.FilterTagAdapter;
import com.ralririx.ralririx.ui.popwindow.CenterPopupBuilder;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.DateTimeUtils;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.StringDecoder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements OnLoadMoreListener so the SmartRefreshLayout calls onLoadMore for paging;
 * pull-to-refresh itself is switched off in initView.
 */
public class IptvChannelFragment extends BaseFragment implements OnLoadMoreListener {

    @BindView(R.id.dEUp)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dFPE)
    Button btnRetry;
    @BindView(R.id.dJMz)
    RecyclerView recyclerView;
    @BindView(R.id.dMOC)
    View ly_progress;
    @BindView(R.id.dAXt)
    View ly_no_data;
    @BindView(R.id.dhyx)
    RelativeLayout ll_filter_new;
    @BindView(R.id.dGuG)
    TextView tv_f_show;
    @BindView(R.id.dfhL)
    View tv_f_show_v;
    @BindView(R.id.dGbX)
    View view_div;


    /**
     * Set to true at the start of every loadData call and reset nowhere here, so lazyLoad starts
     * at most one load; later loads come from filter picks, retry and load-more.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated just before initView, so lazyLoad cannot run loadData before the
     * bound views and adapters exist.
     */
    private boolean viewCreated = false;

    /**
     * Each of the three popups has its content view and grid built once in an initFilter method;
     * the PopupWindow field is replaced on every show, and the close button and item taps dismiss
     * whichever window was shown last.
     */
    private View mViewFilterGPop;
    private PopupWindow mFilterGenresPop;
    RecyclerView rvFilterG;
    private FilterAdapter genresAdapter;
    private View mViewFilterTPop;
    private PopupWindow mFiltertvPop;
    RecyclerView rvFilterT;
    private FilterAdapter tvAdapter;
    private View mViewFilterCPop;
    private PopupWindow mFilterCountryPop;
    RecyclerView rvFilterC;
    private FilterAdapter countryAdapter;

    private ChannelAdapter2 mVerAdapter;
    /**
     * mHeaderView is the list's own header and scrolls with the rows; mHeaderViewFilter inflates
     * the same layout again and is added to ll_filter_new as a floating copy when the collapsed
     * filter bar is tapped.
     */
    private View mHeaderView;
    private View mHeaderViewFilter;
    RecyclerView rv_g1, rv_g1_f;
    RecyclerView rv_g2, rv_g2_f;
    RecyclerView rv_g3, rv_g3_f;
    IconImageView iv_country, iv_country_f;
    IconImageView iv_alltv, iv_alltv_f;
    IconImageView iv_allgenres, iv_allgenres_f;

    /**
     * Each tag adapter is set on both the list-header row and its floating twin, so one setDatas
     * or notifyDataSetChanged updates both rows.
     */
    private FilterTagAdapter genreTagAdapter;
    private FilterTagAdapter tvTagAdapter;
    private FilterTagAdapter countryTagAdapter;
    /**
     * Collects rows across pages; it is cleared only when a page-1 response succeeds, and the same
     * instance is handed to mVerAdapter.
     */
    private List<IptvResponse.ListDTO> dataList;
    /**
     * Last successful non-null response; setSelectData and the three popups read its filter
     * groups.
     */
    private IptvResponse alldata;
    private boolean forceLoad;
    private String source;
    private String tabName;
    private PlaybackListener mDListener;
    public interface PlaybackListener {
        void onDemandClickListener(IptvListResponse.IptvChannel channel, String videoUrl, String imaUrl, String title, String tvgId, String id);
        void onDPlayLenPoint(IptvListResponse.IptvChannel channel);
    }
    int type = 1;
    /**
     * Static, so shared by every instance; each holds the name of the matching entry in its filter
     * group and keeps its old value when no entry matches. Used in the collapsed bar text and in
     * the event reports.
     */
    public static String g1Title, g2Title, g3Title;

    /**
     * Ids sent with the first request; a tapped tag or popup item replaces the matching one with
     * its own id.
     */
    String genreId = "100";
    String tvId = "200";
    String countryId = "500";
    int g1Pos, g2Pos, g3Pos;
    /**
     * True from a touch down or move on the list until the finger lifts; onScrolled removes the
     * floating filter copy only while it is true, so scrolls made by code, such as
     * scrollToPosition, leave it in place.
     */
    boolean isRecyclerScroll = false;
    boolean isFirst = true;
    /**
     * Page numbers start at 1; every filter change and retry sets page 1, which makes the next
     * success replace the list instead of appending to it.
     */
    private int page = 1;//分页参数
    private int page_size = 30;//分页参数

    /**
     * Stores forceLoad in the arguments under the same decoded key that onActivityCreated reads
     * back, so the fragment loads as soon as its view is built instead of waiting for lazyLoad.
     */
    public static IptvChannelFragment newInstance(boolean forceLoad) {
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[] { }, new byte[] {  }),forceLoad);
        IptvChannelFragment fragment = new IptvChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.y15fatigue_right;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * 刷新
     */
    private void loadData(boolean isViewCLickload,boolean isFirstload) {
        // Marks a load as started and clears forceLoad, then shows progress and hides retry until
        // the reply comes. isViewCLickload is true only for taps on the header tags; it makes a
        // success close the floating filter copy and jump back to the top.
        load = true;
        forceLoad = false;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // The current three filter ids and the page position are the whole request; callers change
        // those fields before calling.
        ApiRequests.submitCountPair(genreId, tvId, countryId, page, page_size, new ApiCallback() {
            @Override
            public void onSuccess(int code, String body) {
                // Load-more is finished with more data allowed first; the null-parse branch below
                // overrides this with no-more-data.
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);

                // Example: a filter change sets page 1, so the old rows are dropped here, while a
                // load-more on page 3 keeps pages 1 and 2.
                if (page == 1) {
                    dataList.clear();
                }
                if (mHeaderView != null) {
                    mHeaderView.setVisibility(View.VISIBLE);
                }
                // A null parse result shows the empty view only on page 1, turns off further
                // load-more and redraws the rows already held.
                IptvResponse alldata = JsonParser.fromJson(body, IptvResponse.class);
                if (alldata != null) {
                    IptvChannelFragment.this.alldata = alldata;
                    ly_no_data.setVisibility(View.GONE);

                    if (alldata.filter != null) {
                        setSelectData();
                    }
                    // The cast needs the parser to have produced an ArrayList for data; a null
                    // data list adds no rows but still refreshes the adapters.
                    ArrayList<IptvResponse.ListDTO> listDTOS = (ArrayList<IptvResponse.ListDTO>) alldata.data;
                    setDataNotify(listDTOS);

                } else {
                    if (page == 1) {
                        ly_no_data.setVisibility(View.VISIBLE);
                    } else {
                        ly_no_data.setVisibility(View.GONE);
                    }
                    finishLoadMore(false);
                    setDataNotify(null);
                }
                if (isViewCLickload){
                    ll_filter_new.removeView(mHeaderViewFilter);
                    recyclerView.scrollToPosition(0);
                }


            }

            @Override
            public void onFailed(int code, String msg) {
                // Null checks because the reply can arrive after the views are gone. On failure
                // the rows stay as they were and the retry button shows; retryClick restarts at
                // page 1.
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }

                if (ly_progress != null) {
                    ly_progress.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * For each group, takes the first entry whose id equals the current id, records its name and
     * index, sets its isselect flag, and gives the list to the tag adapter. Both rows then scroll
     * to that index. Example: genreId "100" matching the entry at index 4 gives g1Pos 4, and both
     * genre rows scroll to 4.
     */
    private void setSelectData() {
        IptvResponse.FilterDTO filter = alldata.filter;
        if (filter == null) {
            return;
        }
        List<IptvResponse.FilterDTO.FilterBean> genreFilters = filter.g1;
        if (genreFilters != null && genreFilters.size() > 0) {
            for (int i = 0; i < filter.g1.size(); i++) {
                IptvResponse.FilterDTO.FilterBean filterBean = filter.g1.get(i);
                if (TextUtils.equals(filterBean.id, genreId)) {
                    g1Title = filterBean.name;
                    g1Pos = i;
                    filterBean.isselect = true;
                    break;
                }
            }

            genreTagAdapter.setDatas(filter.g1);
            // post waits until the row has laid out the new data; scrolling right after setDatas
            // could run against the old item count.
            rv_g1.post(new Runnable() {
                @Override
                public void run() {
                    rv_g1.scrollToPosition(g1Pos);
                }
            });
            rv_g1_f.post(new Runnable() {
                @Override
                public void run() {
                    rv_g1_f.scrollToPosition(g1Pos);
                }
            });
        }
        List<IptvResponse.FilterDTO.FilterBean> tvFilters = filter.g2;
        if (tvFilters != null && tvFilters.size() > 0) {
            boolean isSelect = false;
            for (int i = 0; i < filter.g2.size(); i++) {
                IptvResponse.FilterDTO.FilterBean filterBean = filter.g2.get(i);
                if (TextUtils.equals(filterBean.id, tvId)) {
                    g2Title = filterBean.name;
                    filterBean.isselect = true;
                    isSelect = true;
                    g2Pos = i;
                    break;
                }
            }
            // Only the tv group has a fallback: with no id match, the first entry is marked
            // selected, while g2Title and g2Pos keep their earlier values (g2Pos is 0 before any
            // match).
            if (!isSelect) {
                filter.g2.get(0).isselect = true;

            }

            tvTagAdapter.setDatas(filter.g2);
            rv_g2.post(new Runnable() {
                @Override
                public void run() {
                    rv_g2.scrollToPosition(g2Pos);
                }
            });
            rv_g2_f.post(new Runnable() {
                @Override
                public void run() {
                    rv_g2_f.scrollToPosition(g2Pos);
                }
            });
        }

        List<IptvResponse.FilterDTO.FilterBean> countryFilters = filter.g3;
        if (countryFilters != null && countryFilters.size() > 0) {
            for (int i = 0; i < filter.g3.size(); i++) {
                IptvResponse.FilterDTO.FilterBean filterBean = filter.g3.get(i);
                // The country ids are compared as strings through String.valueOf, unlike the other
                // two groups, which compare the id fields directly.
                if (TextUtils.equals(String.valueOf(filterBean.id), countryId)) {
                    g3Title = filterBean.name;
                    filterBean.isselect = true;
                    g3Pos = i;
                    break;
                }
            }

            countryTagAdapter.setDatas(filter.g3);
            rv_g3.post(new Runnable() {
                @Override
                public void run() {
                    rv_g3.scrollToPosition(g3Pos);
                }
            });
            rv_g3_f.post(new Runnable() {
                @Override
                public void run() {
                    rv_g3_f.scrollToPosition(g3Pos);
                }
            });
        }

    }

    /**
     * First copies the playing channel's m3u8 and id into the adapter so the playing row stays
     * highlighted after a reload. It then appends the new rows (null adds none) and redraws the
     * list and all three tag rows, so the isselect flags set in setSelectData show.
     */
    private void setDataNotify(ArrayList<IptvResponse.ListDTO> listDTOS) {


        if (mVerAdapter != null && AppConfig.getInstance().currentChannel != null) {
            mVerAdapter.setPalyM3u8(AppConfig.getInstance().currentChannel.getM3u8());
            mVerAdapter.setPalyChannelId(AppConfig.getInstance().currentChannel.getId());
        }
        if (listDTOS != null) {
            dataList.addAll(listDTOS);
        }
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();

        genreTagAdapter.notifyDataSetChanged();
        tvTagAdapter.notifyDataSetChanged();
        countryTagAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until a response with filters has arrived. Each call builds a new window
     * anchored at view_div and keeps only the newest in the field that the close button and item
     * taps dismiss.
     */
    private void showChangeCountryPop() {
        if (alldata == null || alldata.filter == null) {
            return;
        }
        List<IptvResponse.FilterDTO.FilterBean> filters = alldata.filter.g3;
        countryAdapter.setDatas(filters);
        countryAdapter.notifyDataSetChanged();
        mFilterCountryPop = new CenterPopupBuilder(mViewFilterCPop, view_div).show();
    }

    /**
     * Same steps as the country popup, using the genre group and the genre popup view.
     */
    private void showAllgenresPop() {
        if (alldata == null || alldata.filter == null) {
            return;
        }
        List<IptvResponse.FilterDTO.FilterBean> filters = alldata.filter.g1;
        genresAdapter.setDatas(filters);
        genresAdapter.notifyDataSetChanged();
        mFilterGenresPop = new CenterPopupBuilder(mViewFilterGPop, view_div).show();
    }

    /**
     * Same steps as the country popup, using the tv group and the tv popup view.
     */
    private void showAllTvPop() {
        if (alldata == null || alldata.filter == null) {
            return;
        }
        List<IptvResponse.FilterDTO.FilterBean> filters = alldata.filter.g2;
        tvAdapter.setDatas(filters);
        tvAdapter.notifyDataSetChanged();
        mFiltertvPop = new CenterPopupBuilder(mViewFilterTPop, view_div).show();
    }


    @Override
    protected void lazyLoad() {
        // Loads only when the views exist and no load has started yet, so becoming visible again
        // does not reload.
        if (viewCreated && !load) {
            // 在可见的时候加载数据
            loadData(false,isFirst);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[] { }, new byte[] {  }));
        }

        // viewCreated is set before initView and the forced load so that lazyLoad and loadData can
        // both proceed afterward.
        viewCreated = true;
        initView();
        if (forceLoad) {
            loadData(false,isFirst);
        }
    }

    /**
     * Builds the genre popup as a three-column grid. A pick dismisses the popup, sets genreId,
     * restarts at page 1 and reloads with isViewCLickload false, so the list position and floating
     * copy are left alone.
     */
    private void initFilterAllenres() {
        mViewFilterGPop = LayoutInflater.from(getActivity()).inflate(R.layout.x24icon_number, null);
        rvFilterG = mViewFilterGPop.findViewById(R.id.dCom);
        mViewFilterGPop.findViewById(R.id.djKW).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFilterGenresPop != null) {
                    mFilterGenresPop.dismiss();
                }

            }
        });
        rvFilterG.setVisibility(View.VISIBLE);
        rvFilterG.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        genresAdapter = new FilterAdapter(getActivity());
        rvFilterG.setAdapter(genresAdapter);

        genresAdapter.setItemClickLister(new FilterAdapter.ItemClickListener() {

            @Override
            public void onItemClick(IptvResponse.FilterDTO.FilterBean filterBean) {
                if (mFilterGenresPop != null) {
                    mFilterGenresPop.dismiss();
                }
                genreId = filterBean.id;
                page = 1;
                loadData(false,isFirst);

            }
        });

    }


    /**
     * Same wiring as the genre popup with its own layout; a pick replaces countryId.
     */
    private void initFilterCountry() {
        mViewFilterCPop = LayoutInflater.from(getActivity()).inflate(R.layout.s23vertical_rendered, null);

        rvFilterC = mViewFilterCPop.findViewById(R.id.dCom);


        mViewFilterCPop.findViewById(R.id.djKW).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFilterCountryPop != null) {
                    mFilterCountryPop.dismiss();
                }

            }
        });
        rvFilterC.setVisibility(View.VISIBLE);
        rvFilterC.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        countryAdapter = new FilterAdapter(getActivity());
        rvFilterC.setAdapter(countryAdapter);

        countryAdapter.setItemClickLister(new FilterAdapter.ItemClickListener() {

            @Override
            public void onItemClick(IptvResponse.FilterDTO.FilterBean filterBean) {
                if (mFilterCountryPop != null) {
                    mFilterCountryPop.dismiss();
                }
                countryId = filterBean.id;
                page = 1;
                loadData(false,isFirst);

            }
        });

    }

    /**
     * Same wiring and layout as the genre popup; a pick replaces tvId.
     */
    private void initFilterAllTv() {
        mViewFilterTPop = LayoutInflater.from(getActivity()).inflate(R.layout.x24icon_number, null);
        rvFilterT = mViewFilterTPop.findViewById(R.id.dCom);
        mViewFilterTPop.findViewById(R.id.djKW).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFiltertvPop != null) {
                    mFiltertvPop.dismiss();
                }
            }
        });
        rvFilterT.setVisibility(View.VISIBLE);
        rvFilterT.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        tvAdapter = new FilterAdapter(getActivity());
        rvFilterT.setAdapter(tvAdapter);

        tvAdapter.setItemClickLister(new FilterAdapter.ItemClickListener() {

            @Override
            public void onItemClick(IptvResponse.FilterDTO.FilterBean filterBean) {
                if (mFiltertvPop != null) {
                    mFiltertvPop.dismiss();
                }
                tvId = filterBean.id;
                page = 1;
                loadData(false,isFirst);

            }
        });

    }

    /**
     * The popups are built first, and dataList is created before the adapter receives it. The tag
     * adapters must exist before the first reply, because setSelectData and setDataNotify use them
     * unguarded.
     */
    private void initView() {
        initFilterCountry();
        initFilterAllenres();
        initFilterAllTv();

        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.w10border_danser, null);
        mHeaderViewFilter = LayoutInflater.from(getActivity()).inflate(R.layout.w10border_danser, null);
        mHeaderViewFilter.setVisibility(View.VISIBLE);
        rv_g1 = mHeaderView.findViewById(R.id.dDYZ);
        rv_g2 = mHeaderView.findViewById(R.id.dDsg);
        rv_g3 = mHeaderView.findViewById(R.id.dqcL);
        rv_g1_f = mHeaderViewFilter.findViewById(R.id.dDYZ);
        rv_g2_f = mHeaderViewFilter.findViewById(R.id.dDsg);
        rv_g3_f = mHeaderViewFilter.findViewById(R.id.dqcL);

        iv_country = mHeaderView.findViewById(R.id.dlyi);
        iv_alltv = mHeaderView.findViewById(R.id.dptY);
        iv_allgenres = mHeaderView.findViewById(R.id.dgVB);
        iv_country_f = mHeaderViewFilter.findViewById(R.id.dlyi);
        iv_alltv_f = mHeaderViewFilter.findViewById(R.id.dptY);
        iv_allgenres_f = mHeaderViewFilter.findViewById(R.id.dgVB);

        iv_country.setMyImageDrawable(564);
        iv_alltv.setMyImageDrawable(564);
        iv_allgenres.setMyImageDrawable(564);
        iv_country_f.setMyImageDrawable(564);
        iv_alltv_f.setMyImageDrawable(564);
        iv_allgenres_f.setMyImageDrawable(564);
        dataList = new ArrayList<>();

        // Only load-more is enabled; it calls onLoadMore on this fragment.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mVerAdapter = new ChannelAdapter2(getActivity(), source);
        mVerAdapter.setDatas(dataList);
        mVerAdapter.setHeaderView(mHeaderView);
        recyclerView.setAdapter(mVerAdapter);

        mVerAdapter.setItemClickLister(new ChannelAdapter2.ChannelClickListener() {

            @Override
            public void onChannelClick(IptvResponse.ListDTO listDTO,int pos) {
                try {
                    if (TextUtils.isEmpty(listDTO.getM3u8())) {
                        return;
                    }

                    if (AppConfig.getInstance().currentChannel != null && TextUtils.equals(AppConfig.getInstance().currentChannel.getId(), listDTO.getId())) {
                        return;
                    }
                    if (mDListener != null) {
                        // Runs before currentChannel is replaced, so the listener receives the
                        // previous channel, which is null before the first play.
                        mDListener.onDPlayLenPoint(AppConfig.getInstance().currentChannel);
                    }
                    AdRewardManager.getInstance().showAd(getContext(), null);
                    IptvListResponse.IptvChannel iptvChannel = new IptvListResponse.IptvChannel();
                    iptvChannel.setId(listDTO.id);
                    iptvChannel.setDesc(listDTO.getDesc());
                    iptvChannel.setM3u8(listDTO.getM3u8());
                    iptvChannel.setTvg_id(listDTO.getTvg_id());
                    iptvChannel.setLogo(listDTO.getLogo());
                    iptvChannel.setTitle(listDTO.getTitle());
                    iptvChannel.setCountry(listDTO.getCountry());

                    iptvChannel.setList(listDTO.getList());
                    // Must come before sendPointMsh and sendPointIPTVItem, which read the channel
                    // back from AppConfig; the current genre title is stored with it.
                    AppConfig.getInstance().currentChannel = iptvChannel;
                     AppConfig.getInstance().currentChannel.setmIptvType(g1Title);

                    MovieDataManager.getInstance().saveHistoryEntry(iptvChannel);

                    if (mDListener != null) {
                        mDListener.onDemandClickListener(iptvChannel, listDTO.getM3u8(), listDTO.getLogo(), listDTO.getTitle(), listDTO.getTvg_id(), listDTO.id);
                    }

                    // Same highlight update that setDataNotify and the RxBus handler make, here
                    // taken from the tapped row directly.
                    mVerAdapter.setPalyM3u8(listDTO.getM3u8());
                    mVerAdapter.setPalyChannelId(listDTO.getId());
                    mVerAdapter.notifyDataSetChanged();
                    RxBus.getDefault().post(EncodedStrings.encodedText203);

                    sendPointMsh();
                    sendPointIPTVItem(3,1);

                } catch (Exception e) {

                }

            }
        });

        genreTagAdapter = new FilterTagAdapter(getContext());
        tvTagAdapter = new FilterTagAdapter(getContext());
        countryTagAdapter = new FilterTagAdapter(getContext());

        rv_g1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_g2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_g3.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        rv_g1_f.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_g2_f.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_g3_f.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        rv_g1.setAdapter(genreTagAdapter);
        rv_g2.setAdapter(tvTagAdapter);
        rv_g3.setAdapter(countryTagAdapter);
        rv_g1_f.setAdapter(genreTagAdapter);
        rv_g2_f.setAdapter(tvTagAdapter);
        rv_g3_f.setAdapter(countryTagAdapter);


        // Tag taps reload with isViewCLickload true, so a success closes the floating copy and
        // scrolls to the top. Only the genre tag also reports event 144.
        genreTagAdapter.setItemClickLister(new FilterTagAdapter.FilterTagClickListener() {

            @Override
            public void onTagClick(IptvResponse.FilterDTO.FilterBean  filterBean) {

                genreId = filterBean.id;
                page = 1;
                loadData(true,false);
                sendPointIPTV(144,1);

            }
        });

        tvTagAdapter.setItemClickLister(new FilterTagAdapter.FilterTagClickListener() {

            @Override
            public void onTagClick(IptvResponse.FilterDTO.FilterBean  filterBean) {

                tvId = filterBean.id;
                page = 1;
                loadData(true,false);


            }
        });
        countryTagAdapter.setItemClickLister(new FilterTagAdapter.FilterTagClickListener() {

            @Override
            public void onTagClick(IptvResponse.FilterDTO.FilterBean  filterBean) {

                countryId = filterBean.id;
                page = 1;
                loadData(true,false);

            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               // Returning false leaves the touch to the list, so it still scrolls normally.
               if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isRecyclerScroll = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isRecyclerScroll = false;
                }
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Once the header at position 0 has scrolled away, the bar shows the three
                    // titles joined with no separator. Example: "News", "All" and "US" show as
                    // "NewsAllUS"; a title that was never set prints as "null".
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition >= 1) {
                        tv_f_show.setText(g1Title + "" + g2Title + "" + g3Title);
                        tv_f_show.setVisibility(View.VISIBLE);
                        tv_f_show_v.setVisibility(View.VISIBLE);
                    } else {
                        tv_f_show.setVisibility(View.GONE);
                        tv_f_show_v.setVisibility(View.GONE);
                    }


                    // Only a scroll driven by the user's finger closes the floating filter copy.
                    if (isRecyclerScroll) {
                        ll_filter_new.removeView(mHeaderViewFilter);
                    }

                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        ll_filter_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeView first because addView throws when the view already has a parent, so
                // repeated taps never add it twice; removeView does nothing when it isn't
                // attached.
                ll_filter_new.removeView(mHeaderViewFilter);
                ll_filter_new.addView(mHeaderViewFilter);
                tv_f_show.setVisibility(View.GONE);
                tv_f_show_v.setVisibility(View.GONE);

            }
        });
        iv_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeCountryPop();

            }
        });
        iv_country_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeCountryPop();

            }
        });
        iv_alltv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllTvPop();

            }
        });
        iv_alltv_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllTvPop();

            }
        });
        iv_allgenres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllgenresPop();

            }
        });
        iv_allgenres_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllgenresPop();

            }
        });
    }

    /**
     * Takes the first EPG entry of the current channel, if there is one. Its start and end are in
     * seconds and are multiplied by 1000 for the formatter (60 becomes 60000 ms) and joined with
     * "-". Without a list, the name and time stay empty.
     */
    private void sendPointIPTVItem(int eventID, int ln) {
        IptvListResponse.IptvChannel iptvChannel =  AppConfig.getInstance().currentChannel;
        if (iptvChannel == null) {
            return;
        }
        String epgName = "";
        String epgTime = "";
        if (iptvChannel.getList() != null && iptvChannel.getList().size() > 0) {
            ChannelListResponse.DataDTO.ListDTO listDTO = iptvChannel.getList().get(0);
            epgName = listDTO.getName();
            long startL = listDTO.start * 1000L;
            String start = DateTimeUtils.formatLocalDateTimeAlt(startL);
            long endL = listDTO.end * 1000L;
            String end = DateTimeUtils.formatLocalDateTimeAlt(endL);
            epgTime = start + "-" + end;
        }

        EventReporter.reportIptvEvent(iptvChannel.getCountry(), g1Title, iptvChannel.getTvg_id(), eventID, 6, iptvChannel.getTitle(), ln, iptvChannel.getId(), "", g2Title, StringDecoder.decode(new byte[] { }, new byte[] {  }),epgName,epgTime);
    }
    /**
     * Same report as sendPointIPTVItem with empty EPG fields; skipped when nothing is playing.
     */
    private void sendPointIPTV(int eventID, int ln) {
        IptvListResponse.IptvChannel iptvChannel = AppConfig.getInstance().currentChannel;
        if (iptvChannel == null) {
            return;
        }
        EventReporter.reportIptvEvent(iptvChannel.getCountry(), g1Title, iptvChannel.getTvg_id(), eventID, 6, iptvChannel.getTitle(), ln, iptvChannel.getId(), "", g2Title, StringDecoder.decode(new byte[] { }, new byte[] {  }),"","");
    }


    /**
     * Reports a play event for the channel that just became current; skipped when none is set.
     */
    private void sendPointMsh() {
         IptvListResponse.IptvChannel iptvChannel =  AppConfig.getInstance().currentChannel;
        if (iptvChannel == null) {
            return;
        }
        EventReporter.reportPlayEvent(6, iptvChannel.getTvg_id(), iptvChannel.getTitle(), iptvChannel.getId(), "");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onActivityCreated, so the fragment stops getting events once
        // its view is gone.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String msg) {
        // 只有在tab和viewpager都可见的时候响应刷新事件
        if (!getParentFragment().getUserVisibleHint() || !getUserVisibleHint()) {
            return;
        }

        // On the matching message it jumps to the top and starts the layout's refresh animation.
        if (TextUtils.equals(msg, EncodedStrings.encodedText93)) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public Subscription subscribeEvents() {
        // Delivered on the main thread. On the matching message it copies the current channel's
        // m3u8 and id into the adapter so the highlight follows a channel change made elsewhere;
        // errors go to RxBus.errorHandler.
        return RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof String && TextUtils.equals((String) o, EncodedStrings.encodedText204)) {
                            if (AppConfig.getInstance().currentChannel == null) {
                                return;
                            }

                            if (mVerAdapter == null) {
                                return;
                            }

                            mVerAdapter.setPalyM3u8(AppConfig.getInstance().currentChannel.getM3u8());
                            mVerAdapter.setPalyChannelId(AppConfig.getInstance().currentChannel.getId());
                            mVerAdapter.notifyDataSetChanged();


                        }
                    }
                }).subscribe(RxBus.errorHandler());
    }


    @OnClick(R.id.dFPE)
    public void retryClick() {
        // Restarts at page 1, so a successful retry replaces the whole list.
        page = 1;
        loadData(false,false);
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }

    }

    /**
     * hasNext false sets the no-more-data state, which stops load-more until a later success
     * passes true again.
     */
    private void finishLoadMore(boolean hasNext) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (hasNext) {
                smartRefreshLayout.setNoMoreData(false);
            } else {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page, for example from 1 to 2; a success then appends to dataList,
        // because only page 1 clears it.
        page++;
        loadData(false,false);
    }

    /**
     * The listener may stay null; every use of it in the row click handler checks for that.
     */
    public void setDListener(PlaybackListener mDListener) {
        this.mDListener = mDListener;
    }

}

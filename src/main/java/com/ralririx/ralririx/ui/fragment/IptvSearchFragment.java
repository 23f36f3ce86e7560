/*
 * Searches channels for the fragment's word, shows the results as a paged list, and when a
 * playable channel is picked makes it the current channel and closes the hosting activity.
 * onActivityCreated sets up the refresh layout, list and adapter through initView. loadData then
 * requests one page for page, page_size and word, and its callback either appends the parsed
 * results to datasList and hands them to the adapter, or falls back to noData. Pull-to-refresh and
 * retry reset page to 1, so the next successful response replaces datasList. Load-more advances
 * page, so each later page is appended to what is already shown.
 */
package com.ralririx.ralririx.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.core.revenue.ads.AdRewardManager;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.data.bean.ChannelListResponse;
import com.ralririx.ralririx.data.bean.IptvListResponse;
import com.ralririx.ralririx.data.event.ChannelSwitchEvent;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.ChannelAdapter3;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.DateTimeUtils;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.view.ChannelLayoutManager;
import com.ralririx.ralririx.view.ClickableSpanLink;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered in initView as both the refresh and the load-more listener, so pull gestures drive
 * paging through onRefresh and onLoadMore.
 */
public class IptvSearchFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    public static final String ARG_WORD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_WORD_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String gopageNum = StringDecoder.decode(new byte[]{}, new byte[]{});
    @BindView(R.id.dFPE)
    Button btnRetry;
    /**
     * Set from outside through setEnterType and only passed along to the report calls; nothing in
     * this class branches on it.
     */
    int enterType;
    /**
     * Becomes true after the first successful response; if onActivityCreated runs again for the
     * same instance, this makes it fetch again at once instead of waiting for lazyLoad.
     */
    private boolean forceLoad;
    /**
     * Holds the most recently parsed response; only its data list is read.
     */
    private ChannelListResponse hotwordBean;
    @BindView(R.id.dDjI)
    IconImageView iv_no_data;
    /**
     * Handed to the adapter when initView builds it.
     */
    private IptvChannelFragment.PlaybackListener lister;
    @BindView(R.id.dAXt)
    LinearLayout ly_no_data;
    @BindView(R.id.dMOC)
    LinearLayout ly_progress;
    private int mPtype;
    private ChannelAdapter3 mVerAdapter;
    @BindView(R.id.dAEQ)
    RecyclerView rcyv;
    private String searchWord;
    @BindView(R.id.dEUp)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dCgJ)
    TextView tvProgress;
    @BindView(R.id.dLHr)
    TextView tv_no_data_context;
    @BindView(R.id.dEZq)
    TextView tv_no_data_title;
    /**
     * Search term used for the request, for every report and for the no-data message; newInstance
     * assigns it directly and onCreate restores it from the arguments.
     */
    public String word;
    /**
     * 1-based page number: onRefresh and retryClick reset it to 1, onLoadMore increments it, and a
     * page-1 response replaces datasList instead of appending.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * lazyLoad fetches only while this is false.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated, so a lazyLoad call that comes before the views are set up does
     * nothing.
     */
    private boolean viewCreated = false;
    /**
     * Turned into a string for the usage reports and passed to the adapter.
     */
    private int mSource = 0;
    /**
     * Accumulates results across pages; the same list object is passed to setDatas after every
     * non-empty page.
     */
    private List<ChannelListResponse.DataDTO> datasList = new ArrayList();

    /**
     * Null check matters because the request callbacks can run after unbind has set
     * smartRefreshLayout to null.
     */
    private void finishLoadMore(boolean hasMoreData) {
        SmartRefreshLayout smartRefreshLayout = this.smartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            // Both callers in this file pass true, so this class never puts the layout into its
            // no-more-data state.
            if (!hasMoreData) {
                this.smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Same guard as finishLoadMore, for a callback that arrives after the views were cleared.
     */
    private void finishRefresh() {
        SmartRefreshLayout smartRefreshLayout = this.smartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Dereferences bound views directly, so it must run after binding; onActivityCreated calls it.
     */
    private void initView() {
        this.smartRefreshLayout.setOnRefreshListener(this);
        this.smartRefreshLayout.setOnLoadMoreListener(this);
        this.smartRefreshLayout.setEnableLoadMore(true);
        this.rcyv.setFocusableInTouchMode(false);
        this.rcyv.setFocusable(false);
        this.rcyv.setHasFixedSize(true);
        this.rcyv.setNestedScrollingEnabled(false);
        // Lets RecyclerView keep up to 300 off-screen item views before recycling them.
        this.rcyv.setItemViewCacheSize(300);
        ChannelLayoutManager channelLayoutManager = new ChannelLayoutManager(getActivity(), 1);
        this.rcyv.setLayoutManager(channelLayoutManager);
        // The adapter receives mPtype, lister and mSource as they stand when initView runs.
        ChannelAdapter3 channelAdapter3 = new ChannelAdapter3(getActivity(), this.mPtype, this.lister, this.mSource);
        this.mVerAdapter = channelAdapter3;
        this.rcyv.setAdapter(channelAdapter3);
        this.mVerAdapter.notifyDataSetChanged();
        // Each click is reported first; the switch itself is skipped when the channel has no m3u8
        // URL or is already the current channel.
        this.mVerAdapter.setOnItemClickListener(new ChannelAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(ChannelListResponse.DataDTO dataDTO, int position) {
                try {
                    if (dataDTO != null) {
                        // Runs before the playable check, so clicks on channels that will be
                        // ignored are still reported.
                        EventReporter.reportPurchase(1, "", IptvSearchFragment.this.enterType, IptvSearchFragment.this.word, 0, 0, 0, "5", dataDTO.getId(), dataDTO.getTvg_id(), dataDTO.getTitle());
                    }
                    // Ignore channels without a stream and the channel already playing
                    if (TextUtils.isEmpty(dataDTO.getM3u8()) || (AppConfig.getInstance().currentChannel != null && TextUtils.equals(AppConfig.getInstance().currentChannel.getId(), dataDTO.getId()))) {
                    } else {
                        // The event carries the channel being left, because currentChannel is only
                        // replaced further down.
                        RxBus.getInstance().post(new ChannelSwitchEvent(AppConfig.getInstance().currentChannel));
                        AdRewardManager.getInstance().onChannelSwitch(IptvSearchFragment.this.getContext(), null);
                        // Copies the search item into an IptvChannel, the type AppConfig and
                        // history expect; country is set to an empty string.
                        IptvListResponse.IptvChannel iptvChannel = new IptvListResponse.IptvChannel();
                        iptvChannel.setId(dataDTO.id);
                        iptvChannel.setDesc(dataDTO.getChannelDes());
                        iptvChannel.setM3u8(dataDTO.getM3u8());
                        iptvChannel.setTvg_id(dataDTO.getTvg_id());
                        iptvChannel.setLogo(dataDTO.getLogo());
                        iptvChannel.setTitle(dataDTO.getTitle());
                        iptvChannel.setCountry("");
                        iptvChannel.setList(dataDTO.getList());
                        MovieDataManager.getInstance().saveHistoryEntry(iptvChannel);
                        // sendPointIPTVItem reads currentChannel, so the report below must come
                        // after this assignment to describe the newly chosen channel.
                        AppConfig.getInstance().currentChannel = iptvChannel;
                        IptvSearchFragment.this.sendPointIPTVItem(3, 1);
                        // Posts three bus messages from EncodedStrings to the subscribers before
                        // the activity closes.
                        RxBus.getInstance().post(EncodedStrings.encodedText205);
                        RxBus.getInstance().post(EncodedStrings.encodedText203);
                        RxBus.getInstance().post(EncodedStrings.encodedText204);
                        // Closing the activity ends the search once a channel is chosen.
                        IptvSearchFragment.this.getActivity().finish();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shows the progress layout, hides retry and no-data, and fires one request; all list updates
     * happen in the callback.
     */
    private void loadData() {
        LinearLayout linearLayout;
        // The whole request is skipped while ly_progress is null, which is the case before binding
        // and after unbind.
        if (this.ly_progress != null && (linearLayout = this.ly_progress) != null) {
            linearLayout.setVisibility(View.VISIBLE);
            this.btnRetry.setVisibility(View.GONE);
            this.ly_no_data.setVisibility(View.GONE);
            // page, page_size and word are read when the request is built, so changes made later
            // only affect the next call.
            ApiRequests.submitIntPairText(this.page, this.page_size, this.word, new ApiCallback() {
                @Override
                public void onFailed(int httpCode, String errMsg) {
                    // Hides progress, stops both refresh and load-more indicators and shows retry;
                    // after a failed load-more, page stays advanced until a refresh or retry
                    // resets it.
                    IptvSearchFragment.this.ly_progress.setVisibility(View.GONE);
                    IptvSearchFragment.this.finishRefresh();
                    IptvSearchFragment.this.finishLoadMore(true);
                    if (IptvSearchFragment.this.btnRetry != null) {
                        IptvSearchFragment.this.btnRetry.setVisibility(View.VISIBLE);
                    }
                    // Reports the failure with status -1 and the error message.
                    EventReporter.reportUsage("" + IptvSearchFragment.this.mSource, 1, IptvSearchFragment.this.enterType, -1, IptvSearchFragment.this.word, errMsg);
                }

                @Override
                public void onSuccess(int httpCode, String json) {
                    // Marks that a successful fetch has happened, so a later onActivityCreated
                    // loads immediately.
                    IptvSearchFragment.this.forceLoad = true;
                    IptvSearchFragment.this.finishRefresh();
                    IptvSearchFragment.this.finishLoadMore(true);
                    // Example: page 1 returns 10 items, so the list holds 10; load-more gets page
                    // 2 with 10 more, so it holds 20; a refresh sets page back to 1, and this
                    // clear leaves only the new 10.
                    if (IptvSearchFragment.this.page == 1) {
                        IptvSearchFragment.this.datasList.clear();
                    }
                    IptvSearchFragment.this.ly_progress.setVisibility(View.GONE);
                    // A response that fails to parse, or has a null or empty data list, falls
                    // through to the empty-result branch.
                    IptvSearchFragment.this.hotwordBean = JsonParser.fromJson(json, ChannelListResponse.class);
                    if (IptvSearchFragment.this.hotwordBean != null && IptvSearchFragment.this.hotwordBean.data != null && IptvSearchFragment.this.hotwordBean.data.size() > 0) {
                        IptvSearchFragment.this.datasList.addAll(IptvSearchFragment.this.hotwordBean.data);
                        IptvSearchFragment.this.mVerAdapter.setDatas(IptvSearchFragment.this.datasList);
                        IptvSearchFragment.this.mVerAdapter.notifyDataSetChanged();
                        // Status 1 is reported for a non-empty page; the empty case below reports
                        // status 2.
                        EventReporter.reportUsage("" + IptvSearchFragment.this.mSource, 1, IptvSearchFragment.this.enterType, 1, IptvSearchFragment.this.word, "null");
                        return;
                    }
                    EventReporter.reportUsage("" + IptvSearchFragment.this.mSource, 1, IptvSearchFragment.this.enterType, 2, IptvSearchFragment.this.word, "null");
                    // noData decides between the full empty view and a toast, depending on whether
                    // earlier pages are still shown.
                    IptvSearchFragment.this.noData();
                }
            });
        }
    }

    /**
     * The int parameter is not read. The word goes both onto the field and into the arguments
     * Bundle, which onCreate reads back when arguments exist.
     */
    public static IptvSearchFragment newInstance(int i, String word) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), word);
        IptvSearchFragment iptvSearchFragment = new IptvSearchFragment();
        iptvSearchFragment.word = word;
        iptvSearchFragment.setArguments(bundle);
        return iptvSearchFragment;
    }

    /**
     * With no results at all it shows the no-data layout and a message that ends with the word.
     * When an empty later page arrives with results already shown, only a toast appears and the
     * list stays.
     */
    private void noData() {
        List<ChannelListResponse.DataDTO> list = this.datasList;
        if (list == null || list.size() <= 0) {
            this.ly_no_data.setVisibility(View.VISIBLE);
            String message = StringDecoder.getInstance().getText(1459) + this.word;
            SpannableString spannableString = new SpannableString(message);
            Context context = getContext();
            // The span's restore callback is empty.
            ClickableSpanLink clickableSpan = new ClickableSpanLink(context, "", new ClickableSpanLink.onClockRestore() {
                @Override
                public void clockRestore() {
                }
            });
            // The message is built as fixed text followed by word, so the last occurrence marks
            // the word's end position; for a four-letter word after ten characters of text, the
            // span covers 10 to 14.
            int lastIndexOf = message.lastIndexOf(this.word);
            // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join the span, but
            // not text inserted at its end.
            spannableString.setSpan(clickableSpan, lastIndexOf, this.word.length() + lastIndexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.tv_no_data_title.setText(spannableString);
            return;
        }
        ToastUtil.show(StringDecoder.getInstance().getText(1372));
    }

    /**
     * Reports the current channel; returns without reporting when none is set.
     */
    private void sendPointIPTVItem(int eventAction, int pointFrom) {
        String remark1 = "";
        String remark2 = "";
        IptvListResponse.IptvChannel iptvChannel = AppConfig.getInstance().currentChannel;
        if (iptvChannel == null) {
            return;
        }
        if (iptvChannel.getList() != null && iptvChannel.getList().size() > 0) {
            // Only the first program in the channel's list supplies the name and time range for
            // the remarks.
            ChannelListResponse.DataDTO.ListDTO program = iptvChannel.getList().get(0);
            remark1 = program.getName();
            // start and end are seconds, cast to long before multiplying by 1000 so the
            // millisecond value cannot overflow int; 3,000,000 seconds becomes 3,000,000,000 ms,
            // which is above Integer.MAX_VALUE.
            remark2 = DateTimeUtils.formatLocalDateTimeAlt(((long) program.start) * 1000) + "-" + DateTimeUtils.formatLocalDateTimeAlt(((long) program.end) * 1000);
        }
        // The remarks stay empty strings when the channel has no program list.
        EventReporter.reportDownloadEventExtended(iptvChannel.getCountry(), AppConfig.getInstance().currentChannel.getmIptvType(), iptvChannel.getTvg_id(), eventAction, 6, iptvChannel.getTitle(), pointFrom, iptvChannel.getId(), "", "", "", remark1, remark2);
    }

    public int getEnterType() {
        return this.enterType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u14change_commuted;
    }

    @Override
    protected void lazyLoad() {
        if (this.viewCreated && !this.load) {
            loadData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        this.mSource = getActivity().getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.searchWord = getActivity().getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Whatever the intent carried, the value that reaches the adapter and the reports is 17.
        this.mSource = 17;
        // Set before initView so any lazyLoad from here on can fetch.
        this.viewCreated = true;
        initView();
        // False on the first creation, so the first fetch comes from lazyLoad or setshowData
        // rather than from here.
        if (this.forceLoad) {
            loadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.word = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.page++;
        loadData();
    }

    /**
     * Reached through the retry button's listener; starting again at page 1 means the next success
     * replaces the list.
     */
    @OnClick({2131362364})
    public void retryClick() {
        this.page = 1;
        loadData();
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    @Override
    protected void setViewText() {
        this.iv_no_data.setMyImageDrawable(617);
        this.tv_no_data_context.setText(StringDecoder.getInstance().getText(1454));
    }

    /**
     * Lets the owner start a fetch for the current page without touching page.
     */
    public void setshowData() {
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.page = 1;
        loadData();
    }
}

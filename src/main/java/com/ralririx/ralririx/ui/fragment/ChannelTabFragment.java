/*
 * Shows one channel tab as a two-column staggered feed of HomeItem rows, loaded page by page
 * through a signed request. loadData asks FileUtil for a signature. SignedRequestCallback then
 * posts the query with the tab URL, params, page and page size. ResponseHandler clears the list on
 * page 1 and passes the parsed MovieListResponse to dealWithData, which turns each section into
 * title, content and spacer rows before the adapter is refreshed. Those two helper classes read
 * and write the fields page, dataList, ly_progress and btnRetry. One ExoPlayer at a time is lent
 * to the adapter: it is rebuilt on resume or when the tab becomes visible, and released when the
 * tab hides, pauses or stops.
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
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.bean.ParamsBean;
import com.ralririx.ralririx.data.bean.ListPageResponse;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.event.RemoveItemEvent;
import com.ralririx.ralririx.data.event.AdRemoveEvent;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.ui.adapter.ChannelRadioAdapter;
import com.ralririx.ralririx.ui.widget.FeedRecyclerView;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.ListUtil;
import com.ralririx.ralririx.util.StringConstants;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.FileUtil;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.AppIdHelper;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.PrefsReader;

/**
 * Also acts as the pull-to-refresh, load-more and per-row "more" listener, so each of these user
 * actions ends in loadData or in a row-level request in onClick.
 */
public class ChannelTabFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, ChannelRadioAdapter.OnMoreClickListener{

	@BindView(R.id.dlZz)
	View ly_progress;
	@BindView(R.id.dEzW)
	Button btnRetry;

	@BindView(R.id.dIQA)
	FeedRecyclerView recyclerView;
	@BindView(R.id.deJP)
	SmartRefreshLayout smartRefreshLayout;
	@BindView(R.id.dJYs)
	RelativeLayout rootView;

	private ChannelRadioAdapter radioAdapter;

	Unbinder unBind;
	/**
	 * Page sent to the server. Page 1 means a fresh list: ResponseHandler clears dataList, and
	 * dealWithData adds the shortcut and spacer rows.
	 */
	int page = 1;
	int pagesize = 30;

	/**
	 * Set as soon as any load starts, so lazyLoad does not fetch a second time.
	 */
	private boolean load = false;
	/**
	 * Set in onActivityCreated. lazyLoad needs it, because the views and arguments are ready only
	 * from then on.
	 */
	private boolean viewCreated = false;

	String tabName;
	String tabUrl;
	private String mBgColor;
	List<HomeItem> dataList;
	ArrayList<ParamsBean.Params> mParams;
	/**
	 * Read from the arguments. When true, the first page loads at once instead of waiting for
	 * lazyLoad; loadData resets it to false.
	 */
	private boolean forceLoad ;

    /**
     * True until the first title row of page 1 is built; that row gets type -3, and later title
     * rows get type 3.
     */
    private boolean firstTitle = true;
	private ExoPlayer mExoPlayer;

	/**
	 * Stays true until setDataNotify first runs. Until then the visibility, pause and stop
	 * callbacks leave the player alone.
	 */
	private boolean isFirstShow = true;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.c5author_boundary,container,false);
		unBind = ButterKnife.bind(this, root);

		return root;
	}

	/**
	 * Must run after the arguments are read, since it uses mBgColor and tabName. It subscribes to
	 * RxBus, wires the refresh layout, sets up the grid and hands the adapter its first player.
	 */
	private void initview() {
		toSubscribeEvents();
		// An empty color leaves the layout background as it is. A non-empty value must be in a
		// form Color.parseColor accepts, or it throws.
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
		// A large view cache, plus a private pool that keeps at most 5 recycled views of view type
		// 101.
		recyclerView.setItemViewCacheSize(300);
		RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		viewPool.setMaxRecycledViews(101, 5);
		recyclerView.setRecycledViewPool(viewPool);
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));

		mExoPlayer = getExoPlayer();
		// The adapter receives -1 when no color was given.
		int color = TextUtils.isEmpty(mBgColor) ? -1 : Color.parseColor(mBgColor);
		radioAdapter = new ChannelRadioAdapter(mActivity, 0, tabName,color,5);
		radioAdapter.setOnMoreClick(this);
		radioAdapter.setExoPlayer(mExoPlayer);
		recyclerView.setAdapter(radioAdapter);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The check avoids registering twice, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		viewCreated = true;
		if(getArguments() != null) {
			forceLoad = getArguments().getBoolean(StringResources.decode(new byte[]{}, new byte[]{}));
			tabName = getArguments().getString(StringResources.decode(new byte[]{}, new byte[]{}));
			tabUrl = getArguments().getString(StringResources.decode(new byte[]{}, new byte[]{}));
			mBgColor = getArguments().getString(StringResources.decode(new byte[]{}, new byte[]{}));
			mParams = (ArrayList<ParamsBean.Params>) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		initview();
		// Only a tab created with first set to true loads here; the others wait for lazyLoad.
		if(forceLoad){
			loadData(true);
		}
	}

	/**
	 * Starts a request for the current value of page, so callers set page before calling. It shows
	 * the progress view and hides retry. It then asks FileUtil.requestSign to sign the app id
	 * joined with the current Unix seconds; once the signature is ready, SignedRequestCallback
	 * sends the query. reportEnabled decides whether ResponseHandler reports the outcome and its
	 * timing.
	 */
	private void loadData(boolean reportEnabled ) {
		load = true;
		forceLoad = false;
		ly_progress.setVisibility(View.VISIBLE);
		btnRetry.setVisibility(View.GONE);

		long startTime = System.currentTimeMillis();
		// Whole seconds, e.g. 1700000000123 ms gives 1700000000. The same value goes into the
		// signed string and into the request.
		long time = System.currentTimeMillis() / 1000;
		Object[] array = {AppIdHelper.getAppId(App.getInstance()) + time};
		// Signing URL stored in preferences, or an empty string if none is saved.
		String localUrl = (String) PrefsReader.get(mActivity, StringConstants.PREF_SIGN_URL, "");
		FileUtil.requestSign(ResourceUtil.getResource(), localUrl, array, new SignedRequestCallback(this, time, startTime, reportEnabled));
	}

	/**
	 * Packs the tab's settings into arguments, which onActivityCreated reads back. The first flag
	 * decides whether loading starts at once.
	 */
	public static ChannelTabFragment newInstance(String url, boolean first, String channelName, ArrayList<ParamsBean.Params> params, String bgColor) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(StringResources.decode(new byte[]{}, new byte[]{}), first);
		bundle.putString(StringResources.decode(new byte[]{}, new byte[]{}), channelName);
		bundle.putString(StringResources.decode(new byte[]{}, new byte[]{}), url);
		bundle.putString(StringResources.decode(new byte[]{}, new byte[]{}), bgColor);
		bundle.putSerializable(StringResources.decode(new byte[]{}, new byte[]{}), params);
		ChannelTabFragment fragment = new ChannelTabFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	final void finishRefresh() {
		if (smartRefreshLayout != null) {
			smartRefreshLayout.finishRefresh();
		}
	}

	/**
	 * Ends the load-more animation. With false it also marks the list as having no more data,
	 * after which SmartRefreshLayout stops offering load-more.
	 */
	final void finishLoadMore(boolean hasMoreData) {
		if (smartRefreshLayout != null) {
			smartRefreshLayout.finishLoadMore();
			if (!hasMoreData) {
				smartRefreshLayout.setNoMoreData(true);
			}
		}
	}

	/**
	 * Retry starts over from page 1 and reports the outcome.
	 */
	@OnClick(R.id.dEzW)
	public void retryClick() {
		page = 1;
		loadData(true);
	}

	@Override
	public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
		// Pull-to-refresh restarts at page 1 without reporting.
		page = 1;
		loadData(false);
	}

	@Override
	public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
		// Advances the page before loading, so the request asks for the next page.
		page++;
		loadData(false);
	}

	/**
	 * Loads at most once, and only after onActivityCreated has run.
	 */
	@Override
	protected void lazyLoad() {
		if (viewCreated && !load) {
			loadData(true);
		}
	}

	/**
	 * When the tab becomes visible after the first data has arrived, it swaps in a fresh player
	 * and lets the adapter start playback; it also restarts ad refresh if an ad view exists. When
	 * the tab hides, it releases the player (again only after the first data) and destroys the ad.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			if(!isFirstShow){
				if (radioAdapter != null){
					releasePlayer();
					mExoPlayer = getExoPlayer();
					radioAdapter.setExoPlayer(mExoPlayer);
					radioAdapter.goPlayer();
				}

			}
			if ( radioAdapter != null && radioAdapter.adView != null) {
				radioAdapter.startADRefresh();
			}
		} else {

			if (!isFirstShow){
				releasePlayer();
			}

			if (radioAdapter != null) {
				radioAdapter.destroyAd();
			}
		}
	}

    /**
     * Appends the rows for one page to dataList, then refreshes the adapter. On page 1 it resets
     * firstTitle and adds a type 11 shortcut row when shortcuts exist. A section whose secname
     * equals the decoded key becomes a type 4 row. A section with data_type "1" to "11" yields an
     * optional title row and then a type 0 content row. Any other data_type adds no row but still
     * takes part in the spacer check.
     */
    final void dealWithData(MovieListResponse response) {
        if(page ==1) {
            firstTitle = true;
            
            if (response.getShortcut() != null && response.getShortcut().size() > 0){
            	HomeItem shortCut = new HomeItem();
				shortCut.type = 11;
				shortCut.smallTagsData = response.getShortcut();
	            dataList.add(shortCut);
            }
        }
		for (int i = 0; i < response.getData().size(); i++) {
			MovieListResponse.DataBeanX datax = response.getData().get(i);

			HomeItem item ;
			HomeItem model = null;

			if (TextUtils.equals(datax.getSecname(), StringResources.decode(new byte[]{}, new byte[]{}))) {
				model = new HomeItem();
				model.type = 4;
				model.videoType = datax.getInfo_type();
				model.data_type = datax.getData_type();
				model.secname = datax.getSecname();
				model.secdisplayname = datax.getName();
				model.bannerData = datax.getData();
				// Inserted at index 0, so on page 1 it lands ahead of the shortcut row.
				dataList.add(0, model);
			} else {
				// With the hide preference set, type "4" sections are skipped entirely, including
				// the spacer check below.
				if(SharedPrefs.getBoolean(mActivity, StringConstants.PREF_HIDE_TYPE_FOUR, false) && TextUtils.equals(datax.getData_type(), "4")) {
					continue;
				}
				if (TextUtils.equals("1", datax.getData_type())
						|| TextUtils.equals("2", datax.getData_type())
						|| TextUtils.equals("3", datax.getData_type())
						|| TextUtils.equals("4", datax.getData_type())
						|| TextUtils.equals("5", datax.getData_type())
						|| TextUtils.equals("6", datax.getData_type())
						|| TextUtils.equals("7", datax.getData_type())
						|| TextUtils.equals("8", datax.getData_type())
						|| TextUtils.equals("9", datax.getData_type())
						|| TextUtils.equals("10", datax.getData_type())
						|| TextUtils.equals("11", datax.getData_type())) {
					// data types 7, 9, 10 and 11 get no title row
					if (!TextUtils.equals("7", datax.getData_type()) && !TextUtils.equals("9", datax.getData_type()) && !TextUtils.equals("10", datax.getData_type()) && !TextUtils.equals("11", datax.getData_type())) {
						item = new HomeItem();
						if (firstTitle) {
							firstTitle = false;
							item.type = -3;
						} else {
							item.type = 3;
						}
						item.mlist_id = datax.getPlaylist_key();
						item.videoType = datax.getInfo_type();
						item.data_type = datax.getData_type();
						item.secdisplayname = datax.getName();
						item.secname = datax.getSecname();
						item.open_mode = datax.getOpen_mode();
						// moreTitle is set only when seeall is "1".
						if (TextUtils.equals("1", datax.getSeeall())) {
							item.moreTitle = datax.getSeeall_value();
						}
						dataList.add(item);
					}
					item = new HomeItem();
					item.type = 0;
					item.total = datax.getTotal();
					item.cover = datax.getCover();
					item.link1 = datax.getLink1();
					item.link2 = datax.getLink2();
					item.subtitle = datax.getSubtitle();
					item.open_mode = datax.getOpen_mode();
					item.mlist_id = datax.getPlaylist_key();
					item.secdisplayname = datax.getName();
					item.secname = datax.getSecname();
					item.videoType = datax.getInfo_type();
					if (TextUtils.equals("1", datax.getSeeall())) {
						item.moreTitle = datax.getSeeall_value();
					}
					item.display_type = datax.getDisplay_type();
					item.data_type = datax.getData_type();
					// Feature data comes from the first entry's tvshow_info, or else from its
					// movies_20, and filter_no records its size. Charts are used only when data is
					// null or empty.
					if (datax.getData() != null && datax.getData().size() > 0) {
						if (datax.getData().get(0).getTvshow_info() != null && datax.getData().get(0).getTvshow_info().size() > 0){
							item.featureData = datax.getData().get(0).getTvshow_info();
							item.filter_no = item.featureData.size();
						} else if (datax.getData().get(0).getMovies_20() != null && datax.getData().get(0).getMovies_20().size() > 0) {
							item.featureData = datax.getData().get(0).getMovies_20();
							item.filter_no = item.featureData.size();
						}
					} else if (datax.getData_charts() != null && datax.getData_charts().size() > 0) {
						item.featureChartsData = datax.getData_charts();
					}
					// Types "5", "9" and "11" also keep the whole data list as bannerData, and
					// filter_no is overwritten with its size.
					if (TextUtils.equals(datax.getData_type(), "5")
							|| TextUtils.equals(datax.getData_type(), "9") || TextUtils.equals(datax.getData_type(), "11")) {
						item.bannerData = datax.getData();
						if (item.bannerData != null)
							item.filter_no = item.bannerData.size();
					}
					item.moreflag = datax.getMoreflag();
					dataList.add(item);
				}
				// on the first page a spacer row follows the second section, or the only one
				if (page == 1) {
					// Example: with 3 sections, the rows for section 0, then the rows for section
					// 1, then the spacer, then section 2. With 1 section the spacer follows it.
					if (response.getData().size() >= 2) {
						if (i == 1) {
							model = new HomeItem();
							model.type = 2;
							dataList.add(model);
						}
					} else {
						if (response.getData().size() < 2) {
							if (response.getData().size() - 1 == i) {
								model = new HomeItem();
								model.type = 2;
								dataList.add(model);
							}
						}
					}
				}
			}
		}
		setDataNotify();
    }

	/**
	 * Builds a new player on each call, with adaptive track selection and decoder fallback
	 * enabled. Callers release the previous player first.
	 */
	private ExoPlayer getExoPlayer() {
		AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
		DefaultTrackSelector trackSelector =
				new DefaultTrackSelector(mActivity, videoTrackSelectionFactory);
		DefaultRenderersFactory renderersFactory= new DefaultRenderersFactory(mActivity.getApplicationContext()).setEnableDecoderFallback(true);
		return new ExoPlayer.Builder(mActivity,renderersFactory)
				.setTrackSelector(trackSelector)
				.build();
	}

	/**
	 * If the tab is visible, replaces the player with a fresh one and restarts playback through
	 * the adapter.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(getUserVisibleHint()) {
			if (radioAdapter != null) {
				releasePlayer();
				mExoPlayer = getExoPlayer();
				radioAdapter.setExoPlayer(mExoPlayer);
				radioAdapter.goPlayer();
			}
		}
	}

	/**
	 * Stops and clears the player and detaches it from the adapter before releasing it. The field
	 * is then set to null, so repeated calls do nothing.
	 */
	private void releasePlayer() {
		if (mExoPlayer != null) {
			mExoPlayer.stop();
			mExoPlayer.clearMediaItems();
			radioAdapter.removePlayer();
			mExoPlayer.release();
			mExoPlayer=null;
		}
	}

	/**
	 * Gives the adapter the same list instance, so later removals from dataList show after the
	 * next notify. Clearing isFirstShow here turns on the player handling in the visibility and
	 * lifecycle callbacks.
	 */
	private void setDataNotify() {
		radioAdapter.setDatas(dataList);
		recyclerView.scrollBy(0,1);
		radioAdapter.notifyDataSetChanged();
		isFirstShow  = false;
	}

	Subscription subscribe;

	/**
	 * Listens on RxBus on the main thread and acts only while this tab is visible. RemoveItemEvent
	 * and AdRemoveEvent remove rows at their position; an event whose string equals the decoded
	 * key redraws the adapter. The subscription is kept so onDestroyView can end it.
	 */
	public void toSubscribeEvents(){
		subscribe = RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
			@Override
			public void call(Object event) {
				if(event != null && getUserVisibleHint()) {
					if (event instanceof RemoveItemEvent) {
						RemoveItemEvent myEvent = (RemoveItemEvent) event;
						if (dataList != null && dataList.size() > myEvent.position) {
							// Removing at the same index twice drops that row and the one after
							// it.
							dataList.remove(myEvent.position);
							dataList.remove(myEvent.position);
						}

					} else if (TextUtils.equals(event.toString(), StringResources.decode(new byte[]{}, new byte[]{}))) {
						if (radioAdapter != null) {
							radioAdapter.notifyDataSetChanged();
						}
					}else if (event instanceof AdRemoveEvent){
						AdRemoveEvent myEvent = (AdRemoveEvent) event;
						// Events for any ad location other than 5 are ignored.
						if(myEvent.adLocation != 5){
							return;
						}
						if (dataList != null && dataList.size() > myEvent.position) {
							dataList.remove(myEvent.position);
						}
					}
				}

			}
		}).subscribe(RxBus.errorAction());
	}


	@Override
	public void onStop() {
		super.onStop();
		// Releases the player only once data has been shown.
		if (!isFirstShow){
			releasePlayer();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Same rule as onStop: the player is released only after the first data.
		if (!isFirstShow){
			releasePlayer();
		}
	}

	/**
	 * Ends RxBus and EventBus delivery once the views are gone.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (subscribe != null) {
			subscribe.unsubscribe();
		}
		EventBus.getDefault().unregister(this);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the player whatever the value of isFirstShow.
		releasePlayer();
	}

	@Subscribe
	public void onEvent(String event) {
		// Only when both this tab and its parent fragment are visible does the scroll-to-top event
		// jump to the top and start a refresh, which reloads from page 1.
		if(getParentFragment().getUserVisibleHint() && getUserVisibleHint()){
			if (TextUtils.equals(event, StringConstants.EVENT_SCROLL_TOP_REFRESH)){
				if(recyclerView != null) {
					recyclerView.scrollToPosition(0);
					smartRefreshLayout.autoRefresh();
				}
			}
		}
	}

	@Override
	public void setViewText() {

	}

	/**
	 * Handles a row's "more" tap by fetching that row's next page. The request is chosen by
	 * videoType; branches are checked in order, the first match wins, and the second branch also
	 * needs mlist_id "1". On success, each branch increments model.page, appends the items, and
	 * sets moreflag to "0" when nothing arrives or the total is reached. Example: total 20, 18
	 * held, 2 arrive, 20 equals 20, so moreflag becomes "0".
	 */
	@Override
	public void onClick(final  HomeItem model, final int position) {
		if (TextUtils.equals(model.videoType, StringResources.decode(new byte[]{}, new byte[]{}))){
			ApiRequests.postRatingSubmit(model.page, 9, model.mlist_id, model.filter_no, new ResultCallback() {
				@Override
				public void onSuccess(int code, String result) {
					ListPageResponse movie = JsonParser.parse(result, ListPageResponse.class);
					if (movie != null && movie.getData() != null) {
						model.page++;
						List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list = movie.getData().getStars_info();
						if(list.size() == 0){
							model.moreflag = "0";
							radioAdapter.notifyItemChanged(position);
							return;
						}
						// bannerData holds a different element type, so the items are converted
						// with ListUtil.toDataBeanList first.
						model.bannerData.addAll(ListUtil.toDataBeanList(list));
						if (movie.getData().getTotal() == model.bannerData.size()) {
							model.moreflag = "0";
						}
						radioAdapter.notifyItemChanged(position);
					}
				}

				@Override
				public void onFailed(int code, String msg) {
					if (radioAdapter != null){
						// A failure only redraws the row; page and moreflag stay unchanged.
						radioAdapter.notifyItemChanged(position);
					}
				}
			});
		}else if (TextUtils.equals(model.videoType, StringResources.decode(new byte[]{}, new byte[]{})) && TextUtils.equals(model.mlist_id, "1")){
			ApiRequests.postPlayProgress(model.page, 9, model.mlist_id, model.filter_no, new ResultCallback() {
				@Override
				public void onSuccess(int code, String result) {
					ListPageResponse movie = JsonParser.parse(result, ListPageResponse.class);
					if (movie != null && movie.getData() != null) {
						model.page++;
						List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list = movie.getData().getMovies_info();
						if(list.size() == 0){
							model.moreflag = "0";
							radioAdapter.notifyItemChanged(position);
							return;
						}
						model.featureData.addAll(list);
						if (movie.getData().getTotal() == model.featureData.size()) {
							model.moreflag = "0";
						}
						radioAdapter.notifyItemChanged(position);
					}
				}

				@Override
				public void onFailed(int code, String msg) {
					if (radioAdapter != null){
						radioAdapter.notifyItemChanged(position);
					}
				}
			});
		}else if (TextUtils.equals(model.videoType, StringResources.decode(new byte[]{}, new byte[]{}))){
			ApiRequests.postRatingUpdate(model.page, 9, model.mlist_id, model.filter_no, new ResultCallback() {
				@Override
				public void onSuccess(int code, String result) {
					ListPageResponse movie = JsonParser.parse(result, ListPageResponse.class);
					if (movie != null && movie.getData() != null) {
						model.page++;
						List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list = movie.getData().getMovies_info();
						if(list.size() == 0){
							model.moreflag = "0";
							radioAdapter.notifyItemChanged(position);
							return;
						}
						model.featureData.addAll(list);
						if (movie.getData().getTotal() == model.featureData.size()) {
							model.moreflag = "0";
						}
						radioAdapter.notifyItemChanged(position);
					}
				}

				@Override
				public void onFailed(int code, String msg) {
					if (radioAdapter != null){
						radioAdapter.notifyItemChanged(position);
					}
				}
			});
		}else if(TextUtils.equals(model.videoType, StringResources.decode(new byte[]{}, new byte[]{}))){
			// This branch asks for 4 items per request; the other branches ask for 9.
			ApiRequests.postHistoryUpdate(model.page, 4, model.mlist_id, model.filter_no, new ResultCallback() {
				@Override
				public void onSuccess(int code, String result) {
					ListPageResponse movie = JsonParser.parse(result, ListPageResponse.class);
					if (movie != null && movie.getData() != null) {
						model.page++;
						List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list = movie.getData().getMovies_info();
						if(list.size() == 0){
							model.moreflag = "0";
							radioAdapter.notifyItemChanged(position);
							return;
						}
						model.featureData.addAll(list);
						if (movie.getData().getTotal() == model.featureData.size()) {
							model.moreflag = "0";
						}
						radioAdapter.notifyItemChanged(position);
					}
				}

				@Override
				public void onFailed(int code, String msg) {
					if (radioAdapter != null){
						radioAdapter.notifyItemChanged(position);
					}
				}
			});
		}else if(TextUtils.equals(model.videoType, StringResources.decode(new byte[]{}, new byte[]{}))){
			ApiRequests.postSubscribeUpdate(model.page, 9, model.mlist_id, model.filter_no, new ResultCallback() {
				@Override
				public void onSuccess(int code, String result) {
					ListPageResponse movie = JsonParser.parse(result, ListPageResponse.class);
					if (movie != null && movie.getData() != null) {
						model.page++;
						// Reads tvshow_info, unlike the movies_info branches above.
						List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list = movie.getData().getTvshow_info();
						if(list.size() == 0){
							model.moreflag = "0";
							radioAdapter.notifyItemChanged(position);
							return;
						}
						model.featureData.addAll(list);
						if (movie.getData().getTotal() == model.featureData.size()) {
							model.moreflag = "0";
						}
						radioAdapter.notifyItemChanged(position);
					}
				}

				@Override
				public void onFailed(int code, String msg) {
					if (radioAdapter != null){
						radioAdapter.notifyItemChanged(position);
					}
				}
			});
		}
	}
}

/*
 * Shows one of four lists held on the device in a RecyclerView. The list is chosen by an int page
 * type that newInstance stores in the fragment's arguments. onActivityCreated reads that type and
 * builds the matching layout manager and adapter. loadData then fills only that adapter, and it
 * runs on every onResume and whenever the RxBus posts PrefKeys.REFRESH_LIST. For REMINDME it also
 * asks the server for label fields for each entry and writes them onto the items before handing
 * them to the adapter.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.data.bean.MovieBean;
import com.ralririx.ralririx.data.bean.MovieHistoryEntity;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.bean.WatchedItem;
import com.ralririx.ralririx.dservice.mservice.DownloadManager;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.CollectedAdapter;
import com.ralririx.ralririx.ui.adapter.FavoriteAdapter;
import com.ralririx.ralririx.ui.adapter.RecordAdapter;
import com.ralririx.ralririx.ui.adapter.ShortAdapter;
import com.ralririx.ralririx.util.PrefKeys;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MovieListFragment extends BaseFragment {
  /**
   * Page types: each value picks one branch in initView and one in loadData, and a value outside 0
   * to 3 leaves the list with no adapter and no data.
   */
  public static final int COLLECTION = 0;

  public static final int REMINDME = 1;

  public static final int TOPIC = 2;

  public static final int SHORT = 3;

  /**
   * Only the adapter that matches mPageType is created. The others stay null, and loadData only
   * touches the one that matches.
   */
  FavoriteAdapter favoriteAdapter;

  RecordAdapter trailerAdapter;

  ShortAdapter shortAdapter;

  @BindView(R.id.dAEQ)
  RecyclerView rcyv;

  /**
   * Read from the arguments in onActivityCreated, before initView or any loadData call uses it.
   */
  private int mPageType;

  private CollectedAdapter collectedAdapter;

  public List<MovieHistoryEntity> favoriteData;

  /**
   * showRData caps this at 100 entries, and the server labels are written onto these same objects.
   */
  public List<FavoriteBean> trailerData;

  private ArrayList<WatchedItem> topicData;

  private ArrayList<MovieBean> shortData;

  /**
   * The page type goes into the arguments Bundle rather than a field, so it is still there when
   * the system recreates the fragment through its no-argument constructor.
   */
  public static MovieListFragment newInstance(int pageType) {
    Bundle args = new Bundle();
    // This key must be the same one read back in onActivityCreated.
    args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), pageType);
    MovieListFragment fragment = new MovieListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  // The other pages callers open under this name: the filter page (HomeTabFragment) and a chart's list (MovieTabFragment).
  public static MovieFilterFragment newInstance(int pageType, boolean forceLoad, String genre) {
    return MovieFilterFragment.newInstance(pageType, forceLoad, genre);
  }

  /**
   * Forwards to the chart fragment's factory and adds a fixed extra last argument.
   */
  public static MovieChartFragment newInstance(String chartName, String g2, String g1, boolean forceLoad,
                                               ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies, int fromType) {
    return MovieChartFragment.newInstance(chartName, g2, g1, forceLoad, movies, fromType, "");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.n12glared_requires;
  }

  @Override
  protected void setViewText() {

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // getArguments holds the page type only when the fragment was made through newInstance(int).
    mPageType = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // This runs before onResume, so the adapters exist by the time the first loadData fills them.
    initView();
  }

  private void initView() {

    if (mPageType == MovieListFragment.COLLECTION) {
      // COLLECTION, REMINDME and SHORT use a three-column grid; TOPIC uses a single vertical list.
      rcyv.setLayoutManager(new GridLayoutManager(getContext(), 3));
      favoriteAdapter = new FavoriteAdapter(getActivity());
      rcyv.setAdapter(favoriteAdapter);
    } else if (mPageType == MovieListFragment.REMINDME) {
      rcyv.setLayoutManager(new GridLayoutManager(getContext(), 3));
      trailerAdapter = new RecordAdapter(getActivity());
      rcyv.setAdapter(trailerAdapter);
    } else if (mPageType == MovieListFragment.TOPIC) {
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
      linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      rcyv.setLayoutManager(linearLayoutManager);
      collectedAdapter = new CollectedAdapter(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
      rcyv.setAdapter(collectedAdapter);
    } else if (mPageType == MovieListFragment.SHORT) {
      rcyv.setLayoutManager(new GridLayoutManager(getContext(), 3));
      shortAdapter = new ShortAdapter(getActivity());
      rcyv.setAdapter(shortAdapter);
    }
  }

  @Override
  protected void lazyLoad() {

  }

  /**
   * COLLECTION, TOPIC and SHORT read MovieDataManager and update the adapter right away. REMINDME
   * updates it later, in a network callback. Each path replaces the adapter's whole data set and
   * calls notifyDataSetChanged, so repeated calls just show fresh data.
   */
  private void loadData() {
    if (mPageType == MovieListFragment.COLLECTION) {
      showCData();
    } else if (mPageType == MovieListFragment.REMINDME) {
      showRData();
    } else if (mPageType == MovieListFragment.TOPIC) {
      showCollectedData();
    } else if (mPageType == MovieListFragment.SHORT) {
      showShortData();
    }
  }

  private void showCData() {
    favoriteData = MovieDataManager.getInstance().listFavorites();
    favoriteAdapter.setData((ArrayList<MovieHistoryEntity>) favoriteData);
    favoriteAdapter.notifyDataSetChanged();
  }

  private void showCollectedData() {
    topicData = MovieDataManager.getInstance().listWatchedItems();
    collectedAdapter.setDatas(topicData);
    collectedAdapter.notifyDataSetChanged();
  }

  private void showRData() {
    trailerData = MovieDataManager.getInstance().listHistory();
    if (trailerData != null && trailerData.size() > 0) {
      // For example, 130 history entries become a new list of the first 100. The copy is a
      // separate ArrayList rather than a live view of the source list.
      if (trailerData.size() > 100) {
        trailerData = new ArrayList<>(trailerData.subList(0, 100));
      }

      // Request the label info of all entries at once, ids joined by commas
      StringBuilder s_ids = new StringBuilder();
      for (FavoriteBean bean : trailerData) {
        s_ids.append(DownloadManager.getInstance().toRemoteId(bean.movieId));
        s_ids.append(",");
      }

      // The request is asynchronous. The adapter changes only inside onSuccess, so when the
      // request fails the grid keeps what it showed before.
      ApiRequests.fetchRecentPlay(s_ids.toString(), new ApiCallback() {
        @Override
        public void onSuccess(int code, String data) {
          try {
            JSONObject rootJson = JSON.parseObject(data);
            // This object is keyed by each entry's remote id, the same value sent in the request.
            JSONObject s_label_json = rootJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (FavoriteBean fb : trailerData) {
              if (!TextUtils.isEmpty(data)) {
                // The same toRemoteId conversion used to build the request, so each lookup key
                // matches what the server was sent.
                String unique_id = DownloadManager.getInstance().toRemoteId(fb.movieId);
                JSONObject jsonObject = s_label_json.getJSONObject(unique_id);
                String s_quality = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String s_update = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String s_new_flag = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String s_ss_eps = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // These fields are set on the objects held in trailerData, so the adapter sees
                // them through the setData call below.
                fb.s_quality = s_quality;
                fb.s_new_flag = s_new_flag;
                fb.s_ss_eps = s_ss_eps;
                fb.s_update = s_update;
              }
            }
          } catch (Exception e) {

          }
          // This runs after the try block whether parsing finished or stopped partway, so the list
          // is shown even when some entries have no labels.
          trailerAdapter.setData(trailerData);
          trailerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailed(int code, String msg) {

        }
      });
    } else {
      // A null or empty history clears the grid without sending a request.
      trailerAdapter.setData(new ArrayList<>());
      trailerAdapter.notifyDataSetChanged();
    }
  }

  private void showShortData() {
    shortData = MovieDataManager.getInstance().listSubscriptions();
    shortAdapter.setData(shortData);
    shortAdapter.notifyDataSetChanged();
  }

  @Override
  protected Subscription subscribeEvents() {
    // Events are delivered on the main thread because loadData updates adapters. Only an event
    // equal to PrefKeys.REFRESH_LIST causes a reload; any other object is ignored.
    return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
      @Override
      public void call(Object o) {
        if (o != null && o.equals(PrefKeys.REFRESH_LIST)) {
          loadData();
        }
      }
    }).subscribe(RxBus.defaultSubscriber());
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading on each resume shows favorites, history or subscriptions that were changed while
    // another screen was in front.
    loadData();
  }
}

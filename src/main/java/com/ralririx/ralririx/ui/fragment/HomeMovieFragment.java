/*
 * Builds a two-column staggered home feed of movie sections, either from a response handed in as
 * an argument or from the network. loadData chooses one of three paths. It reuses the cached
 * MovieListResponse, or it posts a feed request whose filter parameters are gathered on an IO
 * thread from local history, favorites, play progress and search records, or, once the reported
 * page count equals the total, it pages a second list API with rPage instead. dealWithData and
 * dealWithData2 turn responses into HomeItem rows appended to the single shared dataList, and
 * setDataNotify pushes that list to HomeAdapter. RxBus and EventBus messages trigger row removals,
 * comment badge reloads and refreshes, while the adapter's more-click callback pages extra items
 * into one section row. initview must run before any load, because it creates dataList and the
 * adapter.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.AppRepository;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.bean.HomeRequestParams;
import com.ralririx.ralririx.data.bean.MovieHistoryEntity;
import com.ralririx.ralririx.data.bean.MovieIdBean;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.bean.ListPageResponse;
import com.ralririx.ralririx.data.bean.NoticeListNewBean;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.data.bean.ScreenResponse;
import com.ralririx.ralririx.data.bean.SearchMovieDetailResponse;
import com.ralririx.ralririx.data.event.AdRemoveEvent;
import com.ralririx.ralririx.data.event.ClearCommentEvent;
import com.ralririx.ralririx.data.event.CommentRefreshEvent;
import com.ralririx.ralririx.data.event.RemoveItemEvent;
import com.ralririx.ralririx.dservice.mservice.DownloadManager;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.HomeAdapter;
import com.ralririx.ralririx.ui.widget.FeedRecyclerView;
import com.ralririx.ralririx.util.BeanConverter;
import com.ralririx.ralririx.util.DataUtils;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ShareUtils;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The fragment is its own refresh, load-more and more-click listener, so pull-to-refresh,
 * scrolling to the end and a section's more button all land in methods of this class.
 */
public class HomeMovieFragment extends BaseFragment
   implements OnRefreshListener, OnLoadMoreListener, HomeAdapter.MoreClickListener {
  public static final String TAG = "";
  @BindView(R.id.dJMz) FeedRecyclerView recyclerView;
  @BindView(R.id.dEUp) SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.dMOC) View ly_progress;
  @BindView(R.id.dFPE) Button btnRetry;
  Unbinder unBind;
  private HomeAdapter radioAdapter;
  /**
   * The one list instance shown by the adapter. Event handlers and both deal methods change it in
   * place. It stays null until initview runs from onViewCreated.
   */
  private List<HomeItem> dataList;
  /**
   * Feed page number. Value 1 means a response replaces the list and rebuilds the header rows;
   * values above 1 append.
   */
  private int page = 1;
  private int pagesize = 30;
  /**
   * Page number for the second list API. Only dealWithData2 advances it, and only refresh or retry
   * set it back to 1.
   */
  private int rPage = 1;
  private int rPageSize = 30;
  /**
   * Set on the first loadData so lazyLoad triggers at most one automatic load.
   */
  private boolean load = false;
  private boolean viewCreated = false;
  /**
   * Read from the arguments. When true, onViewCreated loads at once instead of waiting for
   * lazyLoad; loadData clears it.
   */
  private boolean forceLoad;
  /**
   * Marks the first title row of a page-1 build, which gets type -3; every later title row gets
   * type 3.
   */
  private boolean firstTitle = true;
  /**
   * Response passed in through the arguments. While it is non-null, loadData renders it without a
   * request. Refresh, load-more and scroll-to-top clear it so the next load reaches the network.
   */
  private MovieListResponse mMovieHomeBean;
  /**
   * Page count and total from the last feed response, with -1 meaning unknown. When both are known
   * and equal, for example pagecnt 5 and total 5, loadData switches to the second list API.
   */
  private int mPagecnt = -1;
  private int mTotal = -1;
  private String tabName;

  /**
   * Packs the three values into the argument bundle that onViewCreated unpacks. The fragment is
   * built this way so the values are restored from its arguments.
   */
  public static HomeMovieFragment newInstance(boolean forceLoad, MovieListResponse movieListResponse,
                                              String tabName) {
    Bundle args = new Bundle();
    args.putBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), forceLoad);
    args.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), tabName);
    // the keys are hidden, so one: the response goes last, where onViewCreated's cast reads it
    args.putSerializable(StringDecoder.decode(new byte[] {}, new byte[] {}), movieListResponse);
    HomeMovieFragment fragment = new HomeMovieFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.h22sickened_press;
  }

  @Override
  protected Subscription subscribeEvents() {
    return RxBus.getInstance()
                                     .toObservable()
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .doOnNext(new Action1<Object>() {
                                       @Override
                                       public void call(Object o) {
                                         if (o != null && getUserVisibleHint()) {
                                           if (o instanceof RemoveItemEvent) {
                                             RemoveItemEvent removeItemEvent = (RemoveItemEvent) o;
                                             if (dataList != null
                                                 && dataList.size() > removeItemEvent.position) {
                                               dataList.remove(removeItemEvent.position);
                                               // The second remove at the same index takes the row
                                               // that shifted into that slot, so two consecutive
                                               // rows go. The size check covers only the first
                                               // removal.
                                               dataList.remove(removeItemEvent.position);
                                             }
                                           } else if (o instanceof AdRemoveEvent) {
                                             AdRemoveEvent event = (AdRemoveEvent) o;
                                             // Only ad location 2 concerns this list. Any other
                                             // location returns from the callback, so none of the
                                             // checks below run for that event.
                                             if (event.adLocation != 2) {
                                               return;
                                             }
                                             if (dataList != null
                                                 && dataList.size() > event.position) {
                                               dataList.remove(event.position);
                                             }
                                           }
                                         }
                                         if (o instanceof CommentRefreshEvent) {
                                           upDateCommentData();
                                         } else if (o instanceof ClearCommentEvent) {
                                           // Empties the shared static notice list and redraws, so
                                           // any row reading that list drops its badge.
                                           StorageUtils.actionBeanList.clear();
                                           if (radioAdapter != null) {
                                             radioAdapter.notifyDataSetChanged();
                                           }
                                         } else if (o != null
                                             && TextUtils.equals(o.toString(),
                                             StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                                           if (radioAdapter != null) {
                                             radioAdapter.notifyDataSetChanged();
                                           }
                                         } else if (o != null && o.equals(EncodedStrings.EVENT_REFRESH)) {
                                           // Clearing the cache makes the refresh started by
                                           // autoRefresh go through onRefresh to the network
                                           // rather than re-render the argument response.
                                           mMovieHomeBean = null;
                                           recyclerView.scrollToPosition(0);
                                           smartRefreshLayout.autoRefresh();
                                         }
                                       }
                                     })
                                     .subscribe(RxBus.defaultSubscriber());
  }

  /**
   * Only runs for a logged-in user. It fetches notices on an IO thread, filters them, then
   * replaces the static StorageUtils.actionBeanList on the main thread and redraws the adapter.
   */
  private void upDateCommentData() {
    if (!UserManager.isLogin()) {
      return;
    }
    AppRepository.getInstance()
        .noticeListNew()
        .subscribeOn(Schedulers.io())
        .map(new Func1<List<NoticeListNewBean.DataBean>, List<NoticeListNewBean.DataBean>>() {
          @Override
          public List<NoticeListNewBean.DataBean> call(List<NoticeListNewBean.DataBean> notices) {
            List<NoticeListNewBean.DataBean> actionBeans = new ArrayList<>();
            if (notices != null) {
              for (NoticeListNewBean.DataBean notice : notices
              ) {
                // A notice is kept only when it has a non-empty root id, its unread value is not 1
                // and its comment read status is 0.
                if (!TextUtils.isEmpty(notice.getRoot_id()) && notice.getUnread() != 1
                    && notice.getCommentReadStatus() == 0) {
                  actionBeans.add(notice);
                }
              }
            }

            return actionBeans;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<NoticeListNewBean.DataBean>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(List<NoticeListNewBean.DataBean> actionBeans) {
            StorageUtils.actionBeanList.clear();
            StorageUtils.actionBeanList.addAll(actionBeans);
            if (radioAdapter != null) {
              radioAdapter.notifyDataSetChanged();
            }
            if (StorageUtils.actionBeanList.size() > 0) {
              // Reports an event only when at least one qualifying notice remains after filtering.
              EventReporter.report("1");
            }
          }
        });
  }

  @Override
  public void setViewText() {

  }

  /**
   * Called by the base class when the tab becomes visible. It does nothing before the views are
   * bound, and it loads only if no load has started yet.
   */
  @Override protected void lazyLoad() {
    if (!viewCreated) {
      return;
    }
    if (!load) {
      loadData();
    }
  }

  /**
   * 初始化View
   */
  private void initview() {
    // Created here, so every load path and event handler relies on onViewCreated having run first.
    dataList = new ArrayList<>();
    smartRefreshLayout.setOnRefreshListener(this);
    smartRefreshLayout.setOnLoadMoreListener(this);
    recyclerView.setFocusableInTouchMode(false);
    recyclerView.setFocusable(false);
    recyclerView.setHasFixedSize(true);
    recyclerView.setNestedScrollingEnabled(false);
    // Keeps up to 300 item views attached off-screen, so long feeds scroll back without rebinding.
    recyclerView.setItemViewCacheSize(300);
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    // A private pool that holds at most 5 recycled views of view type 101.
    viewPool.setMaxRecycledViews(101, 5);
    recyclerView.setRecycledViewPool(viewPool);
    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    radioAdapter = new HomeAdapter(mActivity, 0, tabName, 2);
    radioAdapter.setOnMoreClick(this);
    recyclerView.setAdapter(radioAdapter);
  }

  private void loadData() {
    // Set before any early return, so lazyLoad will not start a second load even when the cached
    // response is used.
    load = true;
    forceLoad = false;
    // The cached path renders with the current page value and never shows the progress view or the
    // retry button.
    if (mMovieHomeBean != null) {
      dealWithData(mMovieHomeBean);
      return;
    }
    ly_progress.setVisibility(View.VISIBLE);
    btnRetry.setVisibility(View.GONE);
    // Both values start at -1, so this branch needs at least one feed response whose page count
    // equals its total. Before that, or after a reset, the feed request below is used.
    if (mPagecnt == mTotal && mPagecnt != -1) {
      ApiRequests.requestApi156("1", "100", "100", "100", rPage, rPageSize, "100", 2,
          new ApiCallback() {

            @Override public void onSuccess(int status, String response) {
              ly_progress.setVisibility(View.GONE);
              finishRefresh();
              finishLoadMore(true);
              // Rows are added only when the parsed response, its data and its minfo list all
              // exist. Otherwise the request ends with just the spinners stopped.
              ScreenResponse bean = JsonParser.fromJson(response, ScreenResponse.class);
              if (bean != null
                  && bean.data != null
                  && bean.data.minfo != null) {
                dealWithData2(bean.data.minfo);
              }
            }

            @Override public void onFailed(int errorCode, String msg) {
              ly_progress.setVisibility(View.GONE);
              finishRefresh();
              finishLoadMore(true);
              if (btnRetry != null) {
                btnRetry.setVisibility(View.VISIBLE);
              }
            }
          });
    } else {
      // Reading local history, favorites and progress records happens inside an Observable on the
      // IO scheduler; only the finished HomeRequestParams comes back to the main thread.
      Observable.create(new Observable.OnSubscribe<HomeRequestParams>() {
        @Override public void call(Subscriber<? super HomeRequestParams> subscriber) {
          HomeRequestParams homeRequestParams = new HomeRequestParams();
          Map<String, Long> ids = new HashMap<>();
          Map<String, Long> movieMap = new HashMap<>();
          Map<String, Long> login_movieMaps = new HashMap<>();
          // Only page 1 gathers filter data. Later pages emit an empty HomeRequestParams with no
          // ids, yMid or yMids.
          if (page == 1) {
            ArrayList<FavoriteBean> favoriteBean = MovieDataManager.getInstance().listHistory();
            if (favoriteBean != null) {
              for (FavoriteBean bean : favoriteBean) {
                // The size check runs before each put, so up to 101 entries can be collected.
                if (ids.size() > 100) {
                  break;
                }
                // Keys are remote ids converted from the local movie id, and values are the save
                // time divided by 1000. A repeated remote id keeps the later record's time.
                ids.put(DownloadManager.getInstance().toRemoteId(bean.movieId), (bean.savedate.getTime() / 1000));
              }
            }
            ArrayList<MovieHistoryEntity> history = MovieDataManager.getInstance().listFavorites();
            if (history != null) {
              for (MovieHistoryEntity bean : history) {
                if (movieMap.size() > 100) {
                  break;
                }
                // Only records whose videofrom is 2, or whose path equals the decoded string, go
                // into movieMap.
                if (bean.videofrom == 2 || TextUtils.equals(bean.path,
                    StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                  movieMap.put(DownloadManager.getInstance().toRemoteId(bean.movieId),
                      (bean.savedate.getTime() / 1000));
                }
              }
            }
            // Local play records and records converted from the download history are merged into
            // one list and sorted by BeanConverter before use.
            ArrayList<PlayProgressBean> progressBeans = new ArrayList<>();
            ArrayList<PlayProgressBean> localPlayProgress = MovieDataManager.getInstance().listPlayRecords();
            ArrayList<PlayProgressBean> serviceProgressBeans =
                BeanConverter.toProgressList(DownloadManager.getInstance().listHistoryRecords());
            if (localPlayProgress != null) {
              progressBeans.addAll(localPlayProgress);
            }
            if (serviceProgressBeans != null) {
              progressBeans.addAll(serviceProgressBeans);
            }
            if (progressBeans.size() > 0) {
              BeanConverter.sortRecords(progressBeans);
              for (PlayProgressBean progressRecorder : progressBeans) {

                // The first record in sorted order that has more than 60000 progress and a
                // videofrom other than 3 becomes yMid; later matches leave it unchanged.
                if (progressRecorder.playProgress > 60000
                    && progressRecorder.videofrom != 3) {
                  if (TextUtils.isEmpty(homeRequestParams.getyMid())) {
                    homeRequestParams.setyMid(progressRecorder.movieId);
                  }
                }

                // Records with videofrom 3 are added whatever their progress. Other records need
                // more than 60000 progress and a videofrom of 0 or 2. Like the loops above, the
                // cap allows up to 101 entries.
                if (login_movieMaps.size() <= 100) {
                  if (progressRecorder.videofrom == 3) {
                    login_movieMaps.put(progressRecorder.movieId,
                        (progressRecorder.savedate.getTime() / 1000));
                  } else {
                    if (progressRecorder.playProgress <= 60000) {
                      continue;
                    }
                    if (progressRecorder.videofrom == 0
                        || progressRecorder.videofrom == 2) {
                      login_movieMaps.put(progressRecorder.movieId,
                          (progressRecorder.savedate.getTime() / 1000));
                    }
                  }
                }
              }
            }
            // Search record ids are joined with a comma after each, so ids a and b give "a,b,".
            List<MovieIdBean> searchMovieIdBean = MovieDataManager.getInstance().listSortedSearchRecords();
            if (searchMovieIdBean != null && searchMovieIdBean.size() > 0) {
              StringBuilder stringBuilder = new StringBuilder();
              for (MovieIdBean movieIdBean : searchMovieIdBean) {
                stringBuilder.append(movieIdBean.getmID());
                stringBuilder.append(",");
              }
              homeRequestParams.setyMids(stringBuilder.toString());
            }

            // Entries from ids overwrite movieMap on equal keys. Each login entry then keeps the
            // larger non-zero time: movieMap 500 against login 400 stores 500, while a movieMap
            // value of 0 or none stores 400.
            movieMap.putAll(ids);
            if (login_movieMaps.size() > 0) {
              Set<Map.Entry<String, Long>> entrySet = login_movieMaps.entrySet();
              for (Map.Entry<String, Long> entry : entrySet) {
                Long value = movieMap.get(entry.getKey());
                if (value != null && value != 0 && value > entry.getValue()) {
                  entry.setValue(value);
                }
                movieMap.put(entry.getKey(), entry.getValue());
              }
            }
            homeRequestParams.setHashMap(movieMap);
          }
          subscriber.onNext(homeRequestParams);
          subscriber.onCompleted();
        }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HomeRequestParams>() {
        @Override public void call(HomeRequestParams homeRequestParams) {
          // The merged id-to-time map is sent as JSON, together with yMid, yMids and the current
          // page and page size.
          String filter_id_data = JsonParser.toJson(homeRequestParams.getHashMap());
          ApiRequests.postFeedbackSubmit(homeRequestParams.getyMid(),
              homeRequestParams.getyMids(),
              filter_id_data, page, pagesize, new ApiCallback() {

                @Override public void onFailed(int errorCode, String msg) {
                  ly_progress.setVisibility(View.GONE);
                  finishRefresh();
                  finishLoadMore(true);
                  if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                  }
                }

                @Override public void onSuccess(int status, String response) {
                  ly_progress.setVisibility(View.GONE);
                  finishRefresh();
                  finishLoadMore(true);
                  // The list is cleared only after a successful page-1 response, so a failed
                  // refresh leaves the old rows on screen.
                  if (page == 1) {
                    dataList.clear();
                  }
                  MovieListResponse result = JsonParser.fromJson(response, MovieListResponse.class);
                  // An empty or unparsable response returns without calling setDataNotify, so the
                  // adapter is not told about the cleared list.
                  if (result == null || result.getData() == null || result.getData()
                      .size()
                      <= 0) {
                    return;
                  }
                  dealWithData(result);
                }
              });
        }
      });
    }
  }

  /**
   * Stops the load-more indicator. Only a false argument marks the end of data, and every call in
   * this class passes true.
   */
  private void finishLoadMore(boolean success) {
    if (smartRefreshLayout != null) {
      smartRefreshLayout.finishLoadMore();
      if (!success) {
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
   * Saves the paging numbers that decide the next loadData path. On page 1 it adds a type 11
   * shortcut row when shortcuts exist and always adds a type 9 row, then converts each section of
   * the response into rows.
   */
  private void dealWithData(MovieListResponse result) {
    mPagecnt = result.getPagecnt();
    mTotal = result.getTotal();
    if (page == 1) {
      firstTitle = true;
      if (result.getShortcut() != null && result.getShortcut().size() > 0) {
        HomeItem shortcutItem = new HomeItem();
        shortcutItem.type = 11;
        shortcutItem.smallTagsData = result.getShortcut();
        dataList.add(shortcutItem);
      }
      HomeItem homeItem4 = new HomeItem();
      homeItem4.type = 9;
      dataList.add(homeItem4);
    }
    // This first pass looks for the section whose secname equals the decoded string and prunes
    // well-watched movies from it. It stops after the first such section.
    List<MovieListResponse.DataBeanX> data = new ArrayList<>();
    data.addAll(result.getData());
    for (int i = 0; i < data.size(); i++) {
      MovieListResponse.DataBeanX bean = data.get(i);
      if (TextUtils.equals(bean.getSecname(),
          StringDecoder.decode(new byte[] {}, new byte[] {}))) {
        List<PlayProgressBean> playRecords = new ArrayList<>();
        ArrayList<PlayProgressBean> progressRecord = MovieDataManager.getInstance().listPlayRecords();
        if (progressRecord == null) {
          progressRecord = new ArrayList<>();
        }
        ArrayList<PlayProgressBean> progressBeans =
            BeanConverter.toProgressList(DownloadManager.getInstance().listHistoryRecords());
        if (progressBeans != null && progressBeans.size() > 0) {
          progressRecord.addAll(progressBeans);
        }
        if (progressRecord.size() > 0) {
          BeanConverter.sortRecords(progressRecord);
          if (progressRecord.size() > 100) {
            // With more than 100 sorted records, only the first 99 are checked against the
            // section.
            playRecords.addAll(progressRecord.subList(0, 99));
          } else {
            playRecords.addAll(progressRecord);
          }
          List<MovieListResponse.DataBeanX.DataBean> dataBeen = bean.getData();
          // Reads the first data entry, so the matched section is expected to carry at least one.
          List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20Beans =
              dataBeen.get(0).getMovies_20();
          if (movies20Beans != null && movies20Beans.size() > 0) {
            // Drop movies that have been watched past 90%
            List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> needRemoveBeans =
                new ArrayList<>();
            for (PlayProgressBean playRecord : playRecords) {
              long totalPlayProgress = playRecord.totalPlayProgress;
              // A record counts as watched when progress divided by total is above 0.9. 5500000 of
              // 6000000 (0.917) is removed, while 5400000 of 6000000 (exactly 0.9) is kept.
              if (totalPlayProgress > 0
                  && playRecord.playProgress / ((float) totalPlayProgress) > 0.9) {
                for (int y = 0; y < movies20Beans.size(); y++) {
                  // Only the first movie with a matching id is marked per play record.
                  if (TextUtils.equals(movies20Beans.get(y).getId(), playRecord.movieId)) {
                    needRemoveBeans.add(movies20Beans.get(y));
                    break;
                  }
                }
              }
            }
            movies20Beans.removeAll(needRemoveBeans);
            // If four or fewer movies remain, the whole section is dropped from the response, so
            // the second pass never builds rows for it.
            if (dataBeen.get(0).getMovies_20().size() <= 4
                && TextUtils.equals(bean.getSecname(),
                StringDecoder.decode(new byte[] {}, new byte[] {}))) {
              result.getData().remove(i);
            }
          }
        }
        break;
      }
    }

    for (int j = 0; j < result.getData().size(); j++) {
      MovieListResponse.DataBeanX bean = result.getData().get(j);
      // A banner section becomes one row inserted at index 0, ahead of the page-1 header rows.
      // Fewer than 3 items gives type 4 with the raw list; otherwise type -4, grouped by 1 for 3
      // or 4 items and by 2 for 5 or more.
      if (TextUtils.equals(bean.getSecname(),
          StringDecoder.decode(new byte[] {}, new byte[] {}))) {
        HomeItem homeItem = new HomeItem();
        if (bean.getData().size() < 3) {
          homeItem.type = 4;
          homeItem.bannerData = bean.getData();
        } else {
          homeItem.type = -4;
          if (bean.getData().size() < 5) {
            homeItem.bannerData = DataUtils.groupList(bean.getData(), 1);
          } else {
            homeItem.bannerData = DataUtils.groupList(bean.getData(), 2);
          }
        }
        homeItem.data_type = bean.getData_type();
        homeItem.videoType = bean.getInfo_type();
        homeItem.secname = bean.getSecname();
        homeItem.secdisplayname = bean.getName();
        dataList.add(0, homeItem);
        // On page 1, a type 2 padding row follows the second section, here and in the general path
        // below.
        if (page == 1 && result.getData().size() >= 2 && j == 1) {
          HomeItem paddingItem = new HomeItem();
          paddingItem.type = 2;
          dataList.add(paddingItem);
        }
        continue;
      }
      // When the hide preference is set, data type "4" sections are skipped. The padding check
      // still runs for them.
      if (!PreferenceUtils.getBoolean(mActivity, EncodedStrings.PREF_HIDE_DATA_TYPE_4, false)
          || !TextUtils.equals(bean.getData_type(), "4")) {
        // Only the listed data types produce rows; any other type adds nothing apart from a
        // possible padding row.
        if (TextUtils.equals("1", bean.getData_type())
            || TextUtils.equals("2", bean.getData_type())
            || TextUtils.equals("3", bean.getData_type())
            || TextUtils.equals("4", bean.getData_type())
            || TextUtils.equals("5", bean.getData_type())
            || TextUtils.equals("6", bean.getData_type())
            || TextUtils.equals("7", bean.getData_type())
            || TextUtils.equals("8", bean.getData_type())
            || TextUtils.equals("9", bean.getData_type())
            || TextUtils.equals("10", bean.getData_type())
            || TextUtils.equals("14", bean.getData_type())
            || TextUtils.equals("20", bean.getData_type())
            || TextUtils.equals("21", bean.getData_type())) {
          // Types 7, 9, 10 and 14 get no title row, only the section row below.
          if (!TextUtils.equals("7", bean.getData_type())
              && !TextUtils.equals("9", bean.getData_type())
              && !TextUtils.equals("10", bean.getData_type())
              && !TextUtils.equals("14", bean.getData_type())) {
            HomeItem homeItem = new HomeItem();
            homeItem.mlist_id = bean.getPlaylist_key();
            if (firstTitle) {
              firstTitle = false;
              homeItem.type = -3;
            } else {
              homeItem.type = 3;
            }
            homeItem.videoType = bean.getInfo_type();
            homeItem.data_type = bean.getData_type();
            homeItem.secdisplayname = bean.getName();
            homeItem.secdisplayname2 = bean.getName2();
            homeItem.secname = bean.getSecname();
            homeItem.open_mode = bean.getOpen_mode();
            if (TextUtils.equals("1", bean.getSeeall())) {
              homeItem.moreTitle = bean.getSeeall_value();
            }

            // Types 20 and 21 copy their extra text, cover, link and icon fields onto the title
            // row as well as onto the section row.
            if (TextUtils.equals("20", bean.getData_type())
                || TextUtils.equals("21", bean.getData_type())) {
              homeItem.text1 = bean.getText1();
              homeItem.text2 = bean.getText2();
              homeItem.text3 = bean.getText3();
              homeItem.text4 = bean.getText4();
              homeItem.bgcovers = bean.getBgcovers();
              homeItem.link1 = bean.getLink1();
              homeItem.icon1 = bean.getIcon1();
              homeItem.app_name = bean.getApp_name();
              homeItem.s2 = bean.getS2();
            }

            dataList.add(homeItem);
          }

          HomeItem sectionItem = new HomeItem();
          sectionItem.type = 0;
          sectionItem.total = bean.getTotal();
          sectionItem.cover = bean.getCover();
          sectionItem.open_mode = bean.getOpen_mode();
          sectionItem.mlist_id = bean.getPlaylist_key();
          sectionItem.secdisplayname = bean.getName();
          sectionItem.secname = bean.getSecname();
          sectionItem.videoType = bean.getInfo_type();
          if (TextUtils.equals("1", bean.getSeeall())) {
            sectionItem.moreTitle = bean.getSeeall_value();
          }
          sectionItem.display_type = bean.getDisplay_type();
          sectionItem.data_type = bean.getData_type();

          // Feature data prefers tvshow_info over movies_20 from the first entry, and filter_no
          // becomes its size. Chart data is used only when the section has no data entries.
          if (bean.getData() != null && bean.getData().size() > 0) {
            if (bean.getData().get(0).getTvshow_info() != null
                && bean.getData().get(0).getTvshow_info().size() > 0) {
              sectionItem.featureData = bean.getData().get(0).getTvshow_info();
              sectionItem.filter_no = sectionItem.featureData.size();
            } else if (bean.getData().get(0).getMovies_20() != null
                && bean.getData().get(0).getMovies_20().size() > 0) {
              sectionItem.featureData = bean.getData().get(0).getMovies_20();
              sectionItem.filter_no = sectionItem.featureData.size();
            }
          } else if (bean.getData_charts() != null && bean.getData_charts().size() > 0) {
            sectionItem.featureChartsData = bean.getData_charts();
          }
          // Types 5 and 9 also carry the whole data list as bannerData, and filter_no is then
          // overwritten with that list's size.
          if (TextUtils.equals(bean.getData_type(), "5")
              || TextUtils.equals(bean.getData_type(), "9")) {
            sectionItem.bannerData = bean.getData();
            if (sectionItem.bannerData != null) {
              sectionItem.filter_no = sectionItem.bannerData.size();
            }
          }

          if (TextUtils.equals("20", bean.getData_type())
              || TextUtils.equals("21", bean.getData_type())) {
            sectionItem.bannerData = bean.getData();
            sectionItem.text1 = bean.getText1();
            sectionItem.text2 = bean.getText2();
            sectionItem.text3 = bean.getText3();
            sectionItem.text4 = bean.getText4();
            sectionItem.bgcovers = bean.getBgcovers();
            sectionItem.link1 = bean.getLink1();
            sectionItem.icon1 = bean.getIcon1();
            sectionItem.app_name = bean.getApp_name();
            sectionItem.s2 = bean.getS2();
          }
          sectionItem.moreflag = bean.getMoreflag();
          dataList.add(sectionItem);
        }
        if (page == 1 && result.getData().size() >= 2 && j == 1) {
          HomeItem paddingItem = new HomeItem();
          paddingItem.type = 2;
          dataList.add(paddingItem);
        }
      }
    }
    // These two calls run once per page-1 build, after all rows are in place.
    if (page == 1) {
      ShareUtils.update(getContext());
      UserManager.setState(0);
    }
    setDataNotify();
  }

  /**
   * Converts the second API's results into rows. The first page gets a type 3 title row with
   * open_mode "100", the rows are appended, and rPage then moves forward for the next load-more.
   */
  private void dealWithData2(List<SearchMovieDetailResponse.SearchMovieDetailBean2> result) {
    ArrayList<HomeItem> finalData = BeanConverter.toHomeItems(result);
    if (rPage == 1) {
      HomeItem homeTitle = new HomeItem();
      homeTitle.open_mode = "100";
      homeTitle.type = 3;
      // The title text comes from StringDecoder's string table.
      homeTitle.secdisplayname = StringDecoder.getInstance()
          .getString(734);
      dataList.add(homeTitle);
    }
    dataList.addAll(finalData);
    setDataNotify();
    rPage++;
  }

  /**
   * Passes the same list instance each time, scrolls by one pixel, then asks the adapter for a
   * full redraw.
   */
  private void setDataNotify() {
    radioAdapter.setDatas(dataList);
    recyclerView.scrollBy(0, 1);
    radioAdapter.notifyDataSetChanged();
  }

  /**
   * Resets both page counters and the paging numbers but keeps mMovieHomeBean, then loads again.
   */
  @OnClick(R.id.dFPE) public void retryClick() {
    page = 1;
    rPage = 1;
    mPagecnt = -1;
    mTotal = -1;
    loadData();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    mMovieHomeBean = null;
    page = 1;
    rPage = 1;
    mPagecnt = -1;
    mTotal = -1;
    loadData();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    mMovieHomeBean = null;
    page++;
    loadData();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      startAdReFresh();
    } else {
      stopAdReFresh();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // A resumed fragment restarts ads only if its tab is the visible one.
    if (getUserVisibleHint()) {
      startAdReFresh();
    }
  }

  @Override public void onPause() {
    super.onPause();
    stopAdReFresh();
  }

  private void startAdReFresh() {
    // Refresh starts only after the adapter has created its ad view.
    if (radioAdapter != null && radioAdapter.adView != null) {
      radioAdapter.startADRefresh();
    }
  }

  private void stopAdReFresh() {
    if (radioAdapter != null) {
      radioAdapter.destroyAd();
    }
  }

  /**
   * Runs in a fixed order: register for EventBus, mark the view as created, read the arguments,
   * build the list and adapter, then load if forced. The isRegistered check avoids a second
   * registration when the view is recreated.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    viewCreated = true;
    if (getArguments() != null) {
      forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}));
      tabName = getArguments().getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
      mMovieHomeBean = (MovieListResponse) getArguments().getSerializable(
          StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    initview();
    if (forceLoad) {
      loadData();
    }
  }

  @Subscribe public void onEvent(String event) {
    // Scroll-to-top acts only when both this fragment and its parent are visible, so hidden tabs
    // ignore the broadcast. It relies on getParentFragment being non-null.
    if (getParentFragment().getUserVisibleHint()
        && getUserVisibleHint()
        && TextUtils.equals(event, EncodedStrings.EVENT_SCROLL_TOP)) {
      if (recyclerView != null) {
        mMovieHomeBean = null;
        recyclerView.scrollToPosition(0);
        smartRefreshLayout.autoRefresh();
      }
    }
  }

  @Override
  public void onClick(final HomeItem mHomeItem, final int position) {
    if (TextUtils.equals(mHomeItem.videoType,
        StringDecoder.decode(new byte[] {}, new byte[] {}))) {
      ApiRequests.postRatingSubmit(mHomeItem.page, 9, mHomeItem.mlist_id,
          mHomeItem.filter_no, new ApiCallback() {
            @Override
            public void onSuccess(int status, String response) {
              ListPageResponse info = JsonParser.fromJson(response, ListPageResponse.class);
              if (info != null && info.getData() != null) {
                // The page advances on every parsed response, including an empty one.
                mHomeItem.page++;
                List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> tvshow_info =
                    info.getData().getStars_info();
                if (tvshow_info.size() == 0) {
                  mHomeItem.moreflag = "0";
                  radioAdapter.notifyItemChanged(position);
                } else {
                  // This branch appends to bannerData after converting the items; the other
                  // branches append to featureData.
                  mHomeItem.bannerData.addAll(
                      BeanConverter.toDataBeans(tvshow_info));

                  // With a total of 18 and 9 items already shown, a page of 9 brings the count to
                  // 18 and the more button is turned off.
                  if (info.getData().getTotal() == mHomeItem.bannerData.size()) {
                    mHomeItem.moreflag = "0";
                  }
                  radioAdapter.notifyItemChanged(position);
                }
              }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
              if (radioAdapter != null) {
                radioAdapter.notifyItemChanged(position);
              }
            }
          });
    } else if (TextUtils.equals(mHomeItem.videoType,
        StringDecoder.decode(new byte[] {}, new byte[] {}))
        && TextUtils.equals(mHomeItem.mlist_id, "1")) {
      // This branch also requires mlist_id "1"; other rows with the same videoType fall through to
      // the checks below.
      ApiRequests.postPlayProgress(mHomeItem.page, 9,
          mHomeItem.mlist_id, mHomeItem.filter_no, new ApiCallback() {
            @Override
            public void onSuccess(int status, String response) {
              ListPageResponse info = JsonParser.fromJson(response, ListPageResponse.class);
              if (info != null && info.getData() != null) {
                mHomeItem.page++;
                List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> tvshow_info =
                    info.getData().getMovies_info();
                if (tvshow_info.size() == 0) {
                  mHomeItem.moreflag = "0";
                  radioAdapter.notifyItemChanged(position);
                } else {
                  mHomeItem.featureData.addAll(tvshow_info);

                  if (info.getData().getTotal() == mHomeItem.featureData.size()) {
                    mHomeItem.moreflag = "0";
                  }
                  radioAdapter.notifyItemChanged(position);
                }
              }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
              if (radioAdapter != null) {
                radioAdapter.notifyItemChanged(position);
              }
            }
          });
    } else if (TextUtils.equals(mHomeItem.videoType,
        StringDecoder.decode(new byte[] {}, new byte[] {}))) {
      ApiRequests.postRatingUpdate(mHomeItem.page, 9,
          mHomeItem.mlist_id, mHomeItem.filter_no, new ApiCallback() {
            @Override
            public void onSuccess(int status, String response) {
              ListPageResponse info = JsonParser.fromJson(response, ListPageResponse.class);
              if (info != null && info.getData() != null) {
                mHomeItem.page++;
                List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> tvshow_info =
                    info.getData().getMovies_info();
                if (tvshow_info.size() == 0) {
                  mHomeItem.moreflag = "0";
                  radioAdapter.notifyItemChanged(position);
                } else {
                  mHomeItem.featureData.addAll(tvshow_info);

                  if (info.getData().getTotal() == mHomeItem.featureData.size()) {
                    mHomeItem.moreflag = "0";
                  }
                  radioAdapter.notifyItemChanged(position);
                }
              }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
              if (radioAdapter != null) {
                radioAdapter.notifyItemChanged(position);
              }
            }
          });
    } else if (TextUtils.equals(mHomeItem.videoType,
        StringDecoder.decode(new byte[] {}, new byte[] {}))) {
      // This branch requests 4 items per page; every other branch requests 9.
      ApiRequests.postHistoryUpdate(mHomeItem.page, 4,
          mHomeItem.mlist_id, mHomeItem.filter_no, new ApiCallback() {
            @Override
            public void onSuccess(int status, String response) {
              ListPageResponse info = JsonParser.fromJson(response, ListPageResponse.class);
              if (info != null && info.getData() != null) {
                mHomeItem.page++;
                List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> tvshow_info =
                    info.getData().getMovies_info();
                if (tvshow_info.size() == 0) {
                  mHomeItem.moreflag = "0";
                  radioAdapter.notifyItemChanged(position);
                } else {
                  mHomeItem.featureData.addAll(tvshow_info);
                  if (info.getData().getTotal() == mHomeItem.featureData.size()) {
                    mHomeItem.moreflag = "0";
                  }
                  radioAdapter.notifyItemChanged(position);
                }
              }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
              if (radioAdapter != null) {
                radioAdapter.notifyItemChanged(position);
              }
            }
          });
    } else if (TextUtils.equals(mHomeItem.videoType,
        StringDecoder.decode(new byte[] {}, new byte[] {}))) {
      ApiRequests.postSubscribeUpdate(mHomeItem.page, 9,
          mHomeItem.mlist_id, mHomeItem.filter_no, new ApiCallback() {
            @Override
            public void onSuccess(int status, String response) {
              ListPageResponse info = JsonParser.fromJson(response, ListPageResponse.class);
              if (info != null && info.getData() != null) {
                mHomeItem.page++;
                List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> tvshow_info =
                    info.getData().getTvshow_info();
                if (tvshow_info.size() == 0) {
                  mHomeItem.moreflag = "0";
                  radioAdapter.notifyItemChanged(position);
                } else {
                  mHomeItem.featureData.addAll(tvshow_info);
                  if (info.getData().getTotal() == mHomeItem.featureData.size()) {
                    mHomeItem.moreflag = "0";
                  }
                  radioAdapter.notifyItemChanged(position);
                }
              }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
              if (radioAdapter != null) {
                radioAdapter.notifyItemChanged(position);
              }
            }
          });
    } else {
      // Any unmatched videoType uses the same rating-update request as the third branch.
      ApiRequests.postRatingUpdate(mHomeItem.page, 9,
          mHomeItem.mlist_id, mHomeItem.filter_no, new ApiCallback() {
            @Override
            public void onSuccess(int status, String response) {
              ListPageResponse info = JsonParser.fromJson(response, ListPageResponse.class);
              if (info != null && info.getData() != null) {
                mHomeItem.page++;
                List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> tvshow_info =
                    info.getData().getMovies_info();
                if (tvshow_info.size() == 0) {
                  mHomeItem.moreflag = "0";
                  radioAdapter.notifyItemChanged(position);
                } else {
                  mHomeItem.featureData.addAll(tvshow_info);
                  if (info.getData().getTotal() == mHomeItem.featureData.size()) {
                    mHomeItem.moreflag = "0";
                  }
                  radioAdapter.notifyItemChanged(position);
                }
              }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
              if (radioAdapter != null) {
                radioAdapter.notifyItemChanged(position);
              }
            }
          });
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }
}

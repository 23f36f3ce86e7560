/*
 * Hosts the home screen's tab strip and builds its pages from a server response. Once the view
 * exists, it loads immediately when created with forceLoad, or otherwise on lazyLoad. On an IO
 * thread it collects local history, favorites, play records and search records into a
 * HomeRequestParams; on the main thread it posts them and handles the reply. A successful reply
 * sets the reporting flags, creates one child fragment per tab entry, and then shows either the
 * push gallery or a daily guide card. flexBeanList, frags and titles share pager indexes, so page
 * selection, the all-tabs dialog and the name lookups all depend on them staying aligned. initView
 * also starts a separate billing query that may open a renewal or purchase prompt.
 */
package com.ralririx.ralririx.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.Purchase;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.billing.BillingCallback;
import com.ralririx.ralririx.billing.BillingManager;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.data.bean.MovieHistoryEntity;
import com.ralririx.ralririx.data.bean.RecentItem;
import com.ralririx.ralririx.data.bean.ParamsBean;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.data.bean.HomeRequestParams;
import com.ralririx.ralririx.data.bean.MovieIdBean;
import com.ralririx.ralririx.data.bean.PurchaseRecord;
import com.ralririx.ralririx.data.bean.ScreenResponse;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.event.SearchTagEvent;
import com.ralririx.ralririx.dservice.mservice.DownloadManager;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.activity.MainActivity2;
import com.ralririx.ralririx.ui.activity.MyActivity;
import com.ralririx.ralririx.ui.adapter.TabPagerAdapter;
import com.ralririx.ralririx.ui.dialogs.AllTabsDialog;
import com.ralririx.ralririx.ui.dialogs.BuyDialog;
import com.ralririx.ralririx.ui.dialogs.PromoDialog;
import com.ralririx.ralririx.ui.dialogs.PushGalleryDialog;
import com.ralririx.ralririx.ui.dialogs.ShareDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.BeanConverter;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.DateTimeUtils;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.AppContext;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeTabFragment extends BaseFragment2 {

    /**
     * Tab bar container; onPageSelected gives it the same background color as the TabLayout and
     * the host toolbar.
     */
    @BindView(R.id.deVa)
    FrameLayout ll_tab;
    @BindView(R.id.dGOH)
    IconImageView iv_show_all_tab;
    @BindView(R.id.dKKB)
    ViewPager mViewPager; //内容View
    @BindView(R.id.dFXQ)
    TabLayout mTabLayout; //选项卡
    /**
     * Shown only after a failed request; clicking it reruns loadData.
     */
    @BindView(R.id.dFPE)
    Button btn_retry;
    /**
     * Loading overlay: it becomes visible when a request starts, stays visible on failure around
     * the retry button, and is hidden only when the reply carries data.
     */
    @BindView(R.id.dEpd)
    FrameLayout fl_loading;

    /**
     * Progress indicator inside the overlay; it is hidden on failure and shown again when retry is
     * clicked.
     */
    @BindView(R.id.dMOC)
    LinearLayout ly_progress;

    /**
     * Child fragments in pager order, matching titles and flexBeanList index for index; once this
     * list is non-empty, initTabView treats the tabs as built and returns at once.
     */
    ArrayList<Fragment> frags = new ArrayList<>(); // 要切换的fragment

    /**
     * Tab captions, filled in the same loop and order as frags so the adapter and the TabLayout
     * line up.
     */
    private List<String> titles = new ArrayList<String>();
    /**
     * Value sent by pointShowSh: the selected tab's id parsed as an int, or the raw pager position
     * when no tab list exists; it starts at 3 before any page change.
     */
    private int flag = 3;
    /**
     * Set to true when the collected parameters reach the main thread; lazyLoad then never starts
     * a second load, so the retry button is the only way to reload.
     */
    private boolean load = false;
    /**
     * Read from the arguments in onViewCreated; when true, loading starts without waiting for
     * lazyLoad. It is cleared when the request starts.
     */
    private boolean forceLoad;
    /**
     * Background color of the selected tab: its parsed bgcolor, or R.color.aEB when that string is
     * empty. Other classes can read it because it is public.
     */
    public int mCurrentColor;
    /**
     * Keeps lazyLoad from touching the bound views until onViewCreated has run.
     */
    private boolean viewCreated = false;
    /**
     * Set once, to the first tab's title, in initTabView; page changes update
     * StorageUtils.lastFilePath but not this field. It stays "" if no tabs were built.
     */
    String pointMtabName = "";  //统计日志用的tab标题

    /**
     * Held in a field so its own selection listener can dismiss it.
     */
    private AllTabsDialog allTabsDialog;
    /**
     * Parsed only when the reply's flag is "3" or "5", and handed to HomeMovieFragment; it must
     * therefore be set before initTabView runs.
     */
    MovieListResponse fragmentData;

    /**
     * Parsed only when the reply's flag equals ALLMOVIEPAGE.
     */
    ScreenResponse homeBean;

    /**
     * Tab descriptors from the server, indexed by pager position; it is null until the first
     * successful reply with a non-empty flex list.
     */
    private List<ParamsBean.DataBean.FlexBean> flexBeanList;

    /**
     * Guide card picked by showPlayGuideNew; the image callback reads it later to save the card
     * and build the share dialog.
     */
    RecentItem finalBigCardBean;

    // 以下标记随首页加载结果一起上报
    private String isHaveLikeList = "2";

    /**
     * Like the other reporting flags, it starts at "2" and only ever changes to "1". Nothing
     * resets it, so a value set by one reply stays set for every later report.
     */
    private String update_trailer = "2";

    private String update_cam = "2";

    private String update_show = "2";

    private String search_rec_sh = "2";

    /**
     * Starts at "0" and becomes "1" or "2" according to which data_type a section matches in
     * dealWithPageData.
     */
    private String iptv_guide = "0";

    /**
     * Values of the reply's flag field that dealWithPageData checks; initTabView's dp_type switch
     * uses the same numbers as literals.
     */
    private static final String ALLMOVIEPAGE = "1"; //所有影片

    private static final String FEATUREFRAGMENTPAGE = "3"; //特色

    private static final String COLLECTIONSPAGE = "5"; //收藏

    /**
     * Same number as the dp_type literal "6", which builds a StarListFragment.
     */
    private static final String STARTPAGE = "6";

    /**
     * Same number as dp_type "7", which builds a RankFragment.
     */
    private static final String TRAILERPAGE = "7";

    /**
     * Same number as dp_type "8", which builds a TopicFragment.
     */
    private static final String COMMONPAGE = "8";

    /**
     * Same number as dp_type "9", which builds a BannerFragment with the tab's bgcolor.
     */
    private static final String COMMONPAGE_F = "9";

    /**
     * Same number as dp_type "10", which builds a ScreenFragment.
     */
    private static final String COMMONPAGE_C = "10";

    /**
     * Same number as dp_type "11", which builds a BannerFragment just as "9" does.
     */
    private static final String COMMONPAGE_TV = "11";


    @Override
    protected int getLayoutId() {
        return R.layout.i7change_infinite;
    }

    /**
     * Stores forceLoad under the key that onViewCreated reads back through the same StringDecoder
     * call; the two calls must keep producing the same key.
     */
    public static HomeTabFragment newInstance(boolean forceLoad) {

        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), forceLoad);
        HomeTabFragment fragment = new HomeTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the gallery only for a non-empty list, and records the current time under
     * encodedText160 each time it does.
     */
    private void ShowPlayGuide2(List<ParamsBean.PUshBean> push) {

        if (push != null) {
            if (push.size() > 0) {
                PushGalleryDialog pushGalleryDialog = new PushGalleryDialog(getActivity(), push);
                pushGalleryDialog.show();
                SharedPrefs.putLong(AppContext.getAppContext(), EncodedStrings.encodedText160, System.currentTimeMillis());
            }
        }
    }


    /**
     * Clears the select flag on every tab bean and then sets it on the chosen one, so exactly one
     * entry is flagged. position must be within flexBeanList.
     */
    private void dealPageSelect(int position) {
        for (int i = 0; i < flexBeanList.size(); i++) {
            flexBeanList.get(i).setSelect(false);
        }
        flexBeanList.get(position).setSelect(true);
    }

    /**
     * Parses the raw reply a second time with fastjson, takes a nested object and then a string
     * field inside it, and parses that string according to msgFlag. Flags "3" and "5" fill
     * fragmentData and the reporting flags, flag "1" fills homeBean, and any other flag changes
     * nothing.
     */
    private void dealWithPageData(String response, String msgFlag) {

        JSONObject jSONObject = JSON.parseObject(response);
        JSONObject result = jSONObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String data = result.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(msgFlag, FEATUREFRAGMENTPAGE) || TextUtils.equals(msgFlag, COLLECTIONSPAGE)) {

            fragmentData = JsonParser.parse(data, MovieListResponse.class);

            if (fragmentData != null && fragmentData.getKws() != null) {

                //保存新增的词库
                StorageUtils.pendingUrls.addAll(fragmentData.getKws());
                // New words are appended to pendingUrls but inserted at the front of pendingPaths.
                // For example, with pendingPaths [a] and kws [x, y], pendingPaths becomes [x, y,
                // a].
                StorageUtils.pendingPaths.addAll(0,fragmentData.getKws());
                // Tells subscribers that the stored word lists have changed.
                RxBus.getDefault().post(new SearchTagEvent());
            }

            if (fragmentData != null) {

                    List<MovieListResponse.DataBeanX> dataBeanXList = fragmentData.getData();

                    if (dataBeanXList != null) {

                        // Each section goes through one else-if chain, so it sets at most one
                        // flag. The secname tests come first, and data_type is checked only when
                        // no secname matched.
                        for (MovieListResponse.DataBeanX dataBeanX : dataBeanXList) {


                            if (TextUtils.equals(dataBeanX.getSecname(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                                isHaveLikeList = "1";

                            } else if (TextUtils.equals(dataBeanX.getSecname(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                                search_rec_sh = "1";
                            } else if (TextUtils.equals(dataBeanX.getSecname(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                                // Only the first data entry's movies_20 list is inspected; any
                                // later entries are ignored.
                                List<MovieListResponse.DataBeanX.DataBean> dataBeanList = dataBeanX.getData();

                                if (dataBeanList != null && dataBeanList.size() > 0) {

                                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> timelineBeans = dataBeanList.get(0).getMovies_20();

                                    if (timelineBeans != null && timelineBeans.size() > 0) {

                                        for (MovieListResponse.DataBeanX.DataBean.Movies20Bean timelineBean : timelineBeans) {

                                            if (TextUtils.equals(timelineBean.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                                                // When the item type matches, update "1" marks
                                                // update_cam and update "2" marks update_trailer;
                                                // any other update value leaves both flags
                                                // unchanged.
                                                if (TextUtils.equals(timelineBean.getUpdate(), "1")) {

                                                    update_cam = "1";

                                                } else if (TextUtils.equals(timelineBean.getUpdate(), "2")) {

                                                    update_trailer = "1";

                                                }

                                            } else if (TextUtils.equals(timelineBean.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                                                // Set by the second item type whatever its update
                                                // value is.
                                                update_show = "1";

                                            }

                                        }
                                    }

                                }
                            } else if (TextUtils.equals(dataBeanX.getData_type(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                                // Reached only when the section matched none of the three
                                // secnames.
                                iptv_guide = "1";

                            } else if (TextUtils.equals(dataBeanX.getData_type(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                                iptv_guide = "2";
                            }

                        }
                    }

            }


        } else if (TextUtils.equals(msgFlag, ALLMOVIEPAGE)) {

            homeBean = JsonParser.parse(data, ScreenResponse.class);

        }
    }


    /**
     * Builds the tabs only once. It returns at once when frags already holds pages, so a retry
     * after a success adds no duplicates. An empty or null list leaves the pager without an
     * adapter. The first entry is marked selected, and each child is told whether it sits at index
     * 0.
     */
    private void initTabView(List<ParamsBean.DataBean.FlexBean> list) {


        if (frags != null && frags.size() > 0) {

            return;
        }

        if (list != null && list.size() > 0) {

            flexBeanList = list;

            list.get(0).setSelect(true);

            // Both values start as the first tab's title; after that, only lastFilePath follows
            // page changes.
            StorageUtils.lastFilePath = pointMtabName = flexBeanList.get(0).getTitle();

            for (int i = 0; i < list.size(); i++) {

                titles.add(list.get(i).getTitle());

                // Chooses the page class from dp_type. An unknown value still adds a
                // PlaceholderFragment, so frags keeps one entry per title and indexes stay
                // aligned.
                switch (list.get(i).getDp_type()) {

                    case "1":

                        frags.add(MovieListFragment.newInstance(100, i == 0, list.get(i).getTitle()));

                        break;
                    case "3":

                        frags.add(HomeMovieFragment.newInstance(i == 0, fragmentData, list.get(i).getTitle()));

                        break;
                    case "5":

                        frags.add(ChannelFragment.newInstance(i == 0, list.get(i).getTitle()));

                        break;
                    case "6":

                        frags.add(StarListFragment.newInstance(i == 0, list.get(i).getTitle(), "0"));

                        break;
                    case "7":

                        frags.add(RankFragment.newInstance(i == 0, list.get(i).getTitle()));

                        break;
                    case "8":

                        frags.add(TopicFragment.newInstance(list.get(i).getApi(), i == 0, list.get(i).getTitle(), list.get(i).getParams()));

                        break;
                    case "9":

                        // dp_type "9" and "11" both build the same fragment with the same
                        // arguments.
                        frags.add(BannerFragment.newInstance(list.get(i).getApi(), i == 0, list.get(i).getTitle(), list.get(i).getParams(), list.get(i).getBgcolor()));

                        break;
                    case "10":

                        frags.add(ScreenFragment.newInstance(list.get(i).getApi(), i == 0, list.get(i).getTitle(), list.get(i).getParams()));

                        break;
                    case "11":

                        frags.add(BannerFragment.newInstance(list.get(i).getApi(), i == 0, list.get(i).getTitle(), list.get(i).getParams(), list.get(i).getBgcolor()));

                        break;
                    default:

                        // This placeholder keeps the list positions matched to flexBeanList even
                        // for dp_types this switch does not handle.
                        frags.add(new PlaceholderFragment());

                        break;

                }

            }

            // The adapter takes the same frags and titles lists, so page i shows titles.get(i).
            TabPagerAdapter mAdapter = new TabPagerAdapter(
                    getChildFragmentManager(), frags, titles);

            // Tabs are added here first, and then the TabLayout is linked to the pager before the
            // adapter is set.
            for (int i = 0; i < titles.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
            }

            mTabLayout.setupWithViewPager(mViewPager);
            // The offscreen limit equals the tab count, so every page stays alive; with 8 tabs,
            // for example, all 8 child fragments keep their views.
            mViewPager.setOffscreenPageLimit(list.size());
            mViewPager.setAdapter(mAdapter);
            mViewPager.addOnPageChangeListener(
                    new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(final int position) {
                            // Posted on every page change, before flexBeanList is checked.
                            RxBus.getDefault().post(new SearchTagEvent());

                            if (flexBeanList != null && flexBeanList.size() > 0) {

                                // Only lastFilePath follows the selected title; pointMtabName
                                // keeps the first tab's title.
                                StorageUtils.lastFilePath = flexBeanList.get(position).getTitle();

                                dealPageSelect(position);

                                // The tab id must be an integer string; an id of "12", for
                                // example, makes pointShowSh report 12.
                                flag = Integer.parseInt(flexBeanList.get(position).getId());

                                // 按选中tab的背景色设置颜色
                                if (!TextUtils.isEmpty(flexBeanList.get(position).getBgcolor())) {
                                    // The same bgcolor string is parsed four times, for the field,
                                    // the tab bar, the TabLayout and the host toolbar. The host
                                    // activity must be a MainActivity2 for the cast to work.
                                    mCurrentColor = Color.parseColor(flexBeanList.get(position).getBgcolor());
                                    ll_tab.setBackgroundColor(Color.parseColor(flexBeanList.get(position).getBgcolor()));
                                    mTabLayout.setBackgroundColor(Color.parseColor(flexBeanList.get(position).getBgcolor()));
                                    ((MainActivity2) mActivity).toolbar.setBackgroundColor(Color.parseColor(flexBeanList.get(position).getBgcolor()));
                                } else {
                                    // With no bgcolor, all four targets fall back to R.color.aEB,
                                    // so a color from an earlier tab does not remain.
                                    mCurrentColor = getResources().getColor(R.color.aEB);
                                    mTabLayout.setBackgroundColor(getResources().getColor(R.color.aEB));
                                    ll_tab.setBackgroundColor(getResources().getColor(R.color.aEB));
                                    ((MainActivity2) mActivity).toolbar.setBackgroundColor(getResources().getColor(R.color.aEB));
                                }
                            } else {

                                // Without a tab list, the pager position itself is reported.
                                flag = position;
                            }




                            // Runs after flag has been updated, so the report refers to the newly
                            // selected tab.
                            pointShowSh();
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });

        }
    }

    /**
     * Resets the current color, wires the two buttons and starts the billing check. Both lazyLoad
     * and the forceLoad path call it, and each call registers the listeners again and runs the
     * billing query again.
     */
    private void initView() {

        mCurrentColor = getResources().getColor(R.color.aEB);

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides itself and shows progress before reloading. If an earlier attempt
                // had already built the tabs, initTabView returns early.
                btn_retry.setVisibility(View.GONE);
                ly_progress.setVisibility(View.VISIBLE);
                loadData();
            }
        });

        iv_show_all_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports the title of the tab currently shown, or "" before any tabs exist.
                EventReporter.reportPair(getTabFragmentPageName(), "12");

                // The dialog gets the same flexBeanList whose select flags dealPageSelect keeps up
                // to date. A choice moves the pager, and any resulting page change runs the
                // onPageSelected handling.
                allTabsDialog = new AllTabsDialog(getActivity(), flexBeanList, new AllTabsDialog.OnTabSelectListener() {
                    @Override
                    public void onTabSelected(int position) {
                        allTabsDialog.dismiss();
                        mViewPager.setCurrentItem(position);
                    }
                });
                allTabsDialog.show();

            }
        });

        // The billing check runs alongside the home request; the two do not depend on each other.
        showGuideReSubDialog();
    }

    /**
     * Runs in two stages. On Schedulers.io it reads the local stores and builds one
     * HomeRequestParams. On the main thread it shows the loading views, posts the parameters, and
     * on success parses the reply, builds the tabs and picks a dialog.
     */
    private void loadData() {

        EventReporter.logStateEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);


        Observable.create(new Observable.OnSubscribe<HomeRequestParams>() {

            @Override
            public void call(Subscriber<? super HomeRequestParams> subscriber) {
                HomeRequestParams homeRequestParams = new HomeRequestParams();

                // All three maps link a movie id to a save time in seconds (getTime() / 1000).
                Map<String, Long> collectMap = new HashMap<>();

                Map<String, Long> historyMap = new HashMap<>();

                Map<String, Long> playRecordMap = new HashMap<>();


                // listHistory fills collectMap, keyed by the remote id from toRemoteId. The size
                // check runs before each put, so the map can hold up to 101 distinct ids: after
                // the 101st put, the size is 101 > 100 and the loop stops.
                List<FavoriteBean> historyEntities = MovieDataManager.getInstance().listHistory();
                if (historyEntities != null && historyEntities.size() > 0) {

                    for (FavoriteBean historyEntity : historyEntities) {

                        if (collectMap.size() > 100) {

                            break;
                        }

                        collectMap.put(DownloadManager.getInstance().toRemoteId(historyEntity.movieId), historyEntity.savedate.getTime() / 1000);
                    }

                }


                List<MovieHistoryEntity> favoriteEntities = MovieDataManager.getInstance().listFavorites();
                if (favoriteEntities != null && favoriteEntities.size() > 0) {

                    for (MovieHistoryEntity favoriteEntity : favoriteEntities) {

                        if (historyMap.size() > 100) {

                            break;
                        }

                        // Only entries with videofrom 2, or whose path equals the decoded value,
                        // enter historyMap; the same 101-entry limit applies.
                        if (favoriteEntity.videofrom == 2 || TextUtils.equals(favoriteEntity.path, StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                            historyMap.put(DownloadManager.getInstance().toRemoteId(favoriteEntity.movieId), favoriteEntity.savedate.getTime() / 1000);

                        }


                    }

                }


                // Local play records and download history, converted to PlayProgressBean, are
                // merged into one list and sorted by BeanConverter.sortByDate before the scan.
                List<PlayProgressBean> palyingRecordList = new ArrayList();

                List<PlayProgressBean> playProgressBeanList = MovieDataManager.getInstance().listPlayRecords();
                List<PlayProgressBean> downloadDateManagerList = BeanConverter.toPlayProgressList(DownloadManager.getInstance().listHistoryRecords());

                if (playProgressBeanList != null) {
                    palyingRecordList.addAll(playProgressBeanList);
                }

                if (downloadDateManagerList != null) {
                    palyingRecordList.addAll(downloadDateManagerList);
                }

                if (palyingRecordList.size() > 0) {

                    BeanConverter.sortByDate(palyingRecordList);

                    for (PlayProgressBean playProgressBean : palyingRecordList) {

                        // yMid is taken from the first record in sorted order that has more than
                        // 60 * 1000 ms (one minute) of progress and a videofrom other than 3. The
                        // isEmpty check stops later records from replacing it.
                        if (playProgressBean.playProgress > 60 * 1000 && playProgressBean.videofrom != 3 && TextUtils.isEmpty(homeRequestParams.getyMid())) {
                            homeRequestParams.setyMid(playProgressBean.movieId);

                        }

                        // Checked before each put, so up to 101 ids can be added. Records with
                        // videofrom 3 are always eligible; those with videofrom 0 or 2 need more
                        // than a minute of progress; all others are skipped.
                        if (playRecordMap.size() <= 100) {

                            if (playProgressBean.videofrom == 3) {

                                playRecordMap.put(playProgressBean.movieId, playProgressBean.savedate.getTime() / 1000);

                            } else if (playProgressBean.playProgress > 60 * 1000 && (playProgressBean.videofrom == 0 || playProgressBean.videofrom == 2)) {

                                playRecordMap.put(playProgressBean.movieId, playProgressBean.savedate.getTime() / 1000);
                            }
                        }

                    }
                }


                //搜索记录
                List<MovieIdBean> movieList = MovieDataManager.getInstance().listSortedSearchRecords();
                if (movieList != null && movieList.size() > 0) {

                    StringBuilder mid = new StringBuilder();

                    for (MovieIdBean movieIdBean : movieList) {

                        // Ids are joined with a trailing comma; ids 12 and 34, for example, give
                        // "12,34,".
                        mid.append(movieIdBean.getmID());
                        mid.append(",");

                    }

                    homeRequestParams.setyMids(mid.toString());

                }

                // collectMap entries overwrite historyMap entries with the same id before the play
                // records are merged in.
                historyMap.putAll(collectMap);

                // For each played id, the later of the two times wins. For example, a history time
                // of 500 against a play time of 300 stores 500, while a stored time that is null
                // or 0 lets the play time through.
                if (playRecordMap.size() > 0) {
                    for (Map.Entry<String, Long> entry : playRecordMap.entrySet()) {

                        Long savedTime = historyMap.get(entry.getKey());

                        // 同一影片保留较新的时间
                        if (savedTime != null && savedTime!= 0 && savedTime > entry.getValue()) {

                            entry.setValue(savedTime);

                        }

                        historyMap.put(entry.getKey(), entry.getValue());
                    }
                }

                // The finished map and ids are emitted once, and then the stream completes.
                homeRequestParams.setHashMap(historyMap);

                subscriber.onNext(homeRequestParams);
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HomeRequestParams>() {
            @Override
            public void call(HomeRequestParams homeRequestParamsInner) {

                // load is set before the request finishes, so a failed request still blocks
                // lazyLoad; only the retry button starts another attempt.
                load = true;
                forceLoad = false;
                fl_loading.setVisibility(View.VISIBLE);
                ly_progress.setVisibility(View.VISIBLE);
                // Start time for the elapsed milliseconds reported in both callbacks.
                final long startTime = System.currentTimeMillis();

                long timestamp = System.currentTimeMillis() / 1000;

                String dateM = DateTimeUtils.formatGmt8(ScreenUtil2.getServerTimeSeconds() * 1000L);
                // The merged id-to-seconds map is sent as a JSON string, together with yMid, the
                // comma-joined yMids and two timestamps.
                String timesJson = JsonParser.encodeMap(homeRequestParamsInner.getHashMap());
                ApiRequests.postTaskProgress(homeRequestParamsInner.getyMid(), homeRequestParamsInner.getyMids(), timesJson, timestamp, dateM, new ApiCallback() {
                    @Override
                    public void onFailed(int errorCode, String message) {

                        long endTime = System.currentTimeMillis();
                        long usetime = endTime - startTime;

                        // Error code -2 is reported as "2" with no message; every other failure is
                        // reported as "4" with the server's message.
                        if (errorCode == -2) {

                            EventReporter.reportNetworkEvent("2", "", pointMtabName, usetime + "");

                        } else {

                            EventReporter.reportNetworkEvent("4", message, pointMtabName, usetime + "");
                        }

                        // On failure the overlay stays, the spinner is hidden and the retry button
                        // appears.
                        fl_loading.setVisibility(View.VISIBLE);
                        ly_progress.setVisibility(View.GONE);
                        btn_retry.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {

                        long endTime = System.currentTimeMillis();
                        long usetime = endTime - startTime;

                        // Local ParamsBean parsed from the whole reply; it is separate from the
                        // homeBean field that dealWithPageData fills.
                        ParamsBean homeBean = JsonParser.parse(response, ParamsBean.class);

                        if (homeBean != null && homeBean.getData() != null) {

                            fl_loading.setVisibility(View.GONE);

                            // Must run before initTabView, because HomeMovieFragment receives
                            // fragmentData, and before the session report, which sends the flags
                            // set here.
                            dealWithPageData(response, homeBean.getData().getFlag());

                            initTabView(homeBean.getData().getFlex());

                            // A non-empty push list shows the gallery and reports 1; otherwise the
                            // report is 2 and the guide card path runs, so each load opens at most
                            // one of the two.
                            if (homeBean.getData().push != null && homeBean.getData().push.size() > 0) {

                                ShowPlayGuide2(homeBean.getData().push);
                                EventReporter.reportSessionInfo(1, "3", "", pointMtabName, isHaveLikeList, update_trailer, update_cam, update_show, search_rec_sh, iptv_guide);

                            } else {

                                EventReporter.reportSessionInfo(2, "3", "", pointMtabName, isHaveLikeList, update_trailer, update_cam, update_show, search_rec_sh, iptv_guide);

                                showPlayGuideNew(homeBean.getData().getGi_lst(), usetime);
                            }


                        } else {

                            // Reply without data: only the "3" event is reported, and the overlay
                            // and spinner keep their current state.
                            EventReporter.reportNetworkEvent("3", "", pointMtabName, usetime + "");

                        }


                    }
                });

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                // Reached when building the parameters throws; the "5" event carries the exception
                // message and no elapsed time.
                EventReporter.reportNetworkEvent("5", throwable.getMessage(), pointMtabName, "");

            }
        });
    }


    /**
     * Sends the current flag, so it reports whichever tab onPageSelected last recorded.
     */
    private void pointShowSh() {

        EventReporter.reportNetworkState(1, StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
    }

    private void showPlayGuideNew(List<RecentItem> bannerBoxes, final long usetime) {
        // 首次进入只记录，不弹窗
        int firstTime = PreferenceUtils.getInt2(getContext(), EncodedStrings.encodedText89, 0);
        // The first call ever stores 1 under encodedText89 and returns without a dialog, so the
        // guide card can appear only from the second successful load onward.
        if (firstTime == 0) {

            EventReporter.reportExtendedEvent("1", "", pointMtabName, usetime + "", "2");
            PreferenceUtils.putInt2(getContext(), EncodedStrings.encodedText89, 1);
            return;
        }

        // After the first-time case, the card is considered only when DateTimeUtils.isDayChanged
        // returns true; otherwise the event is reported with "2".
        if (DateTimeUtils.isDayChanged()) {

            if (bannerBoxes != null && bannerBoxes.size() > 0) {

                // 取第一条还没显示过的卡片
                for (RecentItem box : bannerBoxes) {

                    // The card key joins three fields with no separator; id "12", s_id "3" and
                    // e_id "4", for example, give "1234". The first card whose key is not stored
                    // yet is chosen.
                    String fid = box.getId() + box.getS_id() + box.getE_id();

                    if (!MovieDataManager.getInstance().existsRecentItem(fid)) {
                        finalBigCardBean = box;
                        break;
                    }
                }

            }

            if (finalBigCardBean != null) {

                if (!TextUtils.isEmpty(finalBigCardBean.getGuide_img())) {
                    // The image is loaded only for a live, non-finishing activity while
                    // StorageUtils.isReady is false; otherwise the event is reported with "2" and
                    // no dialog appears.
                    if (getActivity() != null && !getActivity().isFinishing() && !StorageUtils.isReady) {
                        ImageLoader.loadImage(getActivity(), finalBigCardBean.getGuide_img(), new ImageLoader.ImageLoadCallback() {
                            @Override
                            public void onLoaded(Bitmap bitmap) {

                                // Records the day key of the time the card was shown, under
                                // encodedText136.
                                PreferenceUtils.putString2(App.getContext(), EncodedStrings.encodedText136, DateTimeUtils.formatDayKey(System.currentTimeMillis()));

                                final String id = finalBigCardBean.getId();
                                final String sid = finalBigCardBean.getS_id();
                                final String eid = finalBigCardBean.getE_id();
                                final String type = finalBigCardBean.getType();
                                final String title = finalBigCardBean.getTitle();
                                // The card is saved with the same id + s_id + e_id key that the
                                // selection loop passes to existsRecentItem.
                                String fidNew = finalBigCardBean.getId()+finalBigCardBean.getS_id()+finalBigCardBean.getE_id();

                                finalBigCardBean.setFid(fidNew);
                                MovieDataManager.getInstance().saveRecentItem(finalBigCardBean);

                                ShareDialog shareDialog = new ShareDialog(getActivity(), bitmap, finalBigCardBean);
                                shareDialog.setShareListener(new ShareDialog.ShareListener() {
                                    @Override
                                    public void onShare() {

                                        EventReporter.reportThirteenFields(pointMtabName, "6", id, title, "10", "", "", "", "", "", "", "", "1");

                                        // Maps type "1" through "4" to cases 0 through 3. Any
                                        // other type leaves -1, so sharing reports the event but
                                        // launches nothing.
                                        int shareType = -1;
                                        switch (type) {
                                            case "1": shareType = 0; break;
                                            case "2": shareType = 1; break;
                                            case "3": shareType = 2; break;
                                            case "4": shareType = 3; break;
                                        }

                                        switch (shareType) {
                                            case 0:
                                                ActivityLauncher.startDownloadIfAllowed(getActivity(), id, "", 1, 18, "", "", false);
                                                break;
                                            case 1:
                                                ActivityLauncher.startPlayerAndFinishOnly(getActivity(), id, sid, eid, 18, 2, "", 4, "", "",false);
                                                break;
                                            case 2:
                                                MyActivity.startMyActivity(getActivity(), id, "", StringDecoder.decode(new byte[]{}, new byte[]{}), "1", "1", pointMtabName);
                                                break;
                                            // Types "3" and "4" open MyActivity with identical
                                            // arguments.
                                            case 3:
                                                MyActivity.startMyActivity(getActivity(), id, "", StringDecoder.decode(new byte[]{}, new byte[]{}), "1", "1", pointMtabName);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Cancelling reports code "19" where a share reports "6";
                                        // the other fields are the same.
                                        EventReporter.reportThirteenFields(pointMtabName, "19", id, title, "10", "", "", "", "", "", "", "", "1");
                                    }
                                });

                                // The last field is "1" only here, when the dialog is about to be
                                // shown; every other path in this method reports "2".
                                EventReporter.reportExtendedEvent("1", "", pointMtabName, usetime + "", "1");

                                shareDialog.show();
                            }

                            @Override
                            public void onError() {

                            }
                        });

                    } else {
                        EventReporter.reportExtendedEvent("1", "", pointMtabName, usetime + "", "2");
                    }

                } else {

                    EventReporter.reportExtendedEvent("1", "", pointMtabName, usetime + "", "2");
                }
            }
        } else {

            EventReporter.reportExtendedEvent("1", "", pointMtabName, usetime + "", "2");
        }
    }
    /**
     * 获取当前显示的tab页
     */
    public int getTabFragmentPage() {
        // Returns 0 before the pager has been bound.
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Returns the title of the tab under the pager's current item, or "" when the pager or tab
     * list is missing or the lookup throws.
     */
    public String getTabFragmentPageName() {
        try {
            if (mViewPager != null && flexBeanList != null && flexBeanList.size() > 0) {
                return flexBeanList.get(mViewPager.getCurrentItem()).getTitle();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Loads only after onViewCreated has run and before any load has started, so repeated
     * visibility changes do not reload.
     */
    @Override
    protected void lazyLoad() {

        if (viewCreated) {
            if (!load) {

                initView();
                loadData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (getArguments() != null) {
            // Uses the same key as newInstance, so the argument survives fragment recreation.
            forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // With forceLoad set, loading begins at once instead of waiting for lazyLoad.
        if (forceLoad) {
            initView();
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleHint) {
        super.setUserVisibleHint(isVisibleHint);

        // Each time the fragment becomes visible, the current flag is reported and a
        // SearchTagEvent is posted; this can run before the view exists.
        if (isVisibleHint) {

            pointShowSh();

            RxBus.getDefault().post(new SearchTagEvent());
        }

    }

    @Override
    protected void setViewText() {
        iv_show_all_tab.setMyImageDrawable(50);
    }

    /**
     * Looks only at the first purchase returned, and only if it is not auto-renewing. Its first
     * SKU, in lowercase, picks a tier; that tier fixes how long after purchase a prompt may appear
     * and how long since the time stored under encodedText149. Query failures are ignored.
     */
    public void showGuideReSubDialog() {
        BillingManager.getInstance().queryPurchases(new BillingCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    // The success result is cast to a list of Purchase objects, so the billing
                    // manager must deliver that type.
                    List<Purchase> purchases = (List<Purchase>) result;
                    if (purchases.size() > 0) {

                        Purchase purchase = purchases.get(0);
                        if (purchase != null) {

                            if (!purchase.isAutoRenewing()) {
                                String skuStr = purchase.getSkus().get(0);

                                skuStr = skuStr.toLowerCase();

                                long purcasetime = purchase.getPurchaseTime();

                                // && binds tighter than ||, so the prompt is allowed for a
                                // logged-in VIP or for any user who is not logged in.
                                if (UserManager.isLoggedIn() && UserManager.getUserInfo().isVip ||
                                        !UserManager.isLoggedIn()) {

                                    // The outer SKU test chooses between two groups. This first
                                    // group then checks three inner substrings in order, and the
                                    // first match sets the wait times.
                                    if (skuStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {


                                        if (skuStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                                            // 购买5天后，间隔超过1天时提示
                                            if (System.currentTimeMillis() > (purcasetime + 432000000L)) {
                                                // 432000000 ms is 5 × 86400000, or 5 days after
                                                // purchase; 86400000 ms is 1 day since the stored
                                                // time. A stored time of 0 always passes, so a
                                                // purchase made 6 days ago with no stored time shows
                                                // the prompt.
                                                long lastClickTime = PreferenceUtils.getLong2(App.getContext(), EncodedStrings.encodedText149, 0L);
                                                boolean isRetryOver = System.currentTimeMillis() - lastClickTime > 86400000L;
                                                if (isRetryOver) {

                                                    PromoDialog promoDialog = new PromoDialog(getActivity(), ServerUrls.endpointH3);
                                                    promoDialog.show();

                                                }
                                            }


                                          } else if (skuStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                                            // 购买21天后，间隔超过2天时提示
                                            if (System.currentTimeMillis() > (purcasetime + 1814400000L)) {
                                                // 1814400000 ms is 21 days after purchase, and
                                                // 172800000 ms is 2 days since the stored time.
                                                long lastClickTime = PreferenceUtils.getLong2(App.getContext(), EncodedStrings.encodedText149, 0L);
                                                boolean isRetryOver = System.currentTimeMillis() - lastClickTime > 172800000L;
                                                if (isRetryOver) {

                                                    PromoDialog promoDialog = new PromoDialog(getActivity(), ServerUrls.endpointG3);
                                                    promoDialog.show();

                                                }
                                              }

                                        }  else if (skuStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                                        // 购买330天后，间隔超过3天时提示
                                        if (System.currentTimeMillis() > (purcasetime + 28512000000L)) {
                                            // 28512000000 ms is 330 days after purchase, and
                                            // 259200000 ms is 3 days since the stored time.
                                            long lastClickTime = PreferenceUtils.getLong2(App.getContext(), EncodedStrings.encodedText149, 0L);
                                            boolean isRetryOver = System.currentTimeMillis() - lastClickTime > 259200000L;
                                            if (isRetryOver) {

                                                PromoDialog promoDialog = new PromoDialog(getActivity(), ServerUrls.endpointF3);
                                                promoDialog.show();

                                            }
                                           }

                                      }

                                    }else if (skuStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                                        // Same 5-day and 1-day limits as above. Past them, the
                                        // product records decide: any record with endpointK3 opens
                                        // the endpointX2 promo, and otherwise a buy dialog for
                                        // endpointK3 opens.
                                        if (System.currentTimeMillis() > (purcasetime + 432000000L)) {
                                            long lastClickTime = PreferenceUtils.getLong2(App.getContext(), EncodedStrings.encodedText149, 0L);
                                            boolean isRetryOver = System.currentTimeMillis() - lastClickTime > 86400000L;
                                            if (isRetryOver) {

                                                BillingManager.getInstance().queryProductRecords(new BillingManager.PurchaseListener() {
                                                    // A field of this listener instance, so every query
                                                    // starts from false.
                                                    boolean isNeedShowX2 = false;

                                                    @Override
                                                    public void onPurchases(List<PurchaseRecord> purches) {

                                                        for (PurchaseRecord intemModel : purches) {

                                                            if (TextUtils.equals(intemModel.getProductId(), ServerUrls.endpointK3)) {

                                                                isNeedShowX2 = true;

                                                                break;
                                                            }

                                                        }

                                                        if (isNeedShowX2) {

                                                            PromoDialog promoDialog = new PromoDialog(getActivity(), ServerUrls.endpointX2);
                                                            promoDialog.show();

                                                        } else {
                                                            BuyDialog promoDialog = new BuyDialog(getActivity(), ServerUrls.endpointK3);
                                                            promoDialog.show();

                                                        }
                                                    }
                                                });


                                            }
                                        }



                                    }else if (skuStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                                        // 21-day and 2-day limits; a record with endpointL3 leads
                                        // to the endpointB3 promo, and otherwise a buy dialog for
                                        // endpointL3 opens.
                                        if (System.currentTimeMillis() > (purcasetime + 1814400000L)) {
                                            long lastClickTime = PreferenceUtils.getLong2(App.getContext(), EncodedStrings.encodedText149, 0L);
                                            boolean isRetryOver = System.currentTimeMillis() - lastClickTime > 172800000L;
                                            if (isRetryOver) {
                                                BillingManager.getInstance().queryProductRecords(new BillingManager.PurchaseListener() {
                                                    boolean isNeedShowY2 = false;

                                                    @Override
                                                    public void onPurchases(List<PurchaseRecord> purches) {

                                                        for (PurchaseRecord intemModel : purches) {

                                                            if (TextUtils.equals(intemModel.getProductId(), ServerUrls.endpointL3)) {

                                                                isNeedShowY2 = true;

                                                                break;
                                                            }

                                                        }

                                                        if (isNeedShowY2) {

                                                            PromoDialog promoDialog = new PromoDialog(getActivity(), ServerUrls.endpointB3);
                                                            promoDialog.show();


                                                        } else {
                                                            BuyDialog promoDialog = new BuyDialog(getActivity(), ServerUrls.endpointL3);
                                                            promoDialog.show();
                                                        }
                                                    }
                                                });




                                            }
                                        }

                                    }else  if (skuStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                                        // 330-day and 3-day limits; a record with endpointM3 leads
                                        // to the endpointY2 promo, and otherwise a buy dialog for
                                        // endpointM3 opens.
                                        if (System.currentTimeMillis() > (purcasetime + 28512000000L)) {
                                            long lastClickTime = PreferenceUtils.getLong2(App.getContext(), EncodedStrings.encodedText149, 0L);
                                            boolean isRetryOver = System.currentTimeMillis() - lastClickTime > 259200000L;
                                            if (isRetryOver) {
                                                BillingManager.getInstance().queryProductRecords(new BillingManager.PurchaseListener() {
                                                    boolean isNeedShowY2 = false;

                                                    @Override
                                                    public void onPurchases(List<PurchaseRecord> purches) {

                                                        for (PurchaseRecord intemModel : purches) {

                                                            if (TextUtils.equals(intemModel.getProductId(), ServerUrls.endpointM3)) {

                                                                isNeedShowY2 = true;

                                                                break;
                                                            }

                                                        }

                                                        if (isNeedShowY2) {

                                                            PromoDialog promoDialog = new PromoDialog(getActivity(), ServerUrls.endpointY2);
                                                            promoDialog.show();


                                                        } else {


                                                            BuyDialog promoDialog = new BuyDialog(getActivity(), ServerUrls.endpointM3);
                                                            promoDialog.show();

                                                        }
                                                    }
                                                });

                                            }
                                        }

                                    }

                                }

                            }


                        }
                    }
                }
            }

            // A failed purchase query shows nothing.
            @Override
            public void onFailure(Object error) {

            }
        });
    }

}

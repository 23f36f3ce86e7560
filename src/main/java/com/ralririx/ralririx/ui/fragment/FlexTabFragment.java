/*
 * Builds a tabbed screen from a server configuration. loadData requests the config, and on success
 * three steps run. dealWithPageData may parse an extra movie list, initTabView creates one child
 * fragment and one title per flex entry and wires the TabLayout to the ViewPager, and
 * showPlayGuide may show a guide image dialog. Loading starts in onActivityCreated when the
 * forceLoad argument is true, or otherwise in lazyLoad once the view exists and no load has begun.
 * The selected entry's id is held in flag and reported by pointShowSh on every page selection and
 * whenever the fragment becomes visible.
 */
package com.ralririx.ralririx.ui.fragment;

import android.graphics.Bitmap;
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
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.data.bean.ParamsBean;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.ui.activity.MyListActivity;
import com.ralririx.ralririx.ui.adapter.TabPagerAdapter;
import com.ralririx.ralririx.ui.dialogs.GridPickerDialog;
import com.ralririx.ralririx.ui.dialogs.GuideDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.StringConstants;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.Navigator;
import com.ralririx.ralririx.util.ImageLoader;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FlexTabFragment extends BaseFragment2 {

    @BindView(R.id.dfip)
    TabLayout mTabLayout;
    @BindView(R.id.dJLc)
    ViewPager mViewPager;
    @BindView(R.id.dKwI)
    FrameLayout fl_loading;
    @BindView(R.id.dlZz)
    LinearLayout ly_progress;
    @BindView(R.id.dEzW)
    Button btn_retry;
    @BindView(R.id.dFzE)
    IconImageView iv_show_all_tab;
    /**
     * Rebuilt on each tap of iv_show_all_tab and kept in a field so the pick listener can dismiss
     * it.
     */
    private GridPickerDialog tabSelectDialog;

    /**
     * frags and titles are parallel lists filled by initTabView, where index i in both is tab i.
     * Nothing in this class clears them, so each call appends after any earlier entries.
     */
    private ArrayList<Fragment> frags = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<>();
    /**
     * Set by dealWithPageData only when the config flag is "3" or COLLECTIONSPAGE. It is handed to
     * each FEATUREFRAGMENTPAGE tab at creation, so otherwise those tabs receive whatever it held
     * before, initially null.
     */
    MovieListResponse extraPageBean;

    /**
     * Read from the arguments in onActivityCreated; loadData resets it to false.
     */
    private boolean forceLoad;
    /**
     * Null until initTabView receives a non-empty list. The page listener, the grid dialog and
     * getTabFragmentPageName all read it.
     */
    private List<ParamsBean.DataBean.FlexBean> flexBeanList;

    /**
     * These dp_type codes are matched as strings in the switch in initTabView; any other code gets
     * a PlaceholderFragment.
     */
    private static final String COLLECTIONSPAGE = "5";
    private static final String STARTPAGE = "6";
    public static final String TRAILERPAGE = "7";
    public static final String FEATUREFRAGMENTPAGE = "4";
    public static final String ALLMOVIEPAGE = "2";
    public static final String COMMONPAGE = "8";
    public static final String COMMONPAGE_F = "9";
    public static final String COMMONPAGE_C = "10";
    /**
     * Set in onActivityCreated; lazyLoad does nothing until it is true.
     */
    private boolean viewCreated = false;
    /**
     * Page id passed to pointShowSh. It stays 4 until the first page selection.
     */
    private int flag = 4;
    /**
     * Set at the start of loadData and never reset, so lazyLoad starts at most one load. Retry
     * calls loadData directly.
     */
    private boolean load = false;

    /**
     * Clears every entry's select flag before setting one, so exactly one entry is marked. The
     * position must be within flexBeanList, or get throws.
     */
    private void dealPageSelect(int position) {
        // mark only the tab at this position as selected
        for (int i = 0; i < flexBeanList.size(); i++) {
            flexBeanList.get(i).setSelect(false);
        }
        flexBeanList.get(position).setSelect(true);
    }


    /**
     * Parses the raw response a second time as a JSON tree and reads a string from a nested
     * object. Only for dpType "3" or COLLECTIONSPAGE is that string parsed into extraPageBean; for
     * other types the field keeps its previous value.
     */
    private void dealWithPageData(String data, String dpType) {
        JSONObject jsonObject = JSON.parseObject(data);
        String res = jsonObject.getJSONObject(StringResources.decode(new byte[]{}, new byte[]{})).getString(StringResources.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(dpType, "3")
                || TextUtils.equals(dpType, COLLECTIONSPAGE)) {
            extraPageBean = JsonParser.parse(res, MovieListResponse.class);
        }
    }

    /**
     * On a null or empty list it returns before touching any view, so no tabs appear and the
     * loading overlay, already hidden by onSuccess, stays hidden. Entry 0 is marked selected to
     * match the ViewPager's initial page 0, and i == 0 is passed to each child factory so only the
     * first child gets true.
     */
    private void initTabView(List<ParamsBean.DataBean.FlexBean> flexBeanList) {
        if (flexBeanList == null || flexBeanList.size() <= 0) {
            return;
        }
        this.flexBeanList = flexBeanList;
        this.flexBeanList.get(0).setSelect(true);
        for (int i = 0; i < flexBeanList.size(); i++) {
            titles.add(flexBeanList.get(i).getTitle());
            // Example: dp types "2", "8" and "x" yield a MovieFilterFragment, a
            // SearchResultFragment and a PlaceholderFragment at indices 0, 1 and 2, with titles in
            // the same order.
            switch (flexBeanList.get(i).getDp_type()) {
                case ALLMOVIEPAGE:
                    //all
                    frags.add(MovieFilterFragment.newInstance(2, i == 0, StringResources.decode(new byte[]{}, new byte[]{})
                            + flexBeanList.get(i).getTitle()));
                    break;
                case FEATUREFRAGMENTPAGE:
                    frags.add(MovieListFragment.newInstance(i == 0, extraPageBean, StringResources.decode(new byte[]{}, new byte[]{})
                            + flexBeanList.get(i).getTitle()));
                    break;
                case TRAILERPAGE:
                    //topic
                    frags.add(TopicFragment.newInstance(i == 0, StringResources.decode(new byte[]{}, new byte[]{})
                            + flexBeanList.get(i).getTitle()));
                    break;
                case COLLECTIONSPAGE:
                    frags.add(SubjectFragment.newInstance(i == 0, StringResources.decode(new byte[]{}, new byte[]{}) + flexBeanList.get(i).getTitle()));
                    break;
                case STARTPAGE:
                    frags.add(StarFeedFragment.newInstance(i == 0, StringResources.decode(new byte[]{}, new byte[]{})
                            + flexBeanList.get(i).getTitle(),
                            "1"));
                    break;
                case COMMONPAGE:
                    frags.add(SearchResultFragment.newInstance(
                            flexBeanList.get(i).getApi(), i == 0,
                            StringResources.decode(new byte[]{}, new byte[]{}) + flexBeanList.get(i).getTitle(),flexBeanList.get(i).getParams()));
                    break;
                case COMMONPAGE_F:
                    frags.add(CardListFragment.newInstance(flexBeanList.get(i).getApi(), i == 0, StringResources.decode(new byte[]{}, new byte[]{}) + flexBeanList.get(i).getTitle(), flexBeanList.get(i).getParams(),
                            flexBeanList.get(i).getBgcolor()));
                    break;
                case COMMONPAGE_C:
                    frags.add(GridFragment.newInstance(flexBeanList.get(i).getApi(), i == 0, StringResources.decode(new byte[]{}, new byte[]{}) + flexBeanList.get(i).getTitle()));
                    break;
                default:
                    frags.add(new PlaceholderFragment());
                    break;
            }
        }

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit equal to the tab count keeps every child page alive once created instead of
        // destroying pages far from the current one.
        mViewPager.setOffscreenPageLimit(flexBeanList.size());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (FlexTabFragment.this.flexBeanList != null && FlexTabFragment.this.flexBeanList.size() > 0) {
                    dealPageSelect(position);
                    // The entry id must be numeric, or parseInt throws NumberFormatException.
                    // Position is used only when there is no list.
                    flag = Integer.parseInt(FlexTabFragment.this.flexBeanList.get(position).getId());
                } else {
                    flag = position;
                }
                // Runs after flag is updated, so the report carries the newly selected page's id.
                pointShowSh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initView() {
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the retry button for the progress view while the request is repeated.
                btn_retry.setVisibility(View.GONE);
                ly_progress.setVisibility(View.VISIBLE);
                loadData();
            }
        });

        iv_show_all_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportTabDialogOpen(getTabFragmentPageName(), "12");
                tabSelectDialog = new GridPickerDialog(getActivity(), flexBeanList, new GridPickerDialog.OnItemPickedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        tabSelectDialog.dismiss();
                        // Moving the ViewPager fires onPageSelected, which updates the select
                        // flags and reports the page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                tabSelectDialog.show();
            }
        });
    }

    /**
     * The start time lets each outcome report the elapsed milliseconds; a 350 ms round trip
     * reports "350". On failure, code -2 reports "2" and any other code reports "4" with the
     * message, leaving the overlay up with the retry button. On success with data, the overlay
     * hides and the tabs are built. When data is missing, "3" is reported and the overlay and
     * progress stay visible with no retry button.
     */
    private void loadData() {
        // Set before the request so a lazyLoad call during the request does not start a second
        // one.
        load = true;
        forceLoad = false;
        fl_loading.setVisibility(View.VISIBLE);
        ly_progress.setVisibility(View.VISIBLE);
        final long startTime = System.currentTimeMillis();
        ApiRequests.fetchHomeConfig(new ResultCallback() {
            @Override
            public void onFailed(int code, String msg) {
                long diff = System.currentTimeMillis() - startTime;
                if (code == -2) {
                    EventReporter.reportBannerClick("2", "", StringResources.decode(new byte[]{}, new byte[]{}),
                            "" + diff);
                } else {
                    EventReporter.reportBannerClick("4", msg, StringResources.decode(new byte[]{}, new byte[]{}),
                            "" + diff);
                }
                fl_loading.setVisibility(View.VISIBLE);
                ly_progress.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int code, String resp) {
                long diff = System.currentTimeMillis() - startTime;
                ParamsBean channelBean = JsonParser.parse(resp, ParamsBean.class);
                if (channelBean != null && channelBean.getData() != null) {
                    fl_loading.setVisibility(View.GONE);
                    // Must run before initTabView, because FEATUREFRAGMENTPAGE tabs receive
                    // extraPageBean when they are created.
                    dealWithPageData(resp, channelBean.getData().getFlag());
                    initTabView(channelBean.getData().getFlex());
                    showPlayGuide(channelBean.getData().getType(),
                            channelBean.getData().getGuide_img(),
                            channelBean.getData().getId(),
                            channelBean.getData().getS_id(),
                            channelBean.getData().getE_id(), diff);
                } else {
                    //数据异常
                    EventReporter.reportBannerClick("3", "", StringResources.decode(new byte[]{}, new byte[]{}),
                            "" + diff);
                }
            }
        });
    }

    /**
     * forceLoad goes into the arguments, which the fragment framework keeps across recreation, so
     * onActivityCreated reads it back from there.
     */
    public static FlexTabFragment newInstance(boolean forceLoad) {
        Bundle args = new Bundle();
        args.putBoolean(StringResources.decode(new byte[]{}, new byte[]{}), forceLoad);
        FlexTabFragment fragment = new FlexTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h6rosary_more;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        forceLoad = getArguments().getBoolean(StringResources.decode(new byte[]{}, new byte[]{}));
        if (forceLoad) {
            initView();
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            initView();
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            pointShowSh();
        }
    }

    private void pointShowSh() {
        EventReporter.reportPageShow(1, StringResources.decode(new byte[]{}, new byte[]{})
        , flag);
    }

    @Override
    protected void setViewText() {
        iv_show_all_tab.setMyImageDrawable(50);
    }

    /**
     * Does nothing before the views are bound or after they are cleared.
     */
    public void startOpenPage(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * Returns 0, the first tab, when the ViewPager is not bound.
     */
    public int getTabFragmentPage() {
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Returns "" when the views are unbound, tabs are not yet built, or the lookup throws, for
     * example when the current item is beyond the list.
     */
    public String getTabFragmentPageName() {
        try {
            if (mViewPager != null && flexBeanList != null && flexBeanList.size() > 0) {
                return flexBeanList.get(mViewPager.getCurrentItem()).getTitle();
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reports "2" and stops when there is no image, the activity is gone or finishing, or id +
     * s_id + e_id equals the stored key (default "0"). Example: id "12", s_id "3" and e_id "4"
     * give key "1234", so that combination is skipped next time. Only the last shown key is
     * stored, so an earlier combination can show again.
     */
    private void showPlayGuide(String guideType,String guidImage,final String id,final String s_id,final String e_id, final long diff) {
        if (TextUtils.isEmpty(guidImage)) {
            EventReporter.reportPlaylistAction("1", "", StringResources.decode(new byte[]{}, new byte[]{}), "" + diff, "2");
            return;
        }
        // the guide is shown only once for each id combination
        if (getActivity() == null || getActivity().isFinishing()
                || TextUtils.equals(id + s_id + e_id,
                SharedPrefs.getString(getContext(), StringConstants.GUIDE_MLIST_SHOWED, "0"))) {
            EventReporter.reportPlaylistAction("1", "", StringResources.decode(new byte[]{}, new byte[]{}), "" + diff, "2");
            return;
        }
        ImageLoader.loadBitmap(getActivity(), guidImage, new ImageLoader.BitmapCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                // The key is stored only after the bitmap loads, and onFailed does nothing. A
                // failed image load therefore leaves no key and no report, and the guide is tried
                // again on the next load.
                SharedPrefs.putString(FlexTabFragment.this.getContext(), StringConstants.GUIDE_MLIST_SHOWED, id + s_id + e_id);
                GuideDialog guideDialog = new GuideDialog(FlexTabFragment.this.getActivity(), bitmap);
                guideDialog.setOnConfirmListener(() -> {
                    EventReporter.reportAdImpression(StringResources.decode(new byte[]{}, new byte[]{}), "6", id,
                            "", "10", "", "", "");
                    // Each target accepts a word or a numeric code. "mlist"/"3" and "tlist"/"4"
                    // make the same call with the same arguments, and an unknown type does nothing
                    // after the report.
                    switch (guideType) {
                        case "mid":
                        case "1":
                            Navigator.startDownloadAndFinish(FlexTabFragment.this.getActivity(), id, "", 1, 9, "", "", false);
                            break;
                        case "tid":
                        case "2":
                            Navigator.startPlayerAndDismiss(FlexTabFragment.this.getActivity(), id, s_id, e_id, 9, 2, "", 4, "", "", false);
                            break;
                        case "mlist":
                        case "3":
                            MyListActivity.startMyActivity(FlexTabFragment.this.getActivity(), id, "",
                                    StringResources.decode(new byte[]{}, new byte[]{}), "1", "1",
                                    StringResources.decode(new byte[]{}, new byte[]{}));
                            break;
                        case "tlist":
                        case "4":
                            MyListActivity.startMyActivity(FlexTabFragment.this.getActivity(), id, "",
                                    StringResources.decode(new byte[]{}, new byte[]{}), "1", "1",
                                    StringResources.decode(new byte[]{}, new byte[]{}));
                            break;
                        default:
                            break;
                    }
                });
                // Reports "1" when the guide is shown, against "2" on the skip paths above.
                EventReporter.reportPlaylistAction("1", "", StringResources.decode(new byte[]{}, new byte[]{}),
                        "" + diff, "1");
                guideDialog.show();
            }

            @Override
            public void onFailed() {
            }
        });
    }
}

/*
 * Loads and shows search results for one word in a single RecyclerView that switches between two
 * adapters. loadData picks the path on each call. While no type radio button is checked, it
 * requests the sectioned response, and getDetailInfo turns it into ListItemBean rows for
 * radioAdapter in a vertical list. Once a button is checked, loadTypeData requests that type and
 * fills typeList for typeAdapter in a three-column grid. The page field drives paging on both
 * paths: refresh and retry set it to 1, load-more increments it, and page 1 of each type is cached
 * for reuse. Adapter callbacks report clicks through EventReporter, and typeAdapter's ad refresh
 * follows visibility, resume and pause.
 */
package com.ralririx.ralririx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.data.DataHolder;
import com.ralririx.ralririx.data.SearchPoint;
import com.ralririx.ralririx.data.bean.CategoryBean;
import com.ralririx.ralririx.data.bean.SearchMovieDetailResponse;
import com.ralririx.ralririx.data.bean.MatchGroup;
import com.ralririx.ralririx.data.bean.EpisodesResponseBean;
import com.ralririx.ralririx.data.bean.ListItemBean;
import com.ralririx.ralririx.data.bean.MovieIdBean;
import com.ralririx.ralririx.data.bean.ScreenResponse;
import com.ralririx.ralririx.data.event.ToastEvent;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.activity.ContainerPage;
import com.ralririx.ralririx.ui.activity.FragmentContainerActivity2;
import com.ralririx.ralririx.ui.adapter.SearchResultAdapter;
import com.ralririx.ralririx.ui.adapter.SearchResultAdapter2;
import com.ralririx.ralririx.ui.adapter.SearchMovieAdapter2;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.ui.widget.FeedRecyclerView;
import com.ralririx.ralririx.util.SpanUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.AppContext;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The results of one search word. Until a type filter is picked it shows the sectioned results (best matches,
 * related titles, groups, related words, cast, more; explore results fill a page that holds only related words);
 * the filters All/Movies/TV/Trailers show that type's titles in a grid with an ad slot.
 */
public class SearchResultFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, SearchMovieAdapter2.MovieClickListener, SearchResultAdapter2.OnRadioClickListener,
        CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.dCIA)
    IconImageView iv_big_image;
    @BindView(R.id.dqnY)
    IconImageView iv_logo;
    @BindView(R.id.dCzc)
    IconImageView i1;
    @BindView(R.id.dCZe)
    IconImageView i2;
    @BindView(R.id.dGyt)
    IconImageView iv_s_icon_point_left_p;
    @BindView(R.id.dnSb)
    LinearLayout ll_guide_cartoon;
    @BindView(R.id.dFPE)
    Button btnRetry;
    @BindView(R.id.dMOC)
    View ly_progress;
    @BindView(R.id.dCgJ)
    TextView tv_progress;
    @BindView(R.id.dAXt)
    View ly_no_data;
    @BindView(R.id.dNDU)
    TextView tvToast;
    @BindView(R.id.dorp)
    LinearLayout ly_toast;
    @BindView(R.id.dPNy)
    ImageView iv_close;
    @BindView(R.id.dbsD)
    TextView tv_app_name;
    @BindView(R.id.dEUp)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dfJU)
    TextView tv_report_text;
    @BindView(R.id.dFTy)
    LinearLayout ly_report;
    @BindView(R.id.dMUn)
    TextView tv_send_report;
    @BindView(R.id.dMTn)
    TextView tv_d_c;
    @BindView(R.id.dLpw)
    TextView tv_android;
    @BindView(R.id.dHoE)
    TextView tv1;
    @BindView(R.id.dHqo)
    TextView tv2;
    @BindView(R.id.dHPy)
    TextView tv3;
    @BindView(R.id.dHNi)
    TextView tv4;
    @BindView(R.id.dHnv)
    TextView tv5;
    @BindView(R.id.dcrj)
    RelativeLayout rl_btn_guide;
    @BindView(R.id.dJMz)
    FeedRecyclerView rcyv;
    @BindView(R.id.dAJk)
    RadioButton rb_all;
    @BindView(R.id.daRk)
    RadioButton rb_mov;
    @BindView(R.id.dCGZ)
    RadioButton rb_tv_show;
    @BindView(R.id.dlPf)
    RadioButton rb_trailers;
    @BindView(R.id.dIXm)
    RadioGroup rg_select;
    @BindView(R.id.dLab)
    LinearLayout ll_adcontainer;
    Unbinder unBind;
    /**
     * Sectioned-list adapter; attached in initview and used until a type filter is picked.
     */
    private SearchResultAdapter2 radioAdapter;
    /**
     * Grid adapter for the type filters; created in initview but attached to rcyv only by
     * loadTypeData.
     */
    private SearchResultAdapter typeAdapter;
    /**
     * animation plays when the report banner appears, and animation1 plays when it is dismissed.
     */
    private Animation animation;
    private Animation animation1;
    /**
     * Sectioned rows for radioAdapter; a page 1 response replaces them and later pages append to
     * them.
     */
    private List<ListItemBean> dataList;
    /**
     * Grid items for typeAdapter, including the data_type -2 marker item that getDetailInfo(List)
     * inserts.
     */
    private List<SearchMovieDetailResponse.SearchMovieDetailBean2> typeList;
    private String word;
    /**
     * Int extra read from the activity's intent in onCreate; source holds its string form and is
     * what the show event reports.
     */
    private int mSource;
    public String source;
    /**
     * Sent with every search click and show event; set by newInstance, setEnterType or the
     * arguments.
     */
    private int search_type;
    private SearchPoint searchPoint;
    /**
     * Page number, starting at 1, for whichever path loadData takes.
     */
    private int page = 1;
    /**
     * Type sent with the typed request and selector of the cache list: 0 All, 1 Movies, 2 TV, 3
     * Trailers, as set by onCheckedChanged.
     */
    private int v_type = 0;
    private int pagesize = 30;
    /**
     * Cleared by onRefresh and set when a typed request returns no titles.
     */
    boolean noMoreData = false;
    /**
     * Set by loadData. onActivityCreated already calls loadData, so lazyLoad finds it true
     * afterwards and does nothing.
     */
    private boolean load = false;
    private boolean forceLoad;
    private boolean viewCreated = false;
    private int search_from_pageNum;
    /**
     * The parent fragment when it is a SearchFragment, otherwise null; handed to radioAdapter.
     */
    private SearchFragment baseFragment;
    /**
     * Set when the user sends or closes the report banner, so reaching page 2 again does not bring
     * the banner back.
     */
    private boolean isShowReport = false;

    //埋点
    private int result;

    private int p_order = 0;
    /**
     * 2 until a response carries best matches, then 3; setIsResume reports "1" only for 3.
     */
    private int if_bestmatch = 2;
    /**
     * Makes insertFirstSearchData run only for the first best match of a response.
     */
    private boolean isAddS;
    private boolean isAddTopOrCast;
    /**
     * Number of loaded items with a non-empty board; added to on each page 1 load and sent with
     * the show event.
     */
    private int charts_no = 0;
    /**
     * Tag class of the clicked item. itemClick and itemClickEPSNum compute it, and itemClickHDorUP
     * reuses the last value.
     */
    private int p_if_tags;
    /**
     * Link of the guide card, taken from a response's z_info; the guide button does nothing while
     * it is empty.
     */
    private String guideLink;
    /**
     * SearchFragment given through setFragment; hotwordclick starts a new search through it.
     */
    private SearchFragment searchMovieFragment;
    /**
     * Page 1 typed results cached per v_type, typ0 for 0 through typ4 for 4. loadTypeData shows a
     * non-empty cache list without making a request.
     */
    List<SearchMovieDetailResponse.SearchMovieDetailBean2> typ0 = new ArrayList<>();
    List<SearchMovieDetailResponse.SearchMovieDetailBean2> typ1 = new ArrayList<>();
    List<SearchMovieDetailResponse.SearchMovieDetailBean2> typ2 = new ArrayList<>();
    List<SearchMovieDetailResponse.SearchMovieDetailBean2> typ3 = new ArrayList<>();
    List<SearchMovieDetailResponse.SearchMovieDetailBean2> typ4 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.v11succeed_louisiana;
    }

    public SearchResultFragment() {
    }

    /**
     * Keeps the word both in a field and in the arguments. onCreate reads it back from the
     * arguments, which survive re-creation of the fragment while fields do not.
     */
    public static SearchResultFragment newInstance(int i, String word) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), word);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.word = word;
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setEnterType(int enterType) {
        this.search_type = enterType;
    }

    /**
     * The type also goes under IptvSearchFragment.ARG_WORD_TYPE so onCreate can restore it. source
     * lives only in the field, and onCreate replaces it with the intent value.
     */
    public static SearchResultFragment newInstance(String source, String word, int search_type) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), word);
        args.putInt(IptvSearchFragment.ARG_WORD_TYPE, search_type);
        fragment.setArguments(args);
        fragment.search_type = search_type;
        fragment.source = source;
        fragment.word = word;
        return fragment;
    }

    /**
     * Same as the three-argument form, plus the page number stored under
     * IptvSearchFragment.gopageNum.
     */
    public static SearchResultFragment newInstance(String source, String word, int search_type, int search_from_pageNum) {
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), word);
        args.putInt(IptvSearchFragment.ARG_WORD_TYPE, search_type);
        args.putInt(IptvSearchFragment.gopageNum, search_from_pageNum);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.search_type = search_type;
        fragment.search_from_pageNum = search_from_pageNum;
        fragment.source = source;
        fragment.word = word;
        fragment.setArguments(args);
        return fragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (this.getUserVisibleHint()) {
                if (!isShowSh) {
                    setIsResume();
                }
                startAdReFresh();
            } else {
                stopAdReFresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void lazyLoad() {
        if (!this.viewCreated || this.load) {
            return;
        }
        loadData();
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the activity's intent with a default of 0; this replaces any source set by
        // newInstance.
        this.mSource = getActivity().getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.source = mSource + "";
        if (getArguments() != null) {
            this.word = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Defaults to the field, so a type set without arguments is kept.
            this.search_type = getArguments().getInt(IptvSearchFragment.ARG_WORD_TYPE, this.search_type);
            this.search_from_pageNum = getArguments().getInt(IptvSearchFragment.gopageNum);
        }
        // The word's SearchPoint, taken from the DataHolder singleton.
        this.searchPoint = DataHolder.getInstance().getSearchPoint(word);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v11succeed_louisiana, container, false);
        this.unBind = ButterKnife.bind(this, view);
        Fragment fragment = getParentFragment();
        // Only a SearchFragment parent is kept; any other parent leaves baseFragment null.
        if (fragment != null && (fragment instanceof SearchFragment)) {
            this.baseFragment = (SearchFragment) fragment;
        }
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initview must run before loadData, because loadData reads the radio buttons and appends
        // to the lists that initview creates.
        super.onActivityCreated(savedInstanceState);
        this.viewCreated = true;
        initview();
        loadData();
    }

    /**
     * Starts in sectioned mode, with a vertical LinearLayoutManager and radioAdapter; typeAdapter
     * is prepared with the word but not attached.
     */
    private void initview() {
        rg_select.setVisibility(View.VISIBLE);
        this.dataList = new ArrayList();
        this.typeList = new ArrayList();
        this.smartRefreshLayout.setOnRefreshListener(this);
        this.smartRefreshLayout.setOnLoadMoreListener(this);
        this.rb_all.setOnCheckedChangeListener(this);
        this.rb_tv_show.setOnCheckedChangeListener(this);
        this.rb_mov.setOnCheckedChangeListener(this);
        this.rb_trailers.setOnCheckedChangeListener(this);
        // rcyv takes no focus and has nested scrolling off. A cache of 300 item views lets
        // scrolled-away rows come back without being bound again, and a pool of its own keeps its
        // views apart from other lists.
        this.rcyv.setFocusableInTouchMode(false);
        this.rcyv.setFocusable(false);
        this.rcyv.setHasFixedSize(true);
        this.rcyv.setNestedScrollingEnabled(false);
        this.rcyv.setItemViewCacheSize(300);
        this.rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager layoutmanage = new LinearLayoutManager(this.mActivity);
        this.rcyv.setLayoutManager(layoutmanage);
        this.radioAdapter = new SearchResultAdapter2(this.mActivity, this.baseFragment, word);
        this.radioAdapter.setRadioClickLister(this);
        this.rcyv.setAdapter(this.radioAdapter);
        this.radioAdapter.setItemClickLister(this);
        this.typeAdapter = new SearchResultAdapter(this.mActivity);
        this.typeAdapter.setWord(this.word);
        // Tapping the download toast hides it and opens the downloads screen for mSource.
        this.ly_toast.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                SearchResultFragment.this.ly_toast.setVisibility(View.GONE);
                ActivityLauncher.openDownloads(SearchResultFragment.this.getActivity(), SearchResultFragment.this.mSource);
            }
        });
        // Sending a report opens the feedback page with the banner text, then hides the banner and
        // marks it dismissed.
        this.tv_send_report.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                SearchResultFragment.this.gotoDetail(ContainerPage.FEEDBACK_FAQ);
                SearchResultFragment.this.isShowReport = true;
                SearchResultFragment.this.ly_report.setVisibility(View.GONE);
                SearchResultFragment.this.ly_report.startAnimation(SearchResultFragment.this.animation1);
            }
        });
        // Closing the banner marks it dismissed too, so page 2 will not show it again.
        this.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                SearchResultFragment.this.isShowReport = true;
                SearchResultFragment.this.ly_report.setVisibility(View.GONE);
                SearchResultFragment.this.ly_report.startAnimation(SearchResultFragment.this.animation1);
            }
        });
        // The guide button reports the click and opens guideLink only after a response has
        // supplied a link.
        this.rl_btn_guide.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (!TextUtils.isEmpty(guideLink)) {
                    EventReporter.reportSearchClick(31, "", search_type, word, 11, 0, 0, "");
                    ScreenUtil2.openLink(getActivity(), guideLink);
                }
            }
        });
        rb_all.setText(StringDecoder.getInstance().getText(358));
        rb_tv_show.setText(StringDecoder.getInstance().getText(204));
        rb_mov.setText(StringDecoder.getInstance().getText(124));
        rb_trailers.setText(StringDecoder.getInstance().getText(736));
        this.animation = AnimationUtils.loadAnimation(getActivity(), R.anim.f11stop_vendor);
        this.animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.f16insecure_file);
    }

    /**
     * Opens FragmentContainerActivity2 on the given page, passing the banner's current text and an
     * int extra; without an activity nothing happens.
     */
    private void gotoDetail(ContainerPage type) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity2.class);
            intent.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, type.getValue());
            String reportText = tv_report_text.getText().toString();
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), reportText);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 17);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Maps an outside position to a filter: 0 All, 1 Movies, 2 TV, 3 Trailers; any other value
     * changes nothing. Checking a button fires onCheckedChanged, which loads page 1 of that type.
     */
    public void setClickRadioButton(int position) {
        if (position == 0) {
            rb_all.setChecked(true);
        } else if (position == 1) {
            rb_mov.setChecked(true);
        } else if (position == 2) {
            rb_tv_show.setChecked(true);
        } else if (position == 3) {
            rb_trailers.setChecked(true);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.dAJk:
                if (isChecked) {
                    page = 1;
                    v_type = 0;
                    loadData();
                }
                break;
            case R.id.daRk:
                if (isChecked) {
                    page = 1;
                    v_type = 1;
                    loadData();
                }
                break;
            case R.id.dCGZ:
                if (isChecked) {
                    page = 1;
                    v_type = 2;
                    loadData();
                }
                break;
            case R.id.dlPf:
                if (isChecked) {
                    page = 1;
                    v_type = 3;
                    loadData();
                }
                break;
        }
    }

    /**
     * True once the bottom of the visible area reaches three quarters of the scroll range. The
     * range is divided by 4 first, so a range of 1001 gives a bound of 250 * 3 = 750, and extent
     * 400 plus offset 360 returns true.
     */
    protected boolean isSlideToBottom(RecyclerView rcyv) {
        if (rcyv == null) {
            return false;
        }
        if (rcyv.computeVerticalScrollExtent() + rcyv.computeVerticalScrollOffset() >= (rcyv.computeVerticalScrollRange() / 4) * 3) {
            return true;
        }
        return false;
    }

    /**
     * Single entry point for both paths. It reads the radio buttons on each call, so refresh,
     * load-more and retry stay in the current mode.
     */
    private void loadData() {
        // Marks the fragment as loaded so lazyLoad will not start a second first load.
        this.load = true;
        this.forceLoad = false;
        // a picked type filter shows that type's titles in the grid
        if (this.rb_all.isChecked() || this.rb_mov.isChecked() || this.rb_tv_show.isChecked() || this.rb_trailers.isChecked()) {
            loadTypeData();
            return;
        }
        this.ly_progress.setVisibility(View.VISIBLE);
        this.btnRetry.setVisibility(View.GONE);
        // Sectioned request without a type; a parsed response goes to
        // getDetailInfo(SearchMovieDetailResponse).
        ApiRequests.requestApi148(word, page, new ApiCallback() {
            @Override // com.ralririx.ralririx.api.ApiCallback
            public void onFailed(int code, String msg) {
                // Failure shows the retry button. The no-data view appears only when page 1
                // failed, so a failed later page keeps the rows already shown.
                SearchResultFragment.this.ly_progress.setVisibility(View.GONE);
                SearchResultFragment.this.finishRefresh();
                // Passing true ends the load-more animation without marking the end of data.
                SearchResultFragment.this.finishLoadMore(true);
                if (SearchResultFragment.this.btnRetry != null) {
                    SearchResultFragment.this.btnRetry.setVisibility(View.VISIBLE);
                }
                if (SearchResultFragment.this.page == 1) {
                    SearchResultFragment.this.ly_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override // com.ralririx.ralririx.api.ApiCallback
            public void onSuccess(int code, String result) {
                SearchResultFragment.this.finishRefresh();
                SearchResultFragment.this.finishLoadMore(true);
                // Page 1 replaces the rows; later pages append to them.
                if (SearchResultFragment.this.page == 1) {
                    SearchResultFragment.this.dataList.clear();
                }
                SearchMovieDetailResponse response = JsonParser.fromJson(result, SearchMovieDetailResponse.class);
                if (response != null && response.data != null) {
                    SearchResultFragment.this.getDetailInfo(response);
                    return;
                }
                // A body that cannot be parsed, or one without data, adds no rows; only page 1
                // then shows the no-data view.
                SearchResultFragment.this.ly_progress.setVisibility(View.GONE);
                SearchResultFragment.this.ly_no_data.setVisibility(View.GONE);
                if (SearchResultFragment.this.page == 1) {
                    SearchResultFragment.this.ly_no_data.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads titles of type v_type into the grid. On page 1 it attaches typeAdapter with a
     * three-column staggered grid if not already attached, clears typeList, and shows the cached
     * list for v_type when that list has items. Example: the first Movies pick requests page 1 and
     * caches it in typ1; picking All and then Movies again shows typ1 at once. Later pages always
     * go to the network and append.
     */
    private void loadTypeData() {
        if (this.page == 1) {
            finishRefresh();
            finishLoadMore(true);
            if (this.rcyv.getAdapter() != this.typeAdapter) {
                this.rcyv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                this.rcyv.setAdapter(this.typeAdapter);
            }
            this.typeList.clear();
            if (this.v_type == 0 && this.typ0.size() > 0) {
                setShowData(this.typ0);
                return;
            } else if (this.v_type == 1 && this.typ1.size() > 0) {
                setShowData(this.typ1);
                return;
            } else if (this.v_type == 2 && this.typ2.size() > 0) {
                setShowData(this.typ2);
                return;
            } else if (this.v_type == 3 && this.typ3.size() > 0) {
                setShowData(this.typ3);
                return;
            } else if (this.v_type == 4 && this.typ4.size() > 0) {
                setShowData(this.typ4);
                return;
            } else {
                // A request is about to be made for a type with no cache, so it is reported as a
                // filter click with event 6 to 9 for types 1 to 4; type 0 is not reported.
                if (this.v_type == 1) {
                    EventReporter.reportSearchClick(6, "", this.word, SearchFragment.search_text_type, 1, "", 0, 0);
                } else if (this.v_type == 2) {
                    EventReporter.reportSearchClick(7, "", this.word, SearchFragment.search_text_type, 1, "", 0, 0);
                } else if (this.v_type == 3) {
                    EventReporter.reportSearchClick(8, "", this.word, SearchFragment.search_text_type, 1, "", 0, 0);
                } else if (this.v_type == 4) {
                    EventReporter.reportSearchClick(9, "", this.word, SearchFragment.search_text_type, 4, "", 0, 0);
                }
            }
        }
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // Typed request: the same word and page plus v_type.
        ApiRequests.requestApi148(this.word, this.page, this.v_type, new ApiCallback() {
            @Override
            public void onFailed(int code, String error) {

                // Failure keeps the current grid and shows the retry button.
                ly_progress.setVisibility(View.GONE);
                SearchResultFragment.this.finishRefresh();
                SearchResultFragment.this.finishLoadMore(true);
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onSuccess(int code, String response) {

                ly_progress.setVisibility(View.GONE);
                ly_no_data.setVisibility(View.GONE);
                SearchResultFragment.this.finishRefresh();
                SearchResultFragment.this.finishLoadMore(true);
                if (page == 1) {
                    SearchResultFragment.this.typeList.clear();
                }
                SearchMovieDetailResponse search_result = JsonParser.fromJson(response, SearchMovieDetailResponse.class);
                ll_guide_cartoon.setVisibility(View.GONE);
                // A guide card in the response replaces the result grid: it is shown, guideLink is
                // set, and nothing is added to typeList.
                if (search_result != null && search_result.data != null && search_result.data.z_info != null
                        && !TextUtils.isEmpty(search_result.data.z_info.getLink())) {
                    SearchMovieDetailResponse.SearchZInfo searchZInfo = null;
                    if (search_result != null && search_result.data != null && search_result.data.z_info != null) {
                        searchZInfo = search_result.data.z_info;
                    }
                    if (searchZInfo != null && !TextUtils.isEmpty(searchZInfo.getLink())) {
                        ll_guide_cartoon.setVisibility(View.VISIBLE);
                        ly_progress.setVisibility(View.GONE);
                        ly_no_data.setVisibility(View.GONE);
                        tv_app_name.setText(searchZInfo.getName());
                        guideLink = searchZInfo.getLink();
                        ImageLoader.load(getContext(), iv_big_image, searchZInfo.getBg(),
                                R.drawable.n20execution_keywords);
                        ImageLoader.load(getContext(), iv_logo, searchZInfo.getImg(),
                                R.drawable.n20execution_keywords);
                        return;
                    }
                }
                // The titles are appended to typeList, where page 1 also gets the -2 marker, and
                // the grid is refreshed.
                if (search_result != null && search_result.data != null && search_result.data.mtt_list != null && search_result.data.mtt_list.size() > 0) {
                    SearchResultFragment.this.getDetailInfo(search_result.data.mtt_list);
                    setTypeDataNotify();
                    // Page 1 also updates the best-match flag and the board count, and fills the
                    // cache list of the current type.
                    if (page == 1) {
                        for (int i = 0; i < search_result.data.mtt_list.size(); i++) {
                            SearchMovieDetailResponse.SearchMovieDetailBean2 m = search_result.data.mtt_list.get(i);
                            if (m.best == 1) {
                                if_bestmatch = 3;
                            }
                            if (!TextUtils.isEmpty(m.board)) {
                                charts_no += 1;
                            }
                        }
                        if (SearchResultFragment.this.v_type == 0) {
                            SearchResultFragment.this.typ0.addAll(search_result.data.mtt_list);
                        }
                        if (SearchResultFragment.this.v_type == 1) {
                            SearchResultFragment.this.typ1.addAll(search_result.data.mtt_list);
                        }
                        if (SearchResultFragment.this.v_type == 2) {
                            SearchResultFragment.this.typ2.addAll(search_result.data.mtt_list);
                        }
                        if (SearchResultFragment.this.v_type == 3) {
                            SearchResultFragment.this.typ3.addAll(search_result.data.mtt_list);
                        }
                        if (SearchResultFragment.this.v_type == 4) {
                            SearchResultFragment.this.typ4.addAll(search_result.data.mtt_list);
                        }
                    }

                    // Reaching page 2 shows the report banner with the search word, unless the
                    // user has already sent or closed it.
                    if (page == 2 && !isShowReport) {
                        ly_report.setVisibility(View.VISIBLE);
                        ly_report.startAnimation(animation);
                        tv_report_text.setText(StringFormatUtil.format(StringDecoder.getInstance().getText(453), word));
                    }
                    result = 1;
                } else {
                    result = 2;
                    setTypeDataNotify();
                    smartRefreshLayout.setNoMoreData(true);
                    noMoreData = true;
                    ToastUtil.show(StringDecoder.getInstance().getText(1372));
                }
            }
        });

    }

    /**
     * On page 1, places a marker item with data_type -2 after the first nine titles, or at the end
     * when there are fewer; later pages append titles without a marker. Example: 12 titles give
     * titles 0 to 8, the marker, then titles 9 to 11; 9 titles put the marker last; 5 titles put
     * it at index 5. A null list adds nothing, and callers clear typeList themselves.
     */
    private void getDetailInfo(List<SearchMovieDetailResponse.SearchMovieDetailBean2> list) {
        if (list != null) {
            if (page == 1) {
                if (list.size() >= 9) {
                    this.typeList.addAll(list.subList(0, 9));
                    SearchMovieDetailResponse.SearchMovieDetailBean2 searchMovieDetailBean2 = new SearchMovieDetailResponse.SearchMovieDetailBean2();
                    searchMovieDetailBean2.data_type = -2;
                    this.typeList.add(searchMovieDetailBean2);
                    this.typeList.addAll(list.subList(9, list.size()));

                } else {
                    this.typeList.addAll(list);
                    SearchMovieDetailResponse.SearchMovieDetailBean2 searchMovieDetailBean22 = new SearchMovieDetailResponse.SearchMovieDetailBean2();
                    searchMovieDetailBean22.data_type = -2;
                    this.typeList.add(searchMovieDetailBean22);

                }
            } else {
                this.typeList.addAll(list);
            }

        }
    }

    /**
     * Used for cached lists. typeList has just been cleared, so the cache is laid out as a fresh
     * page 1 with its marker.
     */
    private void setShowData(List<SearchMovieDetailResponse.SearchMovieDetailBean2> list) {
        getDetailInfo(list);
        setTypeDataNotify();
    }

    private void setTypeDataNotify() {
        // Hands typeList to typeAdapter and redraws every item.
        this.typeAdapter.setDatas(this.typeList);
        this.typeAdapter.notifyDataSetChanged();
    }

    private void finishRefresh() {
        // The field is null once the views are unbound, and network callbacks can finish after
        // that, so the call is skipped then.
        SmartRefreshLayout smartRefreshLayout = this.smartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Ends a load-more. Passing false would also mark the end of data, but every call in this
     * class passes true.
     */
    private void finishLoadMore(boolean hasMoreData) {
        SmartRefreshLayout smartRefreshLayout = this.smartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!hasMoreData) {
                this.smartRefreshLayout.setNoMoreData(true);
                noMoreData = true;
            }
        }
    }

    /**
     * Turns a sectioned response into ListItemBean rows whose type tells radioAdapter how to draw
     * them. A z_info with a link replaces everything with the guide card. Page 1 with best matches
     * builds, in order: best matches (0), divider (-2), related titles (2), one row per match
     * group (2), related words (3), cast (4) and more (9). Page 1 without best matches builds the
     * cast, topic and more layout, or only related words. Later pages append only more (9), and
     * the list is then shown or first topped up with explore results.
     */
    private void getDetailInfo(SearchMovieDetailResponse response) {
        this.ll_guide_cartoon.setVisibility(View.GONE);
        final SearchMovieDetailResponse.SearchZInfo mZInfo = response.data.z_info;
        if (mZInfo != null && !TextUtils.isEmpty(mZInfo.getLink())) {
            this.ll_guide_cartoon.setVisibility(View.VISIBLE);
            this.ly_progress.setVisibility(View.GONE);
            this.ly_no_data.setVisibility(View.GONE);
            this.tv_app_name.setText(mZInfo.getName());
            this.guideLink = mZInfo.getLink();
            ImageLoader.load(getContext(), this.iv_big_image, mZInfo.getBg(), R.drawable.n20execution_keywords);
            ImageLoader.load(getContext(), this.iv_logo, mZInfo.getImg(), R.drawable.n20execution_keywords);
            return;
        }
        // Reset for each response, so the first best match of this response is saved as a search
        // record.
        this.isAddS = false;
        List<SearchMovieDetailResponse.SearchMovieDetailBean2> mtt_list = response.data.mtt_list;
        List<SearchMovieDetailResponse.SearchMovieDetailBean2> more = response.data.more;
        List<String> rltd_word = response.data.rltd_word;
        List<SearchMovieDetailResponse.SearchMovieDetailBean2> rltd_like = response.data.rltd_like;
        List<SearchMovieDetailResponse.SearchMovieDetailBean2> rltd_cast = response.data.rltd_cast;
        List<MatchGroup> mat_list = response.data.mat_list;
        if (page == 1) {
            this.isAddTopOrCast = false;
            if (mtt_list != null && mtt_list.size() > 0) {
                for (int i = 0; i < mtt_list.size(); i++) {
                    SearchMovieDetailResponse.SearchMovieDetailBean2 item = mtt_list.get(i);
                    if (!this.isAddS) {
                        this.isAddS = true;
                        insertFirstSearchData(mtt_list.get(i));
                    }
                    // Any non-empty best-match list marks the search as having a best match.
                    this.if_bestmatch = 3;
                    if (!TextUtils.isEmpty(item.board)) {
                        this.charts_no++;
                    }
                }
                // The show event is sent at most once, and here if_bestmatch and charts_no already
                // reflect this response.
                if (!this.isShowSh) {
                    setIsResume();
                }
                ListItemBean s3Data = new ListItemBean();
                s3Data.type = 0;
                s3Data.title = StringDecoder.getInstance().getText(9);
                s3Data.mtt_list = mtt_list;
                this.dataList.add(s3Data);
                ListItemBean divider = new ListItemBean();
                divider.type = -2;
                this.dataList.add(divider);
                if (rltd_like != null && rltd_like.size() > 0 && page == 1) {
                    ListItemBean ls1Data = new ListItemBean();
                    ls1Data.type = 2;
                    ls1Data.rltd_like = rltd_like;
                    ls1Data.title = StringDecoder.getInstance().getText(1322);
                    this.dataList.add(ls1Data);
                }
                if (mat_list != null && mat_list.size() > 0 && page == 1) {
                    for (MatchGroup model : mat_list) {
                        ListItemBean lsData = new ListItemBean();
                        lsData.type = 2;
                        lsData.title = model.getName();
                        lsData.mat_list = model.getData();
                        this.dataList.add(lsData);
                    }
                }
                if (rltd_word != null && rltd_word.size() > 0 && page == 1) {
                    // The first related word is also stored through setRelateData.
                    setRelateData(rltd_word.get(0));
                    ListItemBean rData = new ListItemBean();
                    rData.type = 3;
                    rData.rltd_word = rltd_word;
                    this.dataList.add(rData);
                }
                if (rltd_cast != null && rltd_cast.size() > 0) {
                    // The first cast entry gets new_flag "1" before it is displayed.
                    SearchMovieDetailResponse.SearchMovieDetailBean2 firstCast = rltd_cast.get(0);
                    firstCast.new_flag = "1";
                    ListItemBean lbData = new ListItemBean();
                    lbData.type = 4;
                    lbData.rltd_cast = rltd_cast;
                    this.dataList.add(lbData);
                }
                if (more != null && more.size() > 0) {
                    ListItemBean s3End = new ListItemBean();
                    s3End.type = 9;
                    s3End.title = StringDecoder.getInstance().getText(1444);
                    s3End.mtt_list = more;
                    this.dataList.add(s3End);
                }
            } else if (more != null && more.size() > 0) {
                // No best matches but more titles: cast rows (6) come first, then topic rows (6),
                // the more titles as type 8 blocks and the related words.
                List<CategoryBean> cast_list = response.data.cast_list;
                if (cast_list != null && cast_list.size() > 0) {
                    for (CategoryBean info : cast_list) {
                        ListItemBean castData = new ListItemBean();
                        castData.type = 6;
                        castData.castInfo = info;
                        this.dataList.add(castData);
                    }
                }
                // Records whether a divider already follows the first cast row; without one, a
                // divider goes in at index 1 after the more block is added.
                boolean isAddTopBline = false;
                // A divider goes right after the first cast entry when there is one
                if (this.dataList != null && this.dataList.size() >= 1) {
                    ListItemBean topline = new ListItemBean();
                    topline.type = -2;
                    this.dataList.add(1, topline);
                    isAddTopBline = true;
                }
                List<CategoryBean> topic_list = response.data.topic_list;
                if (topic_list != null && topic_list.size() > 0) {
                    for (CategoryBean topic : topic_list) {
                        ListItemBean topicData = new ListItemBean();
                        topicData.type = 6;
                        topicData.topicInfo = topic;
                        this.dataList.add(topicData);
                    }
                }
                if (!isAddTopBline) {
                    // More than six titles are split into a titled first block of six and an
                    // untitled block of the rest. Example with no cast and no topics and 10
                    // titles: the rows become the block of 6, a divider, then the block of 4.
                    // Index 1 follows the first row, which is the first topic row when topics
                    // exist.
                    if (more != null && more.size() > 6) {
                        List<SearchMovieDetailResponse.SearchMovieDetailBean2> mtt_list1 = new ArrayList<>();
                        List<SearchMovieDetailResponse.SearchMovieDetailBean2> mtt_list2 = new ArrayList<>();
                        for (int i = 0; i < more.size(); i++) {
                            if (i >= 0 && i < 6) {
                                mtt_list1.add(more.get(i));
                            } else {
                                mtt_list2.add(more.get(i));
                            }
                        }
                        ListItemBean fstart = new ListItemBean();
                        fstart.type = 8;
                        fstart.title = StringDecoder.getInstance().getText(9);
                        fstart.mtt_list = mtt_list1;
                        this.dataList.add(fstart);
                        ListItemBean topline2 = new ListItemBean();
                        topline2.type = -2;
                        this.dataList.add(1, topline2);
                        ListItemBean sstart = new ListItemBean();
                        sstart.type = 8;
                        sstart.isNoTitle = true;
                        sstart.title = StringDecoder.getInstance().getText(9);
                        sstart.mtt_list = mtt_list2;
                        this.dataList.add(sstart);
                    } else {
                        ListItemBean fstart2 = new ListItemBean();
                        fstart2.type = 8;
                        fstart2.title = StringDecoder.getInstance().getText(9);
                        fstart2.mtt_list = more;
                        this.dataList.add(fstart2);
                        ListItemBean topline3 = new ListItemBean();
                        topline3.type = -2;
                        this.dataList.add(1, topline3);
                    }
                } else {
                    // With cast rows the divider is already in place, so all more titles go into
                    // one titled block.
                    ListItemBean fstart3 = new ListItemBean();
                    fstart3.type = 8;
                    fstart3.title = StringDecoder.getInstance().getText(9);
                    fstart3.mtt_list = more;
                    this.dataList.add(fstart3);
                }
                if (rltd_word != null && rltd_word.size() > 0) {
                    setRelateData(rltd_word.get(0));
                    ListItemBean rData2 = new ListItemBean();
                    rData2.type = 3;
                    rData2.rltd_word = rltd_word;
                    this.dataList.add(rData2);
                }
            } else if (rltd_word != null && rltd_word.size() > 0) {
                setRelateData(rltd_word.get(0));
                ListItemBean rData3 = new ListItemBean();
                rData3.type = 3;
                rData3.rltd_word = rltd_word;
                this.dataList.add(rData3);
            }
        } else if (more != null && more.size() > 0) {
            ListItemBean more_data = new ListItemBean();
            more_data.type = 9;
            more_data.mtt_list = more;
            this.dataList.add(more_data);
        }
        // Only related words on the first page: fill it with explore results
        if (page == 1 && this.dataList.size() == 1 && this.dataList.get(0).type == 3) {
            getExploreData();
        } else {
            // Every other outcome, including an empty list, is shown now, with the progress and
            // no-data views hidden.
            this.ly_progress.setVisibility(View.GONE);
            this.ly_no_data.setVisibility(View.GONE);
            setDataNotify();
        }
        // Reaching page 2 shows the report banner unless it was dismissed.
        if (page == 2 && !this.isShowReport) {
            this.ly_report.setVisibility(View.VISIBLE);
            this.ly_report.startAnimation(this.animation);
            this.tv_report_text.setText(StringFormatUtil.format(StringDecoder.getInstance().getText(453), word));
        }
    }

    /**
     * Fetches explore titles for the current page with fixed request arguments, and the list is
     * shown in either outcome. On success, a non-empty minfo becomes a type 5 row at index 0,
     * above the related words.
     */
    private void getExploreData() {
        ApiRequests.requestApi156("1", "100", "100", "100", this.page, 9, "100", 0, new ApiCallback() {
            @Override // com.ralririx.ralririx.api.ApiCallback
            public void onFailed(int code, String msg) {
                SearchResultFragment.this.ly_progress.setVisibility(View.GONE);
                SearchResultFragment.this.ly_no_data.setVisibility(View.GONE);
                SearchResultFragment.this.setDataNotify();
            }

            @Override // com.ralririx.ralririx.api.ApiCallback
            public void onSuccess(int code, String result) {
                SearchResultFragment.this.ly_progress.setVisibility(View.GONE);
                SearchResultFragment.this.ly_no_data.setVisibility(View.GONE);
                ScreenResponse response = JsonParser.fromJson(result, ScreenResponse.class);
                if (response != null && response.data != null) {
                    List<SearchMovieDetailResponse.SearchMovieDetailBean2> minfo = response.data.minfo;
                    if (minfo != null && minfo.size() > 0) {
                        ListItemBean exploreData = new ListItemBean();
                        exploreData.type = 5;
                        exploreData.replenish_data = new ArrayList();
                        exploreData.replenish_data.addAll(minfo);
                        SearchResultFragment.this.dataList.add(0, exploreData);
                    }
                }
                SearchResultFragment.this.setDataNotify();
            }
        });
    }

    private void setDataNotify() {
        // Hands dataList to radioAdapter and redraws all rows.
        this.radioAdapter.setDatas(this.dataList);
        this.radioAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        noMoreData = false;
        this.page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        this.page++;
        loadData();
    }

    @Override // com.ralririx.ralririx.ui.adapter.SearchResultAdapter2.OnRadioClickListener
    public void hotwordclick(String word) {
        this.p_order = 0;
        this.p_if_tags = 0;
        if (this.searchMovieFragment != null) {
            SearchFragment.search_text_type = 6;
            this.searchMovieFragment.gotoSearch(word, 6);
        }
        EventReporter.reportSearchClick(9, "", this.search_type, this.word, 4, this.p_if_tags, this.p_order, "1");
    }

    /**
     * Must be called for hotwordclick to start searches; this fragment is separate from the parent
     * found in onCreateView.
     */
    public void setFragment(SearchFragment fragment) {
        searchMovieFragment = fragment;
    }

    @Override // com.ralririx.ralririx.ui.adapter.SearchResultAdapter2.OnRadioClickListener
    public void checked(int position) {
    }

    @Override // com.ralririx.ralririx.ui.adapter.SearchMovieAdapter2.MovieClickListener
    public void itemClick(SearchMovieDetailResponse.SearchMovieDetailBean2 item, int type) {
        int action;
        this.p_order = 0;
        if (item.best == 1 && !TextUtils.isEmpty(item.board)) {
            p_if_tags = 3;
        } else if (item.medit == 1) {
            p_if_tags = 1;
        } else if (!TextUtils.isEmpty(item.board)) {
            p_if_tags = 2;
        } else {
            p_if_tags = 0;
        }
        String state = "1";
        int dataType = item.data_type;
        if (dataType != 1) {
            if (dataType == 3) {
                state = "2";
            } else if (dataType == 4) {
                state = "4";
            } else if (dataType == 5) {
                state = "3";
            }
        }
        int video_type = 1;
        int videoDataType = item.data_type;
        if (videoDataType == 1 || videoDataType == 4 || videoDataType == 3) {
            video_type = 1;
        } else {
            video_type = videoDataType;
        }
        // item.dub is compared with decoded strings in order; the first match picks the action and
        // may override video_type.
        if (TextUtils.equals(item.dub, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            action = 24;
        } else if (TextUtils.equals(item.dub, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            action = 29;
        } else if (TextUtils.equals(item.dub, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            action = 30;
        } else if (TextUtils.equals(item.dub, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            action = 27;
        } else if (TextUtils.equals(item.dub, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            action = 1;
            video_type = 14;
        } else if (TextUtils.equals(item.dub, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            action = 1;
            video_type = 9;
        } else {
            // Fallback: the action is 1, and one more dub match resets video_type to 1.
            action = 1;
            if (TextUtils.equals(item.dub, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                video_type = 1;
            }
        }
        EventReporter.reportSearchClick(action, item.id, this.search_type, this.word, video_type, this.p_if_tags, type, state);
    }

    @Override // com.ralririx.ralririx.ui.adapter.SearchMovieAdapter2.MovieClickListener
    public void itemClickHDorUP(SearchMovieDetailResponse.SearchMovieDetailBean2 item, int types, int resolution0rdub) {
        String state = "1";
        int dataType = item.data_type;
        if (dataType != 1) {
            if (dataType == 3) {
                state = "2";
            } else if (dataType == 4) {
                state = "4";
            } else if (dataType == 5) {
                state = "3";
            }
        }
        int video_type = 1;
        int videoDataType = item.data_type;
        if (videoDataType == 1 || videoDataType == 4 || videoDataType == 3) {
            video_type = 1;
        } else {
            video_type = videoDataType;
        }
        if (TextUtils.equals(item.dub, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            video_type = 14;
        } else if (TextUtils.equals(item.dub, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            video_type = 9;
        } else if (TextUtils.equals(item.dub, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            video_type = 1;
        }
        EventReporter.reportSearchClick(resolution0rdub, item.id, this.search_type, this.word, video_type, this.p_if_tags, types, state);
    }

    @Override // com.ralririx.ralririx.ui.adapter.SearchMovieAdapter2.MovieClickListener
    public void itemClickEPSNum(SearchMovieDetailResponse.SearchMovieDetailBean2 item, EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 epsItem, int futype, int epsPosition, boolean isSerisLong, List<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodess) {
        int type = 0;
        if (futype == 0) {
            type = 13;
        } else if (futype == 1) {
            type = 14;
        } else if (futype == 2) {
            type = 15;
        } else if (futype == 3) {
            type = 16;
        } else if (futype == 4) {
            type = 17;
        } else if (futype == 5) {
            type = 18;
        }
        this.p_order = 0;
        if (item.best == 1 && !TextUtils.isEmpty(item.board)) {
            p_if_tags = 3;
        } else if (item.medit == 1) {
            p_if_tags = 1;
        } else if (!TextUtils.isEmpty(item.board)) {
            p_if_tags = 2;
        } else {
            p_if_tags = 0;
        }
        String state = "1";
        int dataType = item.data_type;
        if (dataType != 1) {
            if (dataType == 3) {
                state = "2";
            } else if (dataType == 4) {
                state = "4";
            } else if (dataType == 5) {
                state = "3";
            }
        }
        EventReporter.reportSearchClick(type, item.id, this.search_type, this.word, 1, this.p_if_tags, epsPosition, state);
        if (isSerisLong && futype == 2) {
            ActivityLauncher.openChannel(getActivity(), item.id, item.title, this.search_type, word);
            return;
        }
        // Long series show the last three episodes in slots 3 to 5
        EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = null;
        if (isSerisLong && futype == 3) {
            // Example: 20 episodes at slot 4 give index 18, the second to last. A short series
            // uses futype directly, so episodess must hold at least futype + 1 episodes.
            episode = episodess.get(episodess.size() - 3);
        } else if (isSerisLong && futype == 4) {
            episode = episodess.get(episodess.size() - 2);
        } else if (isSerisLong && futype == 5) {
            episode = episodess.get(episodess.size() - 1);
        } else {
            episode = episodess.get(futype);
        }
        ActivityLauncher.launch(getActivity(), item.id, item.ssn_id + "", episode.id + "", 4, 2, item.title, 3, "", "", false);
    }

    @Override // com.ralririx.ralririx.ui.adapter.SearchMovieAdapter2.MovieClickListener
    public void itemClickMSeeall(int seeallTypes) {
        this.p_order = 0;
        this.p_if_tags = 0;
        EventReporter.reportSearchClick(seeallTypes, "", this.search_type, this.word, 1, 0, 0, "1");
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        if (this.getUserVisibleHint()) {
            startAdReFresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAdReFresh();
    }

    private void startAdReFresh() {
        // Needs typeAdapter to already hold an ad view.
        if (this.typeAdapter != null && this.typeAdapter.adView != null) {
            this.typeAdapter.startADRefresh();
        }
    }

    private void stopAdReFresh() {
        if (this.typeAdapter != null) {
            this.typeAdapter.destroyAd();
        }
    }

    @OnClick({R.id.dFPE})
    public void retryClick() {
        this.page = 1;
        loadData();
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event != null && (event instanceof ToastEvent)) {
                    if (((ToastEvent) event).isDown) {
                        SearchResultFragment.this.tvToast.setText(StringDecoder.getInstance().getText(126));
                    } else {
                        SearchResultFragment.this.tvToast.setText(StringDecoder.getInstance().getText(70));
                    }
                    SearchResultFragment.this.ly_toast.setVisibility(View.VISIBLE);
                    SearchResultFragment.this.toastTimer();
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Hides the toast after 5000 ms if it is still visible; the null check covers views unbound in
     * the meantime. new Handler() binds to the calling thread's looper, which is the main thread
     * here.
     */
    private void toastTimer() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (SearchResultFragment.this.ly_toast != null && SearchResultFragment.this.ly_toast.getVisibility() == View.VISIBLE) {
                    SearchResultFragment.this.ly_toast.setVisibility(View.GONE);
                }
            }
        }, 5000L);
    }

    // Keeps the ten most recent related words, newest first
    private void setRelateData(String word) {
        // Nothing is written when the word is in StorageUtils.pendingPaths. Otherwise the list
        // from com.hdl.m3u8.e.b.c gets the word at the front and is cut to ten before going to f
        // under SEARCH_HINTS_3; with ten stored words, the oldest is dropped.
        String filePath = EncodedStrings.SEARCH_HINTS_3;
        if (!StorageUtils.pendingPaths.contains(word)) {
            List<String> list = com.hdl.m3u8.e.b.c(this.mActivity, filePath);
            list.add(0, word);
            if (list.size() > 10) {
                list = list.subList(0, 10);
            }
            com.hdl.m3u8.e.b.f(this.mActivity, filePath, list);
        }
    }

    /**
     * Saves the title as a search record stamped with the current time; items with data_type 4 are
     * skipped.
     */
    private void insertFirstSearchData(SearchMovieDetailResponse.SearchMovieDetailBean2 item) {
        if (item.data_type != 4) {
            MovieIdBean movieIdBean = new MovieIdBean();
            movieIdBean.setmID(item.id);
            movieIdBean.setText(item.title);
            movieIdBean.setInsertTime(System.currentTimeMillis());
            MovieDataManager.getInstance().saveSearchRecord(movieIdBean);
        }
    }

    /**
     * Sends the search show event and sets isShowSh, which stops the visibility and response paths
     * from sending it again. The resume value is "1" when if_bestmatch is 3 and "0" otherwise,
     * sent together with charts_no.
     */
    public void setIsResume() {
        this.isShowSh = true;
        boolean isResume;
        int bestMatch = this.if_bestmatch;
        if (bestMatch == 3) {
            isResume = true;
        } else {
            isResume = false;
        }
        EventReporter.reportSearchShow(this.source, 9, isResume ? "1" : "0", 1, word, "null", this.if_bestmatch, this.search_type, this.charts_no);
    }

    /**
     * True once the search show event has been sent.
     */
    boolean isShowSh = false;

    @Override // com.ralririx.ralririx.base.BaseFragment
    public void setViewText() {
        this.iv_s_icon_point_left_p.setMyImageDrawable(55);
        this.i1.setMyImageDrawable(585);
        this.i2.setMyImageDrawable(585);
        this.tv_d_c.setText(StringDecoder.getInstance().getText(1440));
        this.tv_android.setText(StringDecoder.getInstance().getText(1438));
        SpannableString spanStr = SpanUtils.colorize(AppContext.getColor(R.color.ags), StringDecoder.getInstance().getText(1445), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.tv1.setText(spanStr);
        this.tv2.setText(StringDecoder.getInstance().getText(1447));
        SpannableString spanStr2 = SpanUtils.highlight(AppContext.getColor(R.color.ags), StringDecoder.getInstance().getText(1446), new String[0]);
        this.tv3.setText(spanStr2);
        this.tv4.setText(StringDecoder.getInstance().getText(1443));
        this.tv5.setText(StringDecoder.getInstance().getText(1442));
        this.tv_send_report.setText(StringDecoder.getInstance().getText(447));
        this.tv_progress.setText(AppContext.getString(R.string.text_loading));
        this.btnRetry.setText(AppContext.getString(R.string.retry));
    }
}

package com.ralririx.ralririx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.api.ApiRequests;
import com.ralririx.ralririx.base.tools.JsonParser;
import com.ralririx.ralririx.base.tools.ToastUtil;
import com.ralririx.ralririx.data.bean.MovieSearchResponse;
import com.ralririx.ralririx.data.bean.SearchResponse;
import com.ralririx.ralririx.mvc.fragment.BaseFragment;
import com.ralririx.ralririx.ui.activity.DetailPageType;
import com.ralririx.ralririx.ui.activity.FragmentContainerActivity2;
import com.ralririx.ralririx.ui.adapter.SearchResultAdapter;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.SpanUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.ralririx.ralririx.util.AppContext;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j_2;
import com.scwang.smartrefresh.layout.d.b;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements d, b,
        CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.dMOC)
    View ly_progress;
    @BindView(R.id.dAXt)
    View ly_no_data;
    @BindView(R.id.dJMz)
    RecyclerView rcyv;
    @BindView(R.id.dEUp)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dAJk)
    RadioButton rb_all;
    @BindView(R.id.daRk)
    RadioButton rb_mov;
    @BindView(R.id.dCGZ)
    RadioButton rb_tv_show;
    @BindView(R.id.dlPf)
    RadioButton rb_trailers;
    @BindView(R.id.dFPE)
    Button btnRetry;
    private List<MovieSearchResponse.SearchMovieDetailBean2> dataList;
    private SearchResultAdapter radioAdapter;
    private int search_type;
    private String word;
    private int page = 1;
    private int v_type = 0;
    private int pagesize = 30;
    boolean noMoreData = false;
    private int mSource;
    private String source;
    private boolean load = false;
    private boolean forceLoad;
    private boolean viewCreated = false;
    private boolean isShowReport = false;

    //埋点
    private int result;

    private int if_bestmatch = 2;
    private int charts_no = 0;
    @BindView(R.id.dLab)
    LinearLayout ll_adcontainer;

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
    Unbinder unBind;
    List<MovieSearchResponse.SearchMovieDetailBean2> typ0 = new ArrayList<>();
    List<MovieSearchResponse.SearchMovieDetailBean2> typ1 = new ArrayList<>();
    List<MovieSearchResponse.SearchMovieDetailBean2> typ2 = new ArrayList<>();
    List<MovieSearchResponse.SearchMovieDetailBean2> typ3 = new ArrayList<>();
    List<MovieSearchResponse.SearchMovieDetailBean2> typ4 = new ArrayList<>();
    @BindView(R.id.dCzc)
    IconImageView imageLeft;
    @BindView(R.id.dCZe)
    IconImageView imageRight;
    @BindView(R.id.dLpw)
    TextView tv_android;
    @BindView(R.id.dMTn)
    TextView tv_d_c;
    private Animation animation, animation1;
    @BindView(R.id.dFTy)
    LinearLayout ly_report;
    @BindView(R.id.dMUn)
    TextView tv_send_report;
    @BindView(R.id.dPNy)
    ImageView iv_close;
    @BindView(R.id.dfJU)
    TextView tv_report_text;
    @BindView(R.id.dnSb)
    LinearLayout ll_guide_cartoon;
    @BindView(R.id.dcrj)
    RelativeLayout rl_btn_guide;
    @BindView(R.id.dbsD)
    TextView tv_app_name;
    @BindView(R.id.dCIA)
    IconImageView iv_big_image;

    @BindView(R.id.dqnY)
    IconImageView iv_logo;

    @BindView(R.id.dIXm)
    RadioGroup rg_select;
    @BindView(R.id.dCgJ)
    TextView tv_progress;

    boolean isShowSh = false;

    private String guideLink;

    public SearchResultFragment() {
    }

    public static SearchResultFragment newInstance(String source, String word, int search_type) {
        SearchResultFragment newInstance = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), word);
        args.putInt(SearchHostFragment.ARG_WORD_TYPE, search_type);
        newInstance.setArguments(args);
        newInstance.search_type = search_type;
        newInstance.source = source;
        newInstance.word = word;
        return newInstance;
    }

    @Override
    protected void lazyLoad() {
        if (!this.viewCreated || this.load) {
            return;
        }
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewCreated = true;
        if (getArguments() != null) {
            this.word = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.search_type = getArguments().getInt(SearchHostFragment.ARG_WORD_TYPE);
        }
        this.mSource = getActivity().getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.source = this.mSource + "";
        initview();
        if (this.forceLoad) {
            loadData();
        }
    }

    @OnClick({R.id.dFPE})
    public void retryClick() {
        page = 1;
        loadData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.j22group_reachable, container, false);

        unBind = ButterKnife.bind(this, inflate);
        return inflate;
    }

    private void initview() {
        rg_select.setVisibility(View.VISIBLE);
        this.dataList = new ArrayList();
        this.smartRefreshLayout.setOnRefreshListener(this);
        this.smartRefreshLayout.setOnLoadMoreListener(this);
        this.rb_all.setOnCheckedChangeListener(this);
        this.rb_tv_show.setOnCheckedChangeListener(this);
        this.rb_mov.setOnCheckedChangeListener(this);
        this.rb_trailers.setOnCheckedChangeListener(this);
        RecyclerView recyclerView = this.rcyv;
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        this.rcyv.setHasFixedSize(true);
        this.rcyv.setNestedScrollingEnabled(false);
        this.rcyv.setItemViewCacheSize(300);
        this.rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        this.rcyv.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        this.radioAdapter = new SearchResultAdapter(this.mActivity);
        this.radioAdapter.setWord(this.word);
        this.rcyv.setAdapter(this.radioAdapter);
        tv_send_report.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoDetail(DetailPageType.FEEDBACK);
                         isShowReport = true;
                         ly_report.setVisibility(View.GONE);
                         ly_report.startAnimation(animation1);

                    }
                });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isShowReport = true;
                ly_report.setVisibility(View.GONE);
                ly_report.startAnimation(animation1);
            }
        });
        rl_btn_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(guideLink)) {
                    EventReporter.reportSongClick(10, "", word, SearchConstants.search_text_type, 11, "", 0, 0);
                    ScreenUtil2.openLink(getActivity(), guideLink);
                }
            }
        });
        rb_all.setText(StringDecoder.getInstance().getText(358));
        rb_tv_show.setText(StringDecoder.getInstance().getText(204));
        rb_mov.setText(StringDecoder.getInstance().getText(124));
        rb_trailers.setText(StringDecoder.getInstance().getText(736));
        initAnimations_One();

    }

    private  void gotoDetail(DetailPageType detailPageType){
        Intent intent = new Intent(getActivity(), FragmentContainerActivity2.class);
        intent.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, detailPageType.getValue());
        String content  =tv_report_text.getText().toString();
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 17);
        this.getActivity().startActivity(intent);
    }
    private void initAnimations_One() {
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.f11stop_vendor);
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.f16insecure_file);
    }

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

    @Override
    public void onRefresh(@NonNull j_2 refreshLayout) {
        noMoreData = false;
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull j_2 refreshLayout) {
        page++;
        loadData();
    }

    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= (recyclerView.computeVerticalScrollRange() / 4) * 3) {
            return true;
        }
        return false;
    }

    public void setIsResume() {
        EventReporter.reportUsageWithCode(this.source, 8, if_bestmatch == 3 ? "1" : "0", result, word, "null", if_bestmatch, search_type, charts_no);

    }

    private void loadData() {
        this.load = true;
        this.forceLoad = false;
        if (this.page == 1) {
            finishRefresh();
            finishLoadMore(true);
            this.dataList.clear();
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
                if (this.v_type == 1) {
                    EventReporter.reportSongClick(6, "", this.word, SearchConstants.search_text_type, 1, "", 0, 0);
                } else if (this.v_type == 2) {
                    EventReporter.reportSongClick(7, "", this.word, SearchConstants.search_text_type, 1, "", 0, 0);
                } else if (this.v_type == 3) {
                    EventReporter.reportSongClick(8, "", this.word, SearchConstants.search_text_type, 1, "", 0, 0);
                } else if (this.v_type == 4) {
                    EventReporter.reportSongClick(9, "", this.word, SearchConstants.search_text_type, 4, "", 0, 0);
                }
            }
        }
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        ApiRequests.fetchByCount(this.word, this.page, this.v_type, new ApiCallback() {
            @Override
            public void onFailed(int code, String error) {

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
                    SearchResultFragment.this.dataList.clear();
                }
                MovieSearchResponse search_result = JsonParser.fromJson(response, MovieSearchResponse.class);
                ll_guide_cartoon.setVisibility(View.GONE);
                if (search_result != null && search_result.data != null && search_result.data.z_info != null
                        && !TextUtils.isEmpty(search_result.data.z_info.getLink())) {
                    SearchResponse.SearchZInfo searchZInfo = null;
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
                if (search_result != null && search_result.data != null && search_result.data.mtt_list != null && search_result.data.mtt_list.size() > 0) {
                    SearchResultFragment.this.getDetailInfo(search_result.data.mtt_list);
                    setDataNotify();
                    if (page == 1) {
                        for (int i = 0; i < search_result.data.mtt_list.size(); i++) {
                            MovieSearchResponse.SearchMovieDetailBean2 m = search_result.data.mtt_list.get(i);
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

                    if (page == 2 && !isShowReport) {
                        ly_report.setVisibility(View.VISIBLE);
                        ly_report.startAnimation(animation);
                        tv_report_text.setText(StringFormatUtil.format(StringDecoder.getInstance().getText(453), word));
                    }
                    result = 1;
                } else {
                    result = 2;
                    setDataNotify();
                    smartRefreshLayout.setNoMoreData(true);
                    noMoreData = true;
                    ToastUtil.show(StringDecoder.getInstance().getText(1372));
                }
            }
        });

    }


    private void getDetailInfo(List<MovieSearchResponse.SearchMovieDetailBean2> list) {
        if (list != null) {
            if (page == 1) {
                if (list.size() >= 9) {
                    this.dataList.addAll(list.subList(0, 9));
                    MovieSearchResponse.SearchMovieDetailBean2 searchMovieDetailBean2 = new MovieSearchResponse.SearchMovieDetailBean2();
                    searchMovieDetailBean2.data_type = -2;
                    this.dataList.add(searchMovieDetailBean2);
                    this.dataList.addAll(list.subList(9, list.size()));

                } else {
                    this.dataList.addAll(list);
                    MovieSearchResponse.SearchMovieDetailBean2 searchMovieDetailBean22 = new MovieSearchResponse.SearchMovieDetailBean2();
                    searchMovieDetailBean22.data_type = -2;
                    this.dataList.add(searchMovieDetailBean22);

                }
            } else {
                this.dataList.addAll(list);
            }

        }
    }

    private void setShowData(List<MovieSearchResponse.SearchMovieDetailBean2> list) {
        getDetailInfo(list);
        setDataNotify();
    }

    private void setDataNotify() {
        this.radioAdapter.setDatas(this.dataList);
        this.radioAdapter.notifyDataSetChanged();
    }

    private void finishRefresh() {
        if (this.smartRefreshLayout != null) {
            this.smartRefreshLayout.finishRefresh();
        }
    }

    private void finishLoadMore(boolean is) {
        if (this.smartRefreshLayout != null) {
            this.smartRefreshLayout.finishLoadMore();
            if (!is) {
                this.smartRefreshLayout.setNoMoreData(true);
                noMoreData = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.getUserVisibleHint()) {
            startAdReFresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAdReFresh();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (this.getUserVisibleHint()) {
                if (!isShowSh) {
                    isShowSh = true;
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

    private void startAdReFresh() {
        if (this.radioAdapter != null && this.radioAdapter.adView != null) {
            this.radioAdapter.startADRefresh();
        }
    }

    private void stopAdReFresh() {
        if (this.radioAdapter != null) {
            this.radioAdapter.destroyAd();
        }
    }

    @Override
    public void setViewText() {
        imageLeft.setMyImageDrawable(585);
        imageRight.setMyImageDrawable(585);
        tv_d_c.setText(StringDecoder.getInstance().getText(1440));
        tv_android.setText(StringDecoder.getInstance().getText(1438));
        SpannableString spannableString1 = SpanUtils.colorText(AppContext.getColor(R.color.ags), StringDecoder.getInstance().getText(1445), StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv1.setText(spannableString1);
        tv2.setText(StringDecoder.getInstance().getText(1447));
        SpannableString spannableString = SpanUtils.colorWords(AppContext.getColor(R.color.ags), StringDecoder.getInstance().getText(1446), new String[]{}, true);
        tv3.setText(spannableString);
        tv4.setText(StringDecoder.getInstance().getText(1443));
        tv5.setText(StringDecoder.getInstance().getText(1442));
        tv_send_report.setText(StringDecoder.getInstance().getText(447));
        tv_progress.setText(AppContext.getString(R.string.text_loading));
        btnRetry.setText(AppContext.getString(R.string.retry));
    }
}

/*
 * Shows the seasons and episodes of one TV series. onCreate reads the series id, title, search
 * type and search word from the launching Intent. loadDetail then fetches the series details, and
 * loadMflxEps loads the last season's episodes into the RecyclerView. Picking a season in the
 * popup reloads the list for that season, and tapping an episode launches it through
 * ActivityLauncher and closes this screen. movieTVHomeBean and currentSeason are shared by these
 * callbacks; the season selector and the list stay hidden until their data arrives, so the clicks
 * that read those fields only happen after loading.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.DetailBean;
import com.ralririx.ralririx.data.bean.EpisodesResponseBean;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.ui.adapter.EpisodeAdapter2;
import com.ralririx.ralririx.ui.adapter.SeasonAdapter;
import com.ralririx.ralririx.ui.popwindow.PopupHelper;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ListViewUtil;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

// 电视剧的季集列表页
public class TvSeriesEpisodesActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Hidden in initview and shown only once the details contain at least one season; clicking it
     * opens the season popup via onClick.
     */
    @BindView(R.id.dEtU)
    LinearLayout ly_season_select;  // 弹框选季的控件
    /**
     * Stays hidden until an episode list has been parsed and handed to the adapter.
     */
    @BindView(R.id.dLPv)
    View ly_all;    // 版集列表整体的控件
    @BindView(R.id.dAmH)
    TextView tv_Season_now; // 版集列表正上方的当前显示的季名字
    @BindView(R.id.dJMz)
    RecyclerView rcyv;  // 版集列表
    @BindView(R.id.dktQ)
    TextView toolbar_title; // Toolbar 标题
    @BindView(R.id.dEzU)
    ImageView iv_back;  // 返回键

    private EpisodeAdapter2 madapter;   // 版集列表 RecyclerView 的 adapter
    // 回传：后台返回的版集列表数据
    private EpisodesResponseBean episodesResponse;
    // 回传：后台返回的电视剧详情
    private DetailBean movieTVHomeBean;
    //影片id
    private String m_id;
    //标题，即影片名字
    private String mtitle;
    /**
     * Passed, together with mword and m_id, to every EventReporter call made through setPoint.
     */
    private int search_type;
    private String mword;
    @BindView(R.id.dDgi)
    LinearLayout control_progress_bar;    //转圈
    // 重试按钮
    @BindView(R.id.dFPE)
    Button btn_retry;

    private Context context = this;
    // 当前选中的季
    private DetailBean.MovieTVSeriesMyflixerDetailBean4 currentSeason;

    @Override
    protected int getLayoutId() {
        return R.layout.h3agreeably_keywords;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra keys come from StringDecoder and must match the ones written in
        // startMyActivity for each value; a missing search type falls back to 0.
        m_id = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mtitle = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        search_type = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        mword = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // initview must run before loadDetail, since the load callbacks toggle the views and fill
        // the adapter that initview sets up.
        initview();
        loadDetail();
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    //一开始初始化页面的时候要执行的工作
    private void initview() {
        // 设置标题
        toolbar_title.setText(mtitle);
        ly_season_select.setOnClickListener(this);
        ly_season_select.setVisibility(View.GONE);
        ly_all.setVisibility(View.GONE);

        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views cached instead of recycling them.
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        rcyv.setLayoutManager(new LinearLayoutManager(context));

        madapter = new EpisodeAdapter2(context);
        madapter.setOnMoreClick(new EpisodeAdapter2.OnMoreClickListener() {
            @Override
            public void onMoreClick(EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 bean, int position) {
                // Passes the series id, the current season id and the clicked episode id as
                // strings, followed by fixed numeric and flag arguments.
                ActivityLauncher.launch(context, m_id, currentSeason.id + "",
                        bean.id + "", 4, 2, mtitle, 3, "", "", false);
                // finish only schedules the close, so the report below still runs with the fields
                // intact. Example: tapping the third of 10 episodes in a series with 4 seasons
                // reports setPoint(2, title, 4, 3, 10), with the position made 1-based.
                finish();
                //后台打点
                setPoint(2, currentSeason.title, movieTVHomeBean.data.ssn_list.size(), position + 1, madapter.getDatas().size());
            }
        });

        rcyv.setAdapter(madapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 重试的点击监听
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying restarts from the detail request, so after an episode-list failure the
                // list comes back on the last season, not the one that was picked.
                loadDetail();
            }
        });
    }

    // 加载影片详情
    private void loadDetail() {
        // 当前转圈：显示，重试：隐藏
        control_progress_bar.setVisibility(View.VISIBLE);
        btn_retry.setVisibility(View.GONE);

        // onFail hides the spinner and shows the retry button; onSuccessful keeps the details and
        // starts the episode load.
        DataSource2.getTTdetail(m_id, new ICallback2<DetailBean>() {
            @Override
            public void onFail(Call<DetailBean> call, Throwable t) {
                control_progress_bar.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessful(Call<DetailBean> call, Response<DetailBean> response) {
                if (response.body() == null || response.body().data == null) {
                    return;
                }
                control_progress_bar.setVisibility(View.GONE);
                movieTVHomeBean = response.body();

                // 更新 logout 状态
                if (movieTVHomeBean.data != null && movieTVHomeBean.data != null) {
                    // Passes the server's logout value to UserManager on each successful detail
                    // load.
                    UserManager.setLogout(movieTVHomeBean.data.logout);
                }

                // 有季列表时显示选季控件
                if (movieTVHomeBean.data != null && movieTVHomeBean.data.ssn_list != null && movieTVHomeBean.data.ssn_list.size() > 0) {
                    ly_season_select.setVisibility(View.VISIBLE);
                }

                List<DetailBean.MovieTVSeriesMyflixerDetailBean4> seasons = movieTVHomeBean.data.ssn_list;
                if (seasons == null || seasons.isEmpty()) {
                    return;
                }
                // 默认加载最后一季
                currentSeason = seasons.get(seasons.size()-1);
                // Example: with seasons [S1, S2, S3] the list opens on S3 (index 2), and its
                // numeric id is turned into a string for the request.
                loadMflxEps(currentSeason.id + "", currentSeason.title);
            }
        });
    }

    // 加载选中季，或默认最后一季的版集信息
    private void loadMflxEps(String ssnId, String ssnTitle) {
        // 显示当前季名称
        tv_Season_now.setText(ssnTitle);
        // A failure is handled like a detail failure, with the spinner hidden and retry shown. On
        // success the raw JSON body is parsed into EpisodesResponseBean, its eps_list replaces the
        // adapter data before the notify, and then the list is revealed.
        ApiRequests.fetchByValue(ssnId, new ApiCallback() {
            @Override
            public void onFailed(int statusCode, String msg) {
                control_progress_bar.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, String body) {
                // 解析并保存返回的版集数据
                episodesResponse = JsonParser.fromJson(body, EpisodesResponseBean.class);
                // 先设置数据，再刷新列表
                madapter.setDatas(episodesResponse.data.eps_list);
                madapter.notifyDataSetChanged();
                ly_all.setVisibility(View.VISIBLE);
                System.out.println();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only ly_season_select registers this activity as its click listener, so any click
        // arriving here opens the season popup.
        showPop(0, ly_season_select);
    }

    /**
     * Action 1 is sent after a season pick, with position and episode count 0. Action 2 is sent
     * after an episode click, with a 1-based position. The search word, search type and series id
     * are always appended.
     */
    private void setPoint(int action, String seasonTitle, int seasonCount, int position, int episodeCount) {
        EventReporter.reportSeriesPoint(action, seasonTitle, seasonCount, position, episodeCount, mword, search_type, m_id);
    }

    /*
     * 展示弹框选择的季
     */
    private void showPop(int direct, View parent) {
        View popView = LayoutInflater.from(this).inflate(R.layout.t24glared_guide, null);
        // PopupHelper builds the window from the inflated view, the direction value and the anchor
        // view; direct is passed through unchanged.
        final PopupWindow popupWindow = new PopupHelper(direct, popView, parent).getPopupWindow();

        // init the popup wnd elements
        ListView listView = popView.findViewById(R.id.dlkh);
        SeasonAdapter adapter = new SeasonAdapter(this);
        listView.setAdapter(adapter);

        // 填充季列表
        adapter.setData(movieTVHomeBean.data.ssn_list);
        // Item positions index straight into ssn_list because the adapter was filled with that
        // same list. The chosen season is stored before loading, so a later episode click uses it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 保存被点击的季
                currentSeason = movieTVHomeBean.data.ssn_list.get(position);
                loadMflxEps(currentSeason.id + "", currentSeason.title);
                // The popup is dismissed before the season pick is reported.
                popupWindow.dismiss();
                // 弹框隐藏后打点
                setPoint(1, currentSeason.title, movieTVHomeBean.data.ssn_list.size(), 0, 0);
            }
        });
        // Runs after the adapter has its data, so the list is adjusted with its season rows
        // present.
        ListViewUtil.adjustHeight(listView);
    }

    // 外部启动当前 Activity 用的方法
    public static void startMyActivity(
            Context context, String m_id, String mtitle,
            int search_type, String mword
    ) {
        // Writes the four extras that onCreate reads back, using keys from the same StringDecoder
        // calls.
        Intent intent = new Intent(context, TvSeriesEpisodesActivity.class );
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), m_id);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), mtitle);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), search_type);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), mword);
        context.startActivity(intent);
    }
}

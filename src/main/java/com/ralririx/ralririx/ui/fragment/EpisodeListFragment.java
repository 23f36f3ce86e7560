/*
 * Shows the episode list of one season of a series in a vertical RecyclerView, with an optional
 * header row and module rows after it. newInstance packs the source, movie id, detail bean, season
 * and season title into arguments, and onViewCreated reads them back before it builds the adapter,
 * so the arguments must be set before the view is created. The owner supplies episodes through
 * setEpsData, which rebuilds dateList and refreshes the adapter. Picking an episode, or a season
 * from the popup, is not handled here but posted on RxBus as EpisodeSelectedEvent,
 * SeasonSelectedEvent and LoadEpisodesEvent.
 */
package com.ralririx.ralririx.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.data.bean.SeasonBean;
import com.ralririx.ralririx.data.bean.EpisodesResponseBean;
import com.ralririx.ralririx.data.bean.ModuleBean;
import com.ralririx.ralririx.data.bean.DetailBean;
import com.ralririx.ralririx.data.event.EpisodeSelectedEvent;
import com.ralririx.ralririx.data.event.SeasonSelectedEvent;
import com.ralririx.ralririx.data.event.LoadEpisodesEvent;
import com.ralririx.ralririx.ui.adapter.EpisodeAdapter;
import com.ralririx.ralririx.ui.adapter.SeasonAdapter;
import com.ralririx.ralririx.ui.popwindow.PopupHelper;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.ListViewUtil;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;

import java.util.ArrayList;
import java.util.List;

public class EpisodeListFragment extends BaseFragment2 {

    private EpisodeAdapter episodeAdapter;

    private Activity context;

    private View mHeaderView;

    /**
     * Source value from the arguments; the adapter gets it as a string and every episode click
     * report gets it as an int.
     */
    private int mSource;

    private String movid;

    @BindView(R.id.daqF)
    RecyclerView rl_recy;

    private DetailBean ttDetailBean;

    /**
     * Rows fed to the adapter, in order: the mtype 101 row, the mtype 1 row holding the episodes,
     * then one row per non-empty module. The list is kept across calls to setEpsData, and once the
     * episode row exists only that row is replaced.
     */
    List<SeasonBean> dateList = new ArrayList<>();
    /**
     * Set by setEpsData and read on episode clicks, so events carry the season whose episodes were
     * last loaded, not one just picked in the popup whose episodes have not arrived yet.
     */
    private String season_title, season_id;
    private DetailBean.MovieTVSeriesMyflixerDetailBean4 season_data;

    /**
     * Uses context and mSource, which is why onViewCreated fills both before calling this.
     */
    private void initView() {
        episodeAdapter = new EpisodeAdapter(context, mSource+"");
        episodeAdapter.setClickLister(new EpisodeAdapter.ClickListener(){

            @Override
            public void onSeasonClick(int position, View view) {
                showPop(view);
            }

            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onEpisodeClick(int index, List<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes) {
                // index is the position inside the given episodes list; the same list goes into
                // the event, and its size goes into the report.
                EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = episodes.get(index);
                RxBus.getDefault().post(new EpisodeSelectedEvent(episode, episodes, season_id, season_title, index));

                // Needs ttDetailBean to be non-null; it is set only from the arguments.
                EventReporter.reportEpisodeClick(movid, ttDetailBean.data.title, mSource,
                        10, "" + episode.id, episode.title, 3, 2,
                        season_title, index, episodes.size()
                );
            }

        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rl_recy.setLayoutManager(layoutManager);
        rl_recy.setAdapter(episodeAdapter);
    }

    /**
     * Only posts the request; the list changes when setEpsData is later called with the new
     * episodes.
     */
    private void loadMflxEps(String season_id, String season_title) {
        RxBus.getDefault().post(new LoadEpisodesEvent(season_id, season_title, true));
    }

    /**
     * Both beans are stored with putSerializable, so their classes must be Serializable for the
     * arguments to be saved and restored.
     */
    public static EpisodeListFragment newInstance(int source, String movId, DetailBean ttDetailBean,
                                                  DetailBean.MovieTVSeriesMyflixerDetailBean4 season_data, String season_title) {

        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        bundle.putSerializable(DetailArgs.SEASON_Data, season_data);
        bundle.putSerializable(DetailArgs.TTDETAILBEAN, ttDetailBean);
        bundle.putString(DetailArgs.MOVID, movId);
        bundle.putString(DetailArgs.SEASON_TITLE, season_title);
        EpisodeListFragment ep = new EpisodeListFragment();
        ep.setArguments(bundle);
        return ep;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.o20disable_initial;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Builds the season picker anchored to the tapped view and lists every entry of
     * ttDetailBean.data.ssn_list. A pick replaces season_data, posts the season and then a load
     * request for its id and title, and closes the popup.
     */
    private void showPop(View v) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.t24glared_guide, null);
        PopupHelper popupHelper = new PopupHelper(0, view, v);
        final PopupWindow popupWindow = popupHelper.getPopupWindow();
        ListView listView = view.findViewById(R.id.dlkh);
        SeasonAdapter mSeasonAdapter = new SeasonAdapter(getContext());
        listView.setAdapter(mSeasonAdapter);
        mSeasonAdapter.setData(ttDetailBean.data.ssn_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            private DetailBean.MovieTVSeriesMyflixerDetailBean4 season;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                season_data = ttDetailBean.data.ssn_list.get(pos);
                RxBus.getDefault().post(new SeasonSelectedEvent(season_data, 12));
                loadMflxEps(season_data.id + "", season_data.title);
                popupWindow.dismiss();
            }

        });
        // Sizes the ListView to its items after the adapter has data, so the popup fits the season
        // list.
        ListViewUtil.adjustHeight(listView);
    }

    @Override
    protected void setViewText() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All five values come only from the arguments; without them ttDetailBean stays null, and
        // the click handlers and setEpsData read it.
        if (getArguments() != null) {
            ttDetailBean = (DetailBean) getArguments().getSerializable(DetailArgs.TTDETAILBEAN);
            mSource = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            season_data = (DetailBean.MovieTVSeriesMyflixerDetailBean4) getArguments().getSerializable(DetailArgs.SEASON_Data);
            season_title = getArguments().getString(DetailArgs.SEASON_TITLE);
            movid = getArguments().getString(DetailArgs.MOVID);
        }

        context = getActivity();
        initView();
    }

    /**
     * Worked example: on the first call dateList is empty, so the mtype 101 row and the mtype 1
     * episode row are added (size 2). If data_3 then holds two non-empty modules, the size becomes
     * 4. A later call finds size > 1 and only swaps the episodes and title of row 1. Because the
     * size is no longer below 3, the modules are not added again.
     */
    public void setEpsData(List<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list, String season_id, String season_title) {
        this.season_id = season_id;
        this.season_title = season_title;
        if (dateList.size() > 1) {
            SeasonBean items = dateList.get(1);
            items.eps_list = eps_list;
            items.season_title = season_title;
        } else {
            if(dateList.size()==0){
                // The header reaches the adapter only here, on the first call, so setHeaderView
                // must run before the first setEpsData.
                episodeAdapter.setHeaderView(mHeaderView);
                SeasonBean items = new SeasonBean();
                items.mtype = 101;
                dateList.add(items);
            }

            {
                SeasonBean items = new SeasonBean();
                items.mtype = 1;
                items.eps_list = eps_list;
                items.season_title = season_title;
                dateList.add(items);
            }
        }
        // Modules are appended only while the list holds just the fixed rows, and ones with null
        // or empty data are skipped. A module whose key equals the key from StringDecoder becomes
        // mtype 3; any other becomes mtype 2.
        if (dateList.size() < 3) {
            List<ModuleBean> temp_datas = ttDetailBean.data_3;
            if (temp_datas != null && temp_datas.size() > 0) {
                for (ModuleBean moduleBean : ttDetailBean.data_3) {
                    if (moduleBean.getData() == null || moduleBean.getData().size() < 1) continue;
                    if (TextUtils.equals(moduleBean.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        SeasonBean items = new SeasonBean();
                        items.mtype = 3;
                        items.data = moduleBean;
                        dateList.add(items);
                    } else {
                        SeasonBean items = new SeasonBean();
                        items.mtype = 2;
                        items.data = moduleBean;
                        dateList.add(items);
                    }
                }
            }
        }
        // The flag is 1 only when the loaded season title equals the title of the last entry in
        // ssn_list, else 0. ssn_list must be non-empty, or get(size - 1) throws
        // IndexOutOfBoundsException.
        List<DetailBean.MovieTVSeriesMyflixerDetailBean4> temp_ssn = ttDetailBean.data.ssn_list;
        if (TextUtils.equals(temp_ssn.get(temp_ssn.size() - 1).title, season_title)) {
            episodeAdapter.setDatas(dateList, 1);
        } else {
            episodeAdapter.setDatas(dateList, 0);
        }
        episodeAdapter.notifyDataSetChanged();
    }

    /**
     * Only stores the view; setEpsData decides when it reaches the adapter.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }
}

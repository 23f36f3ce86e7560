/*
 * Shows a list of HomeItem entries in a vertical RecyclerView through PlayDetailAdapter.
 * newInstance stores the list in the arguments bundle, and onActivityCreated reads it back before
 * calling initView. Before display, initView removes from the first item's featureData each movie
 * that the play records show as more than 90% watched. It then stores at most two of the remaining
 * movies in preferences as id, title and cover joined by "@@".
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.data.bean.MovieListResponse.DataBeanX.DataBean.Movies20Bean;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.PlayDetailAdapter;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class PlayDetailFragment extends BaseFragment2{

    private PlayDetailAdapter playDetailAdapter;
    @BindView(R.id.dkuP)
    RecyclerView rv_data;
    @BindView(R.id.dGbX)
    View view_div;
    /**
     * Starts empty, so with no arguments initView still sets up the adapter with an empty list.
     */
    private List<HomeItem> listMovieTabBean = new ArrayList<>();
    /**
     * addM and addT each flip to true once a movie is saved under its key, allowing one write per
     * key; as fields they stay true if initView runs again on this instance.
     */
    boolean addM = false;
    boolean addT = false;
    private void initView() {
        try{
            List<PlayProgressBean> playRecords = MovieDataManager.getInstance().listPlayRecords();
            if(listMovieTabBean.size()>0){
                // Drop feature movies that have already been watched past 90%
                if(listMovieTabBean.get(0).featureData.size()>0 && playRecords.size()>0){
                    // The loop searches a copy while removing matches from the real featureData,
                    // so removals never disturb the list being searched.
                    List<Movies20Bean> featureDataCopy = new ArrayList<>();
                    featureDataCopy.addAll(listMovieTabBean.get(0).featureData);
                    for(PlayProgressBean playRecord : playRecords){
                        // The totalPlayProgress > 0 check avoids dividing by zero; for example, 95
                        // of 100 gives 0.95 and is removed, while 90 of 100 gives exactly 0.9 and
                        // stays.
                        if(playRecord.totalPlayProgress>0 && (float) playRecord.playProgress / playRecord.totalPlayProgress > 0.9){
                            if(featureDataCopy.size()>0){
                                for(int i = 0 ; i < featureDataCopy.size() ; i++){
                                    if(TextUtils.equals(featureDataCopy.get(i).getId(),playRecord.movieId)){
                                        // The break stops at the first match, so a later movie
                                        // with the same id is kept for this record.
                                        listMovieTabBean.get(0).featureData.remove(featureDataCopy.get(i));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Remember the first remaining movie of each type
                if(listMovieTabBean.get(0).featureData.size()>0){
                    for(Movies20Bean movies20Bean : listMovieTabBean.get(0).featureData){
                        if(addM && addT){
                            break;
                        }
                        if(TextUtils.equals(movies20Bean.getM_type_2(), StringDecoder.j(new byte[]{},new byte[]{})) && !addM){
                            addM=true;
                            // Stored as id@@title@@cover, so a reader of this key must split on
                            // "@@" to recover the three parts.
                            PreferenceUtils.putString2(getActivity(), EncodedStrings.encodedText180, movies20Bean.getId()+"@@"+movies20Bean.getTitle()+"@@"+movies20Bean.getCover());
                        }else if(TextUtils.equals(movies20Bean.getM_type_2(), StringDecoder.j(new byte[]{},new byte[]{}))  && !addT ){
                            PreferenceUtils.putString2(getActivity(), EncodedStrings.encodedText182, movies20Bean.getId()+"@@"+movies20Bean.getTitle()+"@@"+movies20Bean.getCover());
                            addT = true;
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        // Runs even if the block above threw, because that exception is caught and ignored; the
        // adapter then shows the list in whatever state it was left.
        playDetailAdapter = new PlayDetailAdapter( getActivity());
        playDetailAdapter.setDatas( listMovieTabBean);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_data.setLayoutManager(manager);
        rv_data.setAdapter(playDetailAdapter);
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.i19ignored_incense;
    }
    /**
     * Puts the list under the same decoded key that onActivityCreated reads, so both calls must
     * pass identical arguments to StringDecoder.j.
     */
    public static PlayDetailFragment newInstance(ArrayList<HomeItem> listBeans) {
        Bundle args = new Bundle();
        PlayDetailFragment fragment = new PlayDetailFragment();
        args.putSerializable(StringDecoder.j(new byte[]{},new byte[]{}),  listBeans);

        fragment.setArguments(args);
        return fragment;

    }
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast: the bundle must hold an ArrayList<HomeItem> under this key, as
            // newInstance writes it.
            listMovieTabBean =( ArrayList<HomeItem>) getArguments().getSerializable(StringDecoder.j(new byte[]{},new byte[]{}));
        }
        // Called only after the arguments are read; rv_data must already be bound at this point.
        initView();
    }

}

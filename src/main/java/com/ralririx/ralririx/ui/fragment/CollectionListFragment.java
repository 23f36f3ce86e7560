/*
 * Shows one of four saved-movie lists in a RecyclerView, chosen by an int type that newInstance
 * stores in the argument bundle. onActivityCreated reads that type back and builds the matching
 * layout manager and adapter. onResume and every collection-changed bus event then reload the list
 * from the MovieDataManager singleton and refresh that adapter. For REMINDME the local history is
 * cut to 100 records and enriched by a network request before it is shown.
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
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.data.bean.MovieHistoryEntity;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.data.bean.WatchedItem;
import com.ralririx.ralririx.data.bean.MovieBean;
import com.ralririx.ralririx.dservice.mservice.DownloadManager;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.TrailerAdapter;
import com.ralririx.ralririx.ui.adapter.ShortAdapter;
import com.ralririx.ralririx.ui.adapter.FavoriteAdapter;
import com.ralririx.ralririx.ui.adapter.CollectedAdapter;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.StringConstants;
import com.ralririx.ralririx.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CollectionListFragment extends BaseFragment {


    /**
     * Page-type codes that initView and loadData branch on; a value outside 0 to 3 creates no
     * adapter and loads nothing.
     */
    public static final int  COLLECTION=0;

    public static final int   REMINDME=1;

    public static final int  TOPIC=2;

    public static final int SHORT=3;

    @BindView(R.id.dayk)
    RecyclerView recyclerView;

    FavoriteAdapter favoriteAdapter;

    TrailerAdapter trailerAdapter;

    private CollectedAdapter collectedAdapter;

    ShortAdapter shortAdapter;

    /**
     * Stays COLLECTION until onActivityCreated reads the real type from the arguments.
     */
    private int mPageType=0;

    /**
     * History records for the REMINDME page, possibly cut to 100 and filled with the four server
     * fields set in showRData.
     */
    public List<FavoriteBean>   trailerData;

    public List<MovieHistoryEntity> favoriteData;

    private ArrayList<WatchedItem>  topicData;

    private ArrayList<MovieBean>  shortData;



    /**
     * Only the adapter for the current type is created and the others stay null, so each show
     * method may run only for its own type. The three grid pages use three columns and TOPIC uses
     * a vertical list.
     */
    private void  initView(){

         if(mPageType==COLLECTION){
             recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
             favoriteAdapter=new FavoriteAdapter(getActivity());
             recyclerView.setAdapter(favoriteAdapter);
         }else if(mPageType==REMINDME){
             recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
             trailerAdapter=new TrailerAdapter(getActivity());
             recyclerView.setAdapter(trailerAdapter);
         }else if(mPageType==TOPIC){
             LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
             layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
             recyclerView.setLayoutManager(layoutManager);
             collectedAdapter=new CollectedAdapter(getActivity(), StringResources.getString(new byte[]{},new byte[]{}));
             recyclerView.setAdapter(collectedAdapter);

         }else if(mPageType==SHORT){
             recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
             shortAdapter=new ShortAdapter(getActivity());
             recyclerView.setAdapter(shortAdapter);
         }

    }


     /**
      * Each branch reads a fresh list from MovieDataManager, so repeated calls replace the shown
      * data rather than append to it.
      */
     private void  loadData(){

         if(mPageType==COLLECTION){
             showCData();
         }
         else if(mPageType==REMINDME){
             showRData();
         }else if(mPageType==TOPIC){
             showCollectedData();
         }
         else if(mPageType==SHORT){
             showShortData();
         }

    }


    /**
     * The type goes into the argument bundle, which onActivityCreated reads back with the same
     * key.
     */
    public static CollectionListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(StringResources.getString(new byte[]{},new byte[]{}), type);
        CollectionListFragment fragment = new CollectionListFragment();
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    protected int getLayoutId() {
        return R.layout.g1forget_delta;
    }



    private  void  showCData(){
        favoriteData=MovieDataManager.getInstance().listFavorites();
        // The cast holds only if listFavorites returns an ArrayList instance; any other List type
        // throws ClassCastException here.
        favoriteAdapter.setData((ArrayList<MovieHistoryEntity>)favoriteData);
        favoriteAdapter.notifyDataSetChanged();
    }


    private  void  showCollectedData(){
        topicData=MovieDataManager.getInstance().listWatchedItems();
        collectedAdapter.setDatas(topicData);
        collectedAdapter.notifyDataSetChanged();
    }


    private  void  showRData(){


        // An empty or null history skips the network call and clears the grid in the else branch.
        trailerData=MovieDataManager.getInstance().listHistory();
        if(trailerData!=null&&trailerData.size()>0){

            // Only the first 100 records are queried
            if(trailerData.size()>100){
                // Copying the subList detaches the kept records from the full list; with 250
                // records only indices 0 to 99 remain.
                trailerData=new ArrayList<>(trailerData.subList(0,100));
            }

            // Builds the comma-joined remote ids with a trailing comma, so ids a and b become
            // "a,b,".
            StringBuilder  movieIdList=new StringBuilder();
            for(FavoriteBean record:trailerData){
                movieIdList.append(DownloadManager.getInstance().toRemoteId(record.movieId));
                movieIdList.append(",");
            }

            // The request runs asynchronously and the adapter is filled only in onSuccess;
            // onFailed leaves the adapter as it was.
            ApiRequests.fetchRecentPlay(movieIdList.toString(), new ResultCallback() {
                @Override
                public void onSuccess(int code, String res) {
                    try {
                        // The reply holds one nested object keyed by the same remote ids that were
                        // sent.
                        JSONObject jsonObject=JSON.parseObject(res).getJSONObject(StringResources.getString(new byte[]{},new byte[]{}));
                        for(FavoriteBean record:trailerData){
                            if(!TextUtils.isEmpty(res)){
                                // Each record is looked up by the id it was requested under, and
                                // four string fields are copied onto it.
                                JSONObject  data=jsonObject.getJSONObject(DownloadManager.getInstance().toRemoteId(record.movieId));
                                String  quality= data.getString(StringResources.getString(new byte[]{},new byte[]{}));
                                String   update  =data.getString(StringResources.getString(new byte[]{},new byte[]{}));
                                String  newFlag=data.getString(StringResources.getString(new byte[]{},new byte[]{}));
                                String  episodes=data.getString(StringResources.getString(new byte[]{},new byte[]{}));
                                record.s_quality=quality;
                                record.s_new_flag=newFlag;
                                record.s_ss_eps=episodes;
                                record.s_update=update;
                            }
                        }
                    }catch (Exception e){
                        // a malformed response leaves the records as they were
                    }
                    // This runs even after a parse error, so records handled before the error
                    // carry the new fields and later ones keep their old values.
                    trailerAdapter.setData(trailerData);
                    trailerAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }else{
            // Setting an empty list clears rows left from an earlier load.
            trailerAdapter.setData(new ArrayList<>());
            trailerAdapter.notifyDataSetChanged();
        }

    }


    private  void  showShortData(){
        shortData=MovieDataManager.getInstance().listSubscriptions();
        shortAdapter.setData(shortData);
        shortAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
         // getArguments is non-null only for instances built through newInstance; otherwise this
         // line throws NullPointerException.
         mPageType=getArguments().getInt(StringResources.getString(new byte[]{},new byte[]{}));
         // Runs once, before the first onResume, so the adapters exist when loadData fills them.
         initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made on other screens when the user returns.
        loadData();
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread because loadData touches the adapters; any event
        // other than the collection-changed constant is ignored.
        return RxBus.getDefault().events()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if(o!=null&&o.equals(StringConstants.collectionChangedEvent)){
                            loadData();
                        }
                    }
                }).subscribe(RxBus.getIoScheduler());
    }

}

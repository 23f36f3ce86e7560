/*
 * Gives the rest of the app one process-wide entry point for locally stored notices, widget
 * entries and image saving, each exposed as an RxJava Observable. Every method here passes its
 * arguments straight to one AppLocalDataSource and returns that source's Observable unchanged, so
 * threading, caching and error handling are decided there. The repository is created lazily on the
 * first getInstance call, which builds the local source from the application context and the
 * LiteOrmHelper instance.
 */
package com.ralririx.ralririx.data;

import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.NoticeListBean;
import com.ralririx.ralririx.data.bean.NoticeListNewBean;
import com.ralririx.ralririx.data.bean.SearchMovieDetailResponse;
import com.ralririx.ralririx.data.db.LiteOrmHelper;

import java.io.File;
import java.util.List;

import rx.Observable;

public class AppRepository implements AppContract {
    /**
     * Volatile so that a thread skipping the lock in getInstance never sees a reference to a
     * partly constructed repository.
     */
    private static volatile AppRepository sInstance;
    /**
     * Set once in the constructor and never replaced, so every call below reaches the same local
     * source.
     */
    private AppLocalDataSource mLocalDataSource;


    /**
     * Private so getInstance is the only way to get an instance, and App.getAppContext() must
     * already return a context when that first call happens.
     */
    private AppRepository() {
        mLocalDataSource = new AppLocalDataSource(App.getAppContext(), LiteOrmHelper.getInstance());
    }

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two threads that both saw null from each building a
     * repository.
     */
    public static AppRepository getInstance() {
        if (sInstance == null) {
            synchronized (AppRepository.class) {
                if (sInstance == null) {
                    sInstance = new AppRepository();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Observable<List<NoticeListNewBean.DataBean>> clearNoticesUnreadNew() {
        return mLocalDataSource.clearNoticesUnreadNew();
    }

    @Override
    public Observable<NoticeListNewBean.DataBean> deleteNoticeNew(NoticeListNewBean.DataBean entity) {
        return mLocalDataSource.deleteNoticeNew(entity);
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> deleteWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> entityList) {
        return mLocalDataSource.deleteWidget(entityList);
    }

    @Override
    public Observable<List<NoticeListNewBean.DataBean>> deleteNoticeNew(List<NoticeListNewBean.DataBean> entityList) {
        return mLocalDataSource.deleteNoticeNew(entityList);
    }

    @Override
    public Observable<List<NoticeListNewBean.DataBean>> insertNoticesNew(List<NoticeListNewBean.DataBean> noticeList) {
        return mLocalDataSource.insertNoticesNew(noticeList);
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> insertWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> widgetList) {
        return mLocalDataSource.insertWidget(widgetList);
    }

    @Override
    public Observable<NoticeListNewBean.DataBean> updateNoticeNew(NoticeListNewBean.DataBean entity) {
        return mLocalDataSource.updateNoticeNew(entity);
    }

    @Override
    public Observable<List<NoticeListNewBean.DataBean>> updateNoticeNew(List<NoticeListNewBean.DataBean> entityList) {
        return mLocalDataSource.updateNoticeNew(entityList);
    }

    @Override
    public Observable<List<NoticeListBean.DataBean>> noticeList() {
        return mLocalDataSource.noticeList();
    }

    @Override
    public Observable<File> saveImageToLocal2(String url, String fileName) {
        return mLocalDataSource.saveImageToLocal2(url, fileName);
    }

    @Override
    public Observable<List<NoticeListNewBean.DataBean>> noticeListNew() {
        return mLocalDataSource.noticeListNew();
    }

    @Override
    public Observable<List<NoticeListNewBean.DataBean>> updateNoticeNew2(List<NoticeListNewBean.DataBean> entityList) {
        return mLocalDataSource.updateNoticeNew2(entityList);
    }

    @Override
    public Observable<List<NoticeListNewBean.DataBean>> noticeListNew(List<NoticeListNewBean.DataBean> entityList) {
        return mLocalDataSource.noticeListNew(entityList);
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> updateWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> widgetList) {
        return mLocalDataSource.updateWidget(widgetList);
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> widgetList() {
        return mLocalDataSource.widgetList();
    }

}

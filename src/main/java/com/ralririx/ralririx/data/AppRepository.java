package com.ralririx.ralririx.data;

import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.NoticeListBean;
import com.ralririx.ralririx.data.bean.NoticeResponse;
import com.ralririx.ralririx.data.bean.WidgetResponse;
import com.ralririx.ralririx.data.db.LiteOrmHelper;

import java.io.File;
import java.util.List;

import rx.Observable;

public class AppRepository implements AppContract {
    private static volatile AppRepository sInstance;
    private AppLocalDataSource mLocalDataSource;


    private AppRepository() {
        mLocalDataSource = new AppLocalDataSource(App.getAppContext(), LiteOrmHelper.getInstance());
    }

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
    public Observable<List<NoticeResponse.DataBean>> clearNoticesUnreadNew() {
        return mLocalDataSource.clearNoticesUnreadNew();
    }

    @Override
    public Observable<NoticeResponse.DataBean> deleteNoticeNew(NoticeResponse.DataBean entity) {
        return mLocalDataSource.deleteNoticeNew(entity);
    }

    @Override
    public Observable<List<WidgetResponse.SearchMovieDetailBean2>> deleteWidget(List<WidgetResponse.SearchMovieDetailBean2> entityList) {
        return mLocalDataSource.deleteWidget(entityList);
    }

    @Override
    public Observable<List<NoticeResponse.DataBean>> deleteNoticeNew(List<NoticeResponse.DataBean> entityList) {
        return mLocalDataSource.deleteNoticeNew(entityList);
    }

    @Override
    public Observable<List<NoticeResponse.DataBean>> insertNoticesNew(List<NoticeResponse.DataBean> noticeList) {
        return mLocalDataSource.insertNoticesNew(noticeList);
    }

    @Override
    public Observable<List<WidgetResponse.SearchMovieDetailBean2>> insertWidget(List<WidgetResponse.SearchMovieDetailBean2> widgetList) {
        return mLocalDataSource.insertWidget(widgetList);
    }

    @Override
    public Observable<NoticeResponse.DataBean> updateNoticeNew(NoticeResponse.DataBean entity) {
        return mLocalDataSource.updateNoticeNew(entity);
    }

    @Override
    public Observable<List<NoticeResponse.DataBean>> updateNoticeNew(List<NoticeResponse.DataBean> entityList) {
        return mLocalDataSource.updateNoticeNew(entityList);
    }

    @Override
    public Observable<List<NoticeListBean.DataBean>> noticeList() {
        return mLocalDataSource.noticeList();
    }

    @Override
    public Observable<File> saveImageToLocal2(String url, String str) {
        return mLocalDataSource.saveImageToLocal2(url, str);
    }

    @Override
    public Observable<List<NoticeResponse.DataBean>> noticeListNew() {
        return mLocalDataSource.noticeListNew();
    }

    @Override
    public Observable<List<NoticeResponse.DataBean>> updateNoticeNew2(List<NoticeResponse.DataBean> entityList) {
        return mLocalDataSource.updateNoticeNew2(entityList);
    }

    @Override
    public Observable<List<NoticeResponse.DataBean>> noticeListNew(List<NoticeResponse.DataBean> entityList) {
        return mLocalDataSource.noticeListNew(entityList);
    }

    @Override
    public Observable<List<WidgetResponse.SearchMovieDetailBean2>> updateWidget(List<WidgetResponse.SearchMovieDetailBean2> widgetList) {
        return mLocalDataSource.updateWidget(widgetList);
    }

    @Override
    public Observable<List<WidgetResponse.SearchMovieDetailBean2>> widgetList() {
        return mLocalDataSource.widgetList();
    }

}

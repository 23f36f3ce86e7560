/*
 * Declares the data-layer operations as RxJava 1 Observables, so every caller receives its results
 * by subscribing rather than from a direct return value. It covers reading a notice list, reading,
 * inserting, deleting and updating widget entries, reading, inserting, updating, deleting and
 * clearing unread state on the newer notice beans, and saving an image fetched from a URL into a
 * local file.
 */
package com.ralririx.ralririx.data;

import com.ralririx.ralririx.data.bean.NoticeListNewBean;
import com.ralririx.ralririx.data.bean.NoticeListBean;
import com.ralririx.ralririx.data.bean.SearchMovieDetailResponse;

import java.io.File;
import java.util.List;

import rx.Observable;

interface AppContract {

    Observable<List<NoticeListBean.DataBean>> noticeList();

    Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> widgetList();

    Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> insertWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> widgetBean);

    Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> deleteWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> widgetBean);

    Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> updateWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> widgetBean);

    Observable<List<NoticeListNewBean.DataBean>> noticeListNew();

    /**
     * This overload takes a list of beans and emits a list, whereas the no-argument form only
     * reads.
     */
    Observable<List<NoticeListNewBean.DataBean>> noticeListNew(List<NoticeListNewBean.DataBean> beans);

    Observable<List<NoticeListNewBean.DataBean>> updateNoticeNew(List<NoticeListNewBean.DataBean> beans);

    /**
     * The single-bean overloads here and in deleteNoticeNew emit one bean instead of a list.
     */
    Observable<NoticeListNewBean.DataBean> updateNoticeNew(NoticeListNewBean.DataBean bean);

    Observable<List<NoticeListNewBean.DataBean>> updateNoticeNew2(List<NoticeListNewBean.DataBean> beans);

    Observable<List<NoticeListNewBean.DataBean>> insertNoticesNew(List<NoticeListNewBean.DataBean> beans);

    Observable<NoticeListNewBean.DataBean> deleteNoticeNew(NoticeListNewBean.DataBean bean);

    Observable<List<NoticeListNewBean.DataBean>> deleteNoticeNew(List<NoticeListNewBean.DataBean> beans);

    Observable<List<NoticeListNewBean.DataBean>> clearNoticesUnreadNew();

    /**
     * Emits the resulting File, so callers learn the saved location only on subscription.
     */
    Observable<File> saveImageToLocal2(String url, String fileName);
}

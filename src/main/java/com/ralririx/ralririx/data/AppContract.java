package com.ralririx.ralririx.data;

import com.ralririx.ralririx.data.bean.NewNoticeBean;
import com.ralririx.ralririx.data.bean.OldNoticeBean;
import com.ralririx.ralririx.data.bean.SearchMovieBean;

import java.io.File;
import java.util.List;

import rx.Observable;

interface AppContract {

    Observable<List<OldNoticeBean.DataBean>> noticeList();

    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> widgetList();

    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> insertWidget(List<SearchMovieBean.SearchMovieDetailBean2> widgetBean);

    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> deleteWidget(List<SearchMovieBean.SearchMovieDetailBean2> widgetBean);

    Observable<List<SearchMovieBean.SearchMovieDetailBean2>> updateWidget(List<SearchMovieBean.SearchMovieDetailBean2> widgetBean);

    Observable<List<NewNoticeBean.DataBean>> noticeListNew();

    Observable<List<NewNoticeBean.DataBean>> noticeListNew(List<NewNoticeBean.DataBean> beans);

    Observable<List<NewNoticeBean.DataBean>> updateNoticeNew(List<NewNoticeBean.DataBean> beans);

    Observable<NewNoticeBean.DataBean> updateNoticeNew(NewNoticeBean.DataBean bean);

    Observable<List<NewNoticeBean.DataBean>> updateNoticeNew2(List<NewNoticeBean.DataBean> beans);

    Observable<List<NewNoticeBean.DataBean>> insertNoticesNew(List<NewNoticeBean.DataBean> beans);

    Observable<NewNoticeBean.DataBean> deleteNoticeNew(NewNoticeBean.DataBean bean);

    Observable<List<NewNoticeBean.DataBean>> deleteNoticeNew(List<NewNoticeBean.DataBean> beans);

    Observable<List<NewNoticeBean.DataBean>> clearNoticesUnreadNew();

    Observable<File> saveImageToLocal2(String url, String fileName);
}

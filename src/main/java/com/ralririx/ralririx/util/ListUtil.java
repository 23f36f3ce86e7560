package com.ralririx.ralririx.util;

import com.ralririx.ralririx.data.bean.HistoryRecord;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.bean.PlayProgressBean;

import java.util.List;

/** ChannelTabFragment's name for BeanConverter.toDataBeans. */
public class ListUtil extends BeanConverter {

    public static List<MovieListResponse.DataBeanX.DataBean> toDataBeanList(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list) {
        return toDataBeans(list);
    }

    /** HistoryAdapter2's name for BeanConverter.toHistoryRecord. */
    public static HistoryRecord toFavoriteRecord(PlayProgressBean p) {
        return toHistoryRecord(p);
    }
}

package com.ralririx.ralririx.util;

import com.ralririx.ralririx.data.bean.HistoryRecord;
import com.ralririx.ralririx.data.bean.NoticeListBean;
import com.ralririx.ralririx.data.bean.NoticeListNewBean;
import com.ralririx.ralririx.data.bean.PlayProgressBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Orders and converts the app's stored records for the screens and the data managers.
public class BeanConverter {

    // Newest saved first, so that the oldest play record ends the list (records without a date count as oldest).
    public static void sort(List<PlayProgressBean> list) {
        Collections.sort(list, new Comparator<PlayProgressBean>() {
            @Override
            public int compare(PlayProgressBean a, PlayProgressBean b) {
                long ta = a.savedate == null ? 0 : a.savedate.getTime();
                long tb = b.savedate == null ? 0 : b.savedate.getTime();
                return Long.compare(tb, ta);
            }
        });
    }

    // The show play records (DownloadManager) newest first, as sort orders the movie ones.
    public static void sortTvHistory(List<HistoryRecord> list) {
        Collections.sort(list, new Comparator<HistoryRecord>() {
            @Override
            public int compare(HistoryRecord a, HistoryRecord b) {
                long ta = a.savedate == null ? 0 : a.savedate.getTime();
                long tb = b.savedate == null ? 0 : b.savedate.getTime();
                return Long.compare(tb, ta);
            }
        });
    }

    // The show play records as movie play records, so that both kinds sort and show together.
    public static ArrayList<PlayProgressBean> toPlayProgressList(List<HistoryRecord> list) {
        ArrayList<PlayProgressBean> out = new ArrayList<>();
        for (HistoryRecord r : list) {
            PlayProgressBean p = new PlayProgressBean();
            p.movieId = r.movieId;
            p.title = r.title;
            p.postUrl = r.postUrl;
            p.videofrom = r.videofrom;
            p.playProgress = r.playProgress;
            p.totalPlayProgress = r.totalPlayProgress;
            p.sName = r.sName;
            p.eName = r.eName;
            p.savedate = r.savedate;
            out.add(p);
        }
        return out;
    }

    // The old message-box rows as rows of the new table (MainActivity2 moves them over once).
    public static List<NoticeListNewBean.DataBean> toNoticeBeans(List<NoticeListBean.DataBean> list) {
        List<NoticeListNewBean.DataBean> out = new ArrayList<>();
        for (NoticeListBean.DataBean old : list) {
            NoticeListNewBean.DataBean bean = new NoticeListNewBean.DataBean();
            bean.push_time = old.push_time;
            out.add(bean);
        }
        return out;
    }

    // A movie play record as a show play record, the table a show's record is deleted from.
    public static HistoryRecord toHistoryRecord(PlayProgressBean p) {
        HistoryRecord r = new HistoryRecord();
        r.movieId = p.movieId;
        r.title = p.title;
        r.postUrl = p.postUrl;
        r.videofrom = p.videofrom;
        r.playProgress = p.playProgress;
        r.totalPlayProgress = p.totalPlayProgress;
        r.sName = p.sName;
        r.eName = p.eName;
        r.savedate = p.savedate;
        return r;
    }

    // The names the home feeds use for sort and toPlayProgressList.
    public static void sortByDate(List<PlayProgressBean> list) {
        sort(list);
    }

    public static void sortRecords(List<PlayProgressBean> list) {
        sort(list);
    }

    public static ArrayList<PlayProgressBean> toProgressList(List<HistoryRecord> list) {
        return toPlayProgressList(list);
    }

    // A section's "more" titles as banner entries (a star card's works become the entry's titles).
    public static List<com.ralririx.ralririx.data.bean.MovieListResponse.DataBeanX.DataBean> toDataBeans(
            List<com.ralririx.ralririx.data.bean.MovieListResponse.DataBeanX.DataBean.Movies20Bean> list) {
        List<com.ralririx.ralririx.data.bean.MovieListResponse.DataBeanX.DataBean> out = new ArrayList<>();
        for (com.ralririx.ralririx.data.bean.MovieListResponse.DataBeanX.DataBean.Movies20Bean m : list) {
            com.ralririx.ralririx.data.bean.MovieListResponse.DataBeanX.DataBean bean = new com.ralririx.ralririx.data.bean.MovieListResponse.DataBeanX.DataBean();
            bean.id = m.id;
            bean.star_name = m.star_name;
            bean.cover = m.cover;
            bean.movies_20 = m.s_mlist;
            out.add(bean);
        }
        return out;
    }

    public static List<com.ralririx.ralririx.data.bean.MovieListResponse.DataBeanX.DataBean> convert(
            List<com.ralririx.ralririx.data.bean.MovieListResponse.DataBeanX.DataBean.Movies20Bean> list) {
        return toDataBeans(list);
    }

    // Browse results as single-title cells of the home feed (HomeItem type 1).
    public static ArrayList<com.ralririx.ralririx.data.bean.HomeItem> toHomeItems(
            List<com.ralririx.ralririx.data.bean.SearchMovieDetailResponse.SearchMovieDetailBean2> list) {
        ArrayList<com.ralririx.ralririx.data.bean.HomeItem> out = new ArrayList<>();
        for (com.ralririx.ralririx.data.bean.SearchMovieDetailResponse.SearchMovieDetailBean2 b : list) {
            com.ralririx.ralririx.data.bean.MovieListResponse.DataBeanX.DataBean.Movies20Bean m = new com.ralririx.ralririx.data.bean.MovieListResponse.DataBeanX.DataBean.Movies20Bean();
            m.id = b.id;
            m.title = b.title;
            m.cover = b.cover;
            m.m_type_2 = b.m_type_2;
            com.ralririx.ralririx.data.bean.HomeItem item = new com.ralririx.ralririx.data.bean.HomeItem();
            item.type = 1;
            item.featureData = new ArrayList<>();
            item.featureData.add(m);
            out.add(item);
        }
        return out;
    }
}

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
}

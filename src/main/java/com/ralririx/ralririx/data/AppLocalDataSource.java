/*
 * Reads and changes notices and widget entries in a local LiteOrm database, wrapping each
 * operation in an RxJava Observable built with Observable.create, so the database work runs only
 * when someone subscribes, on whatever thread that subscription uses. The notice read methods
 * query every row of a bean class and sort it newest first by push time. Most update and insert
 * methods change rows and then query the whole table again to emit it, while the delete methods
 * only complete. An empty table gives a single null item in the read methods but onError in most
 * write methods. The only shared state is the LiteOrm handle given to the constructor.
 */
package com.ralririx.ralririx.data;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.NoticeListBean;
import com.ralririx.ralririx.data.bean.NoticeListNewBean;
import com.ralririx.ralririx.data.bean.SearchMovieDetailResponse;
import com.ralririx.ralririx.util.StringDecoder;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;

/**
 * Local-database implementation of AppContract; each method returns a fresh Observable, so its
 * query or write happens again on every subscription.
 */
class AppLocalDataSource implements AppContract {
    /**
     * ORM handle used by every Observable here; this class stores it but never opens or closes it.
     */
    private LiteOrm mLiteOrm;

    public AppLocalDataSource(Context context, LiteOrm liteOrm) {
        this.mLiteOrm = liteOrm;
    }
    /**
     * Copies oldPath into a file named by newPath plus a decoded suffix, 1024 bytes at a time. If
     * oldPath does not exist, nothing is written. Any exception is printed and swallowed, so
     * callers learn of a failure only by checking the target afterwards, as saveImageToLocal2
     * does.
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            File fileToAdd=new File(newPath);
            // mkdirs creates newPath itself as a directory, together with any missing parents, not
            // only the parent of the output file.
            if(!fileToAdd.exists()){
                fileToAdd.mkdirs();
            }
            File oldFile=new File(oldPath);
            if(oldFile.exists()){
                InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                FileOutputStream fs = new FileOutputStream(newPath + StringDecoder.decode(new byte[]{}, new byte[]{}));
                byte[] buffer = new byte[1024];
                int length;
                int bytesum = 0;
                // read returns -1 at end of stream, and only the first length bytes are written
                // because the last read may fill the buffer only in part: a 2500-byte file gives
                // reads of 1024, 1024 and 452, with bytesum printed as 1024, 2048 and 2500.
                while ( (length = inStream.read(buffer)) != -1) {
                    bytesum += length;
                    System.out.println(bytesum);
                    fs.write(buffer, 0, length);
                }
                fs.flush();
                fs.close();
                inStream.close();
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public Observable<List<NoticeListBean.DataBean>> noticeList() {
        return Observable.create(subscriber -> {
            List<NoticeListBean.DataBean> lists = mLiteOrm.query(NoticeListBean.DataBean.class);
            if (lists.isEmpty()) {
                subscriber.onNext(null);
                subscriber.onCompleted();
            } else {
                // Puts the larger push_time first: for times 300 and 100 it returns -1, so 300
                // sorts ahead. Rows with equal times keep their query order because
                // Collections.sort is stable.
                class NoticeListBeanComparator implements Comparator<NoticeListBean.DataBean> {
                    @Override
                    public int compare(NoticeListBean.DataBean item1,NoticeListBean.DataBean item2){
                        int itemTime1 =item1.getPush_time();
                        int itemTime2 =item2.getPush_time();
                        return itemTime1>itemTime2?-1:itemTime1 == itemTime2 ? 0 : 1;
                    }
                }
                Collections.sort(lists,new NoticeListBeanComparator());
                subscriber.onNext(lists);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<NoticeListNewBean.DataBean>> noticeListNew(final List<NoticeListNewBean.DataBean> dataBeans) {
        return Observable.create(subscriber -> {
            List<NoticeListNewBean.DataBean> datas1 = mLiteOrm.query(NoticeListNewBean.DataBean.class);
            // The given beans are appended to the query result, so the null-item branch below runs
            // only when both lists are empty.
            if(datas1!=null)datas1.addAll(dataBeans);
            if (datas1.isEmpty()) {
                subscriber.onNext(null);
                subscriber.onCompleted();
            } else {
                class DataBeanListComparator implements Comparator<NoticeListNewBean.DataBean> {
                    @Override
                    public int compare(NoticeListNewBean.DataBean item1,NoticeListNewBean.DataBean item2){
                        int itemTime1 =item1.getPush_time();
                        int itemTime2 =item2.getPush_time();
                        return itemTime1>itemTime2?-1:itemTime1 == itemTime2 ? 0 : 1;
                    }
                }
                Collections.sort(datas1,new DataBeanListComparator());
                subscriber.onNext(datas1);
                subscriber.onCompleted();
            }
        });
    }
    @Override
    public Observable<List<NoticeListNewBean.DataBean>> noticeListNew() {
        return Observable.create(subscriber -> {
            List<NoticeListNewBean.DataBean> datas = mLiteOrm.query(NoticeListNewBean.DataBean.class);
            if (datas.isEmpty()) {
                subscriber.onNext(null);
                subscriber.onCompleted();
            } else {
                class DataBeanComparator implements Comparator<NoticeListNewBean.DataBean> {
                    @Override
                    public int compare(NoticeListNewBean.DataBean item1,NoticeListNewBean.DataBean item2){
                        int itemTime1 =item1.getPush_time();
                        int itemTime2 =item2.getPush_time();
                        return itemTime1>itemTime2?-1:itemTime1 == itemTime2 ? 0 : 1;
                    }
                }
                Collections.sort(datas,new DataBeanComparator());
                subscriber.onNext(datas);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<NoticeListNewBean.DataBean>> updateNoticeNew(final List<NoticeListNewBean.DataBean> dataBeans) {
        return Observable.create(subscriber -> {
            for(int i=0;i<dataBeans.size();i++){
                NoticeListNewBean.DataBean dataBean = dataBeans.get(i);
                dataBean.setUnread(1);
                dataBean.setCommentReadStatus(1);
                mLiteOrm.update(dataBean, ConflictAlgorithm.Replace);
            }
            List<NoticeListNewBean.DataBean> datas = mLiteOrm.query(NoticeListNewBean.DataBean.class);

            if (datas==null||datas.size()<=0)
                subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
            subscriber.onNext(datas);
            subscriber.onCompleted();
        });
    }
    @Override
    public Observable<List<NoticeListNewBean.DataBean>> updateNoticeNew2(final List<NoticeListNewBean.DataBean> dataBeans) {
        return Observable.create(subscriber -> {
            for(int i=0;i<dataBeans.size();i++){
                NoticeListNewBean.DataBean dataBean = dataBeans.get(i);
                dataBean.setCommentReadStatus(1);
                mLiteOrm.update(dataBean, ConflictAlgorithm.Replace);
            }
            List<NoticeListNewBean.DataBean> datas = mLiteOrm.query(NoticeListNewBean.DataBean.class);

            if (datas==null||datas.size()<=0)
                subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
            subscriber.onNext(datas);
            subscriber.onCompleted();
        });
    }
    @Override
    public Observable<List<NoticeListNewBean.DataBean>> clearNoticesUnreadNew() {
        return Observable.create(subscriber -> {
            List<NoticeListNewBean.DataBean> datas = mLiteOrm.query(NoticeListNewBean.DataBean.class);
            for(int i=0;i<datas.size();i++){
                NoticeListNewBean.DataBean dataBean = datas.get(i);
                dataBean.setUnread(0);
                mLiteOrm.update(dataBean, ConflictAlgorithm.Replace);
            }
            List<NoticeListNewBean.DataBean> datas2 = mLiteOrm.query(NoticeListNewBean.DataBean.class);
            if (datas2==null||datas2.size()<=0)
                subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
            subscriber.onNext(datas2);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<File> saveImageToLocal2(String avatarUrl, String name) {
        return Observable.create(subscriber -> {
            try {
                // Integer.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, which asks for
                // the image at its original size.
                File file1 = Glide.with(App.getInstance().getApplicationContext())
                        .download(avatarUrl)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                copyFile(file1.getAbsolutePath(),name);
                // Built from the same suffix expression that copyFile appends, so it points at the
                // file copyFile writes.
                File imageFile = new File(name+StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (imageFile.exists())

                    subscriber.onNext(imageFile);
                else
                    subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }catch (InterruptedException e){
                e.printStackTrace();
                subscriber.onError(e);
            } catch (ExecutionException e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<NoticeListNewBean.DataBean> updateNoticeNew(final NoticeListNewBean.DataBean task) {
        return Observable.create(subscriber -> {
            task.setUnread(1);
            if(mLiteOrm.update(task)>0)
                subscriber.onNext(task);
            else subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
            subscriber.onCompleted();
        });
    }


    @Override
    public Observable<List<NoticeListNewBean.DataBean>> insertNoticesNew(List<NoticeListNewBean.DataBean> tasks) {
        return Observable.create(subscriber -> {
            try {
                for (NoticeListNewBean.DataBean task : tasks) {
                    mLiteOrm.insert(task, ConflictAlgorithm.Abort);
                }
                List<NoticeListNewBean.DataBean> datas = mLiteOrm.query(NoticeListNewBean.DataBean.class);
                if (datas==null||datas.size()<=0)
                    subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
                subscriber.onNext(datas);
                subscriber.onCompleted();
            }catch (Exception e){

            }
        });
    }

    @Override
    public Observable<List<NoticeListNewBean.DataBean>> deleteNoticeNew(List<NoticeListNewBean.DataBean> dataBeans) {
        return Observable.create(subscriber -> {
            if(dataBeans!=null&&dataBeans.size()>0){
                for (int i=0;i<dataBeans.size();i++) {
                    mLiteOrm.delete(dataBeans.get(i));
                }
            }
            subscriber.onCompleted();
        });
    }


    @Override
    public Observable<NoticeListNewBean.DataBean> deleteNoticeNew(NoticeListNewBean.DataBean bean) {
        return Observable.create(subscriber -> {
            if (mLiteOrm.delete(bean) > 0) {
                subscriber.onNext(bean);
            } else {
                subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> widgetList() {
        return Observable.create(subscriber -> {
            List<SearchMovieDetailResponse.SearchMovieDetailBean2> lists = mLiteOrm.query(SearchMovieDetailResponse.SearchMovieDetailBean2.class);
            if (lists.isEmpty()) {
                subscriber.onNext(null);
                subscriber.onCompleted();
            } else {

                subscriber.onNext(lists);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> insertWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> tasks) {
        return Observable.create(subscriber -> {
            try {
                for (SearchMovieDetailResponse.SearchMovieDetailBean2 task : tasks) {
                    mLiteOrm.insert(task, ConflictAlgorithm.Abort);
                }
                List<SearchMovieDetailResponse.SearchMovieDetailBean2> datas = mLiteOrm.query(SearchMovieDetailResponse.SearchMovieDetailBean2.class);
                if (datas==null||datas.size()<=0)
                    subscriber.onError(new Exception(StringDecoder.decode(new byte[]{}, new byte[]{})));
                subscriber.onNext(datas);
                subscriber.onCompleted();
            }catch (Exception e){
                subscriber.onError(e);
            }
        });
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> updateWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> lists) {
        return null;
    }

    @Override
    public Observable<List<SearchMovieDetailResponse.SearchMovieDetailBean2>> deleteWidget(List<SearchMovieDetailResponse.SearchMovieDetailBean2> dataBeans) {
        return Observable.create(subscriber -> {
            if(dataBeans!=null&&dataBeans.size()>0){
                for (int i=0;i<dataBeans.size();i++) {
                    mLiteOrm.delete(dataBeans.get(i));
                }
            }
            subscriber.onCompleted();
        });
    }
}

/*
 * Shows a horizontal gallery of pushed titles with a title line, a watch button and a watch-list
 * toggle, all of which follow the item currently centered. currentItem is the shared state:
 * setupGallery sets it to the first item during onCreate, the scroll listener moves it when
 * scrolling settles, and the watch and watch-list clicks read it. Items of type "1" open the movie
 * detail screen and all other types open the series detail screen. Watch-list entries for the two
 * kinds are stored under different keys. The item list must hold at least one entry by the time
 * onCreate runs.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.MovieHistoryEntity;
import com.ralririx.ralririx.data.bean.ParamsBean;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.PushAdapter;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.view.ScaleTransformer;
import com.github.felipehjcosta.layoutmanager.GalleryLayoutManager;

import java.util.List;

public class PushGalleryDialog extends BaseDialog {

    // region #: 属性
    @BindView(R.id.iv_close)
    IconImageView ivClose;
    @BindView(R.id.iv_push_bg)
    IconImageView iv_s_icon_m_big_push_bg;
    @BindView(R.id.lay_root)
    RelativeLayout lay_root;
    @BindView(R.id.tv_watch)
    TextView tv_watch;
    @BindView(R.id.ly_watch_list)
    LinearLayout ly_watch_list;
    @BindView(R.id.iv_watch_list)
    IconImageView iv_watch_list;
    @BindView(R.id.tv_watch_list)
    TextView tv_watch_list;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recy)
    RecyclerView recy;

    private PushAdapter adapter;
    private List<ParamsBean.PUshBean> items;
    /**
     * Kept separately from the base class, and used for the adapter and for the finishing check in
     * show.
     */
    private Context context;
    /**
     * Optional, and told only when the watch button is tapped.
     */
    private WatchListener listener;
    /**
     * Null until setupGallery runs in onCreate, and updated each time scrolling settles on a new
     * position.
     */
    private ParamsBean.PUshBean currentItem;
    // endregion

    public PushGalleryDialog(Context context, List<ParamsBean.PUshBean> items) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.items = items;
    }

    private void setupGallery() {
        // items.get(0) means an empty list fails here, so the dialog cannot be created without at
        // least one item.
        currentItem = items.get(0);
        refreshWatchState(currentItem);
        tv_title.setText(items.get(0).name);
        final GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
        layoutManager.attach(recy, 0);
        layoutManager.setItemTransformer(new ScaleTransformer());
        adapter = new PushAdapter(context);
        adapter.setOnItemClickListener(new PushAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ParamsBean.PUshBean bean = items.get(position);
                // Item taps send the same report as the watch button, but they open the tapped
                // item rather than currentItem and leave the dialog open.
                EventReporter.report(24, "6");

                // TextUtils.equals accepts a null type, which then falls through to the series
                // branch.
                if (TextUtils.equals(bean.type, "1"))
                    ActivityLauncher.openMovieDetail(getContext(), bean.id, bean.name, 1, 9, "", "", false);
                else
                    ActivityLauncher.openSeriesDetail(getContext(), bean.id, "", "", 9, 2, bean.name, 2, "", "", false);

            }
        });
        adapter.setDatas(items);
        recy.setAdapter(adapter);
        // Update the title and watch-list state to the item centered after scrolling stops
        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Any exception while reading the selected position, such as an index outside
                    // items, is swallowed, and the previously shown item stays current.
                    try {
                        int positon = layoutManager.getCurrentSelectedPosition();
                        currentItem = items.get(positon);
                        tv_title.setText(currentItem.name);
                        refreshWatchState(currentItem);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }


    /**
     * Toggles the stored favorite, then sets the icon and text color from existsFavorite rather
     * than from the intended state, so the row shows whatever the store now holds.
     */
    private void addToWatchList(ParamsBean.PUshBean bean) {
        if (bean.type.equals("1")) {
            // Movies are stored under their plain id with videofrom 0.
            MovieHistoryEntity entity = new MovieHistoryEntity();
            entity.movieId = bean.id;
            entity.postUrl = bean.cover;
            entity.title = bean.name;
            entity.videofrom = 0;
            MovieDataManager.getInstance().toggleFavorite(entity, true, false);
            if (MovieDataManager.getInstance().existsFavorite(entity.movieId)) {
                iv_watch_list.setMyImageDrawable(143);
                tv_watch_list.setTextColor(AppContext.getColor(R.color.watch_list_added));
            } else {
                iv_watch_list.setMyImageDrawable(258);
                tv_watch_list.setTextColor(AppContext.getColor(R.color.watch_list_default));
            }
        } else {
            // Series use videofrom 2 and a composite id made of bean.id, a StringDecoder string
            // and then 2. refreshWatchState checks that same key, so the two formats have to
            // change together.
            MovieHistoryEntity entity = new MovieHistoryEntity();
            entity.videofrom = 2;
            entity.movieId = bean.id + StringDecoder.decode(new byte[]{}, new byte[]{}) + entity.videofrom;
            entity.postUrl = bean.cover;
            entity.title = bean.name;
            MovieDataManager.getInstance().toggleFavorite(entity, true, false);
            if (MovieDataManager.getInstance().existsFavorite(entity.movieId)) {
                iv_watch_list.setMyImageDrawable(143);
                tv_watch_list.setTextColor(AppContext.getColor(R.color.watch_list_added));
            } else {
                iv_watch_list.setMyImageDrawable(258);
                tv_watch_list.setTextColor(AppContext.getColor(R.color.watch_list_default));
            }
        }
    }

    /**
     * Performs the same key choice as addToWatchList without changing anything. Type "1" checks
     * the plain id, and every other type checks id, the decoded string and "2".
     */
    private void refreshWatchState(ParamsBean.PUshBean bean) {
        if (bean.type.equals("1")) {
            if (MovieDataManager.getInstance().existsFavorite(bean.id)) {
                iv_watch_list.setMyImageDrawable(143);
                tv_watch_list.setTextColor(AppContext.getColor(R.color.watch_list_added));
            } else {
                iv_watch_list.setMyImageDrawable(258);
                tv_watch_list.setTextColor(AppContext.getColor(R.color.watch_list_default));
            }
        } else {
            if (MovieDataManager.getInstance().existsFavorite(bean.id + StringDecoder.decode(new byte[]{}, new byte[]{}) + "2")) {
                iv_watch_list.setMyImageDrawable(143);
                tv_watch_list.setTextColor(AppContext.getColor(R.color.watch_list_added));
            } else {
                iv_watch_list.setMyImageDrawable(258);
                tv_watch_list.setTextColor(AppContext.getColor(R.color.watch_list_default));
            }

        }
    }

    // region #: 内容
    @Override
    public void setupViews() {
        // Images are set through IconImageView drawable ids and labels through StringDecoder text
        // ids. The watch-list icon starts with the same drawable used for the not-in-list state.
        iv_s_icon_m_big_push_bg.setMyImageDrawable(362);
        ivClose.setMyImageDrawable(356);

        iv_watch_list.setMyImageDrawable(258);
        tv_watch.setText(StringDecoder.getInstance().getText(702));
        tv_watch_list.setText(StringDecoder.getInstance().getText(1132));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other dialogs here, a tap outside closes this one, and onViewClicked also
        // dismisses on taps on lay_root.
        setCanceledOnTouchOutside(true);
        setupGallery();
    }

    // endregion

    @OnClick({R.id.iv_close, R.id.lay_root, R.id.tv_watch, R.id.ly_watch_list})
    public void onViewClicked(View view) {
        // All four click sources arrive here, and the view id decides the action.
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.lay_root:
                dismiss();
                break;
            // Tells the listener first, then opens currentItem using the same type rule as an item
            // tap, then dismisses.
            case R.id.tv_watch:
                if (listener != null) {
                    listener.onWatch();
                }
                EventReporter.report(24, "6");
                if (TextUtils.equals(currentItem.type, "1"))
                    ActivityLauncher.openMovieDetail(getContext(), currentItem.id, currentItem.name, 1, 9, "", "", false);
                else
                    ActivityLauncher.openSeriesDetail(getContext(), currentItem.id, "", "", 9, 2, currentItem.name, 2, "", "", false);

                dismiss();
                break;
            case R.id.ly_watch_list:
                // The dialog stays open so the toggled watch-list state remains visible.
                EventReporter.report(24, "19");
                addToWatchList(currentItem);
                break;
        }
    }

    public void setListener(WatchListener listener) {
        this.listener = listener;
    }

    public interface WatchListener {
        void onWatch();
    }

    @Override
    public void show() {
        // The context must be an Activity, and a finishing host skips showing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions wrap content, so the layout decides the size rather than a fixed
        // fraction of the screen.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_push_gallery;
    }
}

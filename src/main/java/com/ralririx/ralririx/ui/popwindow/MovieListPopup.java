/*
 * A popup built on BasePopWindow that lists HomeItem entries in a vertical RecyclerView under a
 * title and shows a progress bar until data arrives. createContentView inflates the layout and
 * binds the view fields, and the constructors then call setup to create PlayDetailAdapter and wire
 * the buttons. Callers later pass the list to setMovies, which hides the progress bar and pushes
 * the data into the adapter. Movie taps and the close icon notify the MovieClickListener and then
 * dismiss, the back icon only dismisses, and title taps are forwarded to the TitleClickListener.
 * Width, height and orientation come from the overridden BasePopWindow hooks.
 */
package com.ralririx.ralririx.ui.popwindow;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.ui.adapter.PlayDetailAdapter;
import com.ralririx.ralririx.util.ScreenUtil2;

import java.util.ArrayList;
import java.util.List;

public class MovieListPopup extends BasePopWindow {
    @BindView(R.id.dMfR)
    TextView tvName;
    @BindView(R.id.dJMz)
    RecyclerView rcyv;
    @BindView(R.id.dPNy)
    ImageView ivClose;
    @BindView(R.id.dEzU)
    ImageView ivBack;
    @BindView(R.id.dgAQ)
    ProgressBar controlProgress;
    PlayDetailAdapter adapter;

    /**
     * Starts as an empty list so refresh has something to pass before setMovies runs; setMovies
     * may replace it with null, and refresh then ignores it.
     */
    private List<HomeItem> movies = new ArrayList<>();
    private MovieClickListener clickListener;
    private TitleClickListener titleListener;
    private String title;
    /**
     * Defaults to true for the two-argument constructor and is read only once, when setup creates
     * the adapter.
     */
    private boolean expanded = true;

    public MovieListPopup(FragmentActivity context, String title) {
        super(context);
        this.title = title;
        setup(context);
    }

    public MovieListPopup(FragmentActivity context, String title, boolean isExpanded) {
        super(context);
        this.title = title;
        this.expanded = isExpanded;
        setup(context);
    }

    private void setup(FragmentActivity context) {
        // With a null context no adapter is created, so later refresh calls return without doing
        // anything.
        if (context == null) return;
        // tvName and the other bound views are assigned only in createContentView, so it must
        // have run before this point.
        tvName.setText(title);
        // The progress bar stays visible until setMovies hides it.
        controlProgress.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rcyv.setLayoutManager(manager);
        adapter = new PlayDetailAdapter(context, expanded);
        // The listener fields are read at click time, so setTitleListener and setClickListener
        // also work when called after construction.
        adapter.setOnTitleClickListener(item -> {
            if (titleListener != null) titleListener.onTitleClick(item);
        });
        adapter.setOnMovieItemClick(() -> {
            // The click listener is notified before dismiss, so it runs while the popup is still
            // showing.
            if (clickListener != null) clickListener.onClick();
            dismiss();
        });
        // Back only closes the popup, without notifying clickListener.
        ivBack.setOnClickListener(view -> dismiss());
        ivClose.setOnClickListener(view -> {
            if (clickListener != null) clickListener.onClick();
            dismiss();
        });
        rcyv.setAdapter(adapter);
    }

    @Override
    protected View createContentView() {
        // activity is the BasePopWindow field; inflating with a null parent means the XML root's
        // layout params are not applied, and the popup size comes from getPopupWidth and
        // getPopupHeight instead.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.s15inviolate_unnerved, null, false);
        ButterKnife.bind(this, popupView);
        return popupView;
    }

    @Override
    protected int getPopupWidth() {
        // The full screen width in pixels, as ScreenUtil2 reports it for this activity.
        return ScreenUtil2.getScreenWidth(activity);
    }

    @Override
    protected int getPopupHeight() {
        // Height follows the content, so the popup grows with the list up to what the window
        // allows.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected boolean isPortrait() {
        //获取配置对象
        Configuration configuration = activity.getResources().getConfiguration();
        //获取当前设备方向
        int orientation = configuration.orientation;
        // Only ORIENTATION_PORTRAIT gives true; landscape and undefined both give false.
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Rebinds the whole list with notifyDataSetChanged; it does nothing before setup has created
     * the adapter or when movies is null.
     */
    public void refresh() {
        if (adapter == null) return;
        if (movies == null) return;
        adapter.setDatas(movies);
        adapter.notifyDataSetChanged();
    }

    public void setMovies(List<HomeItem> movies) {
        this.movies = movies;
        // The null check covers the case where the views were never bound; the data is still
        // stored for a later refresh.
        if (controlProgress != null)
            controlProgress.setVisibility(View.GONE);
        refresh();
    }

    public void setClickListener(MovieClickListener listener) {
        this.clickListener = listener;
    }

    public void setTitleListener(TitleClickListener titleListener) {
        this.titleListener = titleListener;
    }

    public interface MovieClickListener {
        void onClick();
    }

    public interface TitleClickListener {
        void onTitleClick(HomeItem item);
    }
}

/*
 * Shows a full-screen share sheet with share targets in a four-column grid and passes the chosen
 * one to a ShareHandler. The constructor does all the work. initView inflates and binds the
 * layout, shows the window at the bottom of the activity's decor view and attaches an adapter to
 * the items list. addItems then fills that list and refreshes the adapter. Tapping an item
 * dismisses the sheet and dispatches through ShareActionFactory by the item's id. Tapping cancel
 * or the root only dismisses it.
 */
package com.ralririx.ralririx.ui.popwindow;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.share.AppChecker;
import com.ralririx.ralririx.share.ShareActionFactory;
import com.ralririx.ralririx.share.ShareData;
import com.ralririx.ralririx.share.ShareHandler;
import com.ralririx.ralririx.ui.adapter.OnItemClickListener;
import com.ralririx.ralririx.ui.adapter.ShareAppAdapter;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.StringResources;

import java.util.ArrayList;
import java.util.List;

public class ShareMenuPopup extends PopupWindow implements OnItemClickListener<ShareData> {

    /**
     * Filled by ShareMenuPopup_ViewBinding when ButterKnife.bind runs in initView, and null before
     * that.
     */
    @BindView(R.id.diDz)
    LinearLayout root_view;
    @BindView(R.id.dbrH)
    RecyclerView rv;
    @BindView(R.id.dNpA)
    TextView tv_cancel;


    /**
     * addItems copies label into every ShareData as its url and source as its title.
     */
    private String label;
    private String source;
    private ShareAppAdapter adapter;
    /**
     * The adapter holds this same list, so addItems changes it in place and then notifies the
     * adapter.
     */
    private List<ShareData> items;
    public Activity activity;

    /**
     * A null activity skips initView, so the window is never shown and items stays null.
     */
    public ShareMenuPopup(Activity activity, String source, String label) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.label = label;
        this.source = source;
        this.activity = activity;
        initView(activity);
    }

    /**
     * Adds an entry, in fixed order, for each checked package that AppChecker reports as
     * installed, then always appends ids 3 and 13. onItemClick picks the handler by id, so ids
     * must stay distinct and match ShareActionFactory. For example, if only the first checked
     * package is installed, the list holds ids 4, 3 and 13 in that order.
     */
    private void addItems(Activity activity) {
        if (AppChecker.isAppInstalled(activity, AppChecker.packageE)) {
            ShareData data = new ShareData();
            data.setSummary(StringResources.decode(new byte[]{}, new byte[]{}));
            data.setMessage(109);
            data.setId(4);
            items.add(data);
        }
        if (AppChecker.isAppInstalled(activity, AppChecker.packageG)) {
            ShareData data = new ShareData();
            data.setSummary(StringResources.decode(new byte[]{}, new byte[]{}));
            data.setMessage(243);
            data.setId(11);
            items.add(data);
        }
        if (AppChecker.isAppInstalled(activity, AppChecker.packageC)) {
            ShareData data = new ShareData();
            data.setSummary(StringResources.decode(new byte[]{}, new byte[]{}));
            data.setMessage(271);
            data.setId(6);
            items.add(data);
        }
        if (AppChecker.isAppInstalled(activity, AppChecker.packageD)) {
            ShareData data = new ShareData();
            data.setSummary(StringResources.decode(new byte[]{}, new byte[]{}));
            data.setMessage(349);
            data.setId(9);
            items.add(data);
        }
        if (AppChecker.isAppInstalled(activity, AppChecker.whatsappPackage)) {
            ShareData data = new ShareData();
            data.setSummary(StringResources.decode(new byte[]{}, new byte[]{}));
            data.setMessage(313);
            data.setId(2);
            items.add(data);
        }
        if (AppChecker.isAppInstalled(activity, AppChecker.packageJ)) {
            ShareData data = new ShareData();
            data.setSummary(StringResources.decode(new byte[]{}, new byte[]{}));
            data.setMessage(377);
            data.setId(8);
            items.add(data);
        }
        if (AppChecker.isAppInstalled(activity, AppChecker.packageB)) {
            ShareData data = new ShareData();
            data.setSummary(StringResources.decode(new byte[]{}, new byte[]{}));
            data.setMessage(213);
            data.setId(1);
            items.add(data);
        }
        if (AppChecker.isAppInstalled(activity, AppChecker.packageI)) {
            ShareData data = new ShareData();
            data.setSummary(StringResources.decode(new byte[]{}, new byte[]{}));
            data.setMessage(188);
            data.setId(10);
            items.add(data);
        }
        if (AppChecker.isAppInstalled(activity, AppChecker.packageF)) {
            ShareData data = new ShareData();
            data.setSummary(StringResources.decode(new byte[]{}, new byte[]{}));
            data.setMessage(187);
            data.setId(7);
            items.add(data);
        }
        if (AppChecker.isAppInstalled(activity, AppChecker.packageH)) {
            ShareData data = new ShareData();
            data.setSummary(StringResources.decode(new byte[]{}, new byte[]{}));
            data.setMessage(73);
            data.setId(12);
            items.add(data);
        }

        // These two entries are added no matter which apps are installed.
        ShareData data = new ShareData();
        data.setSummary(StringResources.decode(new byte[]{}, new byte[]{}));
        data.setMessage(22);
        data.setId(3);
        items.add(data);

        ShareData data2 = new ShareData();
        data2.setSummary(StringResources.decode(new byte[]{}, new byte[]{}));
        data2.setMessage(91);
        data2.setId(13);
        items.add(data2);

        // Runs after all entries exist, so each one carries the same source and label.
        for (ShareData item : items) {
            item.setTitle(source);
            item.setUrl(label);
        }

        // Needed because the adapter was attached before any entries were added.
        adapter.notifyDataSetChanged();
    }

    /**
     * Order matters. Binding must run before rv, tv_cancel and root_view are used, and items must
     * exist before the adapter that wraps it.
     */
    private void initView(Activity activity) {
        if (activity != null) {
            EventReporter.reportKeywordClick("8");
            View view = LayoutInflater.from(activity).inflate(R.layout.i24session_bounce, null, false);
            ButterKnife.bind(this, view);
            setContentView(view);
            setTouchable(true);
            setOutsideTouchable(true);

            // The window is shown before the list is filled; entries appear once addItems notifies
            // the adapter.
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            items = new ArrayList<>();
            adapter = new ShareAppAdapter(activity, items);
            // Four columns per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
            rv.setLayoutManager(gridLayoutManager);
            rv.setAdapter(adapter);

            adapter.setListener(this);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The root fills the match-parent window, so a tap on it outside its clickable
            // children closes the sheet.
            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


            // The list takes the screen height as its width in landscape and the screen width in
            // portrait. The same params object is then given to tv_cancel, so both share this
            // width and height.
            ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.width = ScreenUtil.getScreenHeight(activity);
            } else {
                layoutParams.width = ScreenUtil.getScreenWidth(activity);
            }
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rv.setLayoutParams(layoutParams);
            tv_cancel.setLayoutParams(layoutParams);

            addItems(activity);
        }
    }


    /**
     * Dismisses first, then looks up a handler by the item's id, and an id with no handler only
     * closes the sheet. Exceptions from the lookup or from sharing are caught and dropped.
     */
    @Override
    public void onItemClick(int position, ShareData item, View view) {
        try {
            dismiss();
            ShareHandler handler = ShareActionFactory.create(item.getId());
            if (handler != null) {
                EventReporter.reportCacheHit(8, item.getSummary(), 1);
                handler.share(activity, item);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}

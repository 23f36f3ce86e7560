/*
 * Full-screen popup that shows itself at the bottom of the activity's window as soon as it is
 * constructed, and lists share targets in a four-column grid. initView inflates and binds the
 * layout, creates the item list and adapter, sizes the grid for the current orientation, and only
 * then calls addMenuItems, which fills the list and refreshes the adapter. Tapping a cell reaches
 * onItemClick, which closes the popup and passes the item to the handler AppFlags returns for its
 * type. Tapping cancel or the root layout only closes the popup.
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
import com.ralririx.ralririx.share.AppFlags;
import com.ralririx.ralririx.share.AppInstallChecker;
import com.ralririx.ralririx.share.ShareContent2;
import com.ralririx.ralririx.share.ShareHandler;
import com.ralririx.ralririx.ui.adapter.CategoryAdapter;
import com.ralririx.ralririx.ui.adapter.ItemClickListener;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the adapter's click listener in initView, so every cell tap arrives in
 * onItemClick.
 */
public class CategoryPopup extends PopupWindow implements ItemClickListener<ShareContent2> {
    @BindView(R.id.dbze)
    RecyclerView recyclerView;
    @BindView(R.id.dppN)
    TextView tv_cancel;
    @BindView(R.id.dIwR)
    LinearLayout root_view;
    public Activity activity;
    /**
     * Created in initView and given to the adapter there; addMenuItems appends to it afterwards
     * and then calls notifyDataSetChanged.
     */
    private List<ShareContent2> items;
    private CategoryAdapter adapter;
    /**
     * Stamped, together with label, onto every menu item at the end of addMenuItems, so whichever
     * handler runs receives both values with the item.
     */
    private String tag;
    private String label;

    /**
     * MATCH_PARENT in both directions lets the bound root layout fill the window, and a tap on
     * that layout dismisses the popup. If activity is null, initView returns at once: no views are
     * bound and nothing is shown.
     */
    public CategoryPopup(Activity activity, String tag, String label) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.label = label;
        this.tag = tag;
        this.activity = activity;
        initView(activity);
    }


    /**
     * Builds the menu in a fixed order. Each app type checked below adds one entry, but only when
     * AppInstallChecker reports that app installed. Two more entries are then added
     * unconditionally, so a device with none of these apps still gets a two-item grid. Each entry
     * carries an icon id and a type code, and onItemClick uses the type to pick the handler.
     */
    private void addMenuItems(Activity activity) {
        // These checks run in the same order the cells appear in the grid, four per row.
        if (AppInstallChecker.isInstalled(activity, AppInstallChecker.APP_TYPE_4)) {
            ShareContent2 contentShare = new ShareContent2();
            contentShare.setTitle(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            contentShare.setIcon(109);
            contentShare.setType(4);
            items.add(contentShare);
        }
        if (AppInstallChecker.isInstalled(activity, AppInstallChecker.APP_TYPE_11)) {
            ShareContent2 contentShare = new ShareContent2();
            contentShare.setTitle(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            contentShare.setIcon(243);
            contentShare.setType(11);
            items.add(contentShare);
        }
        if (AppInstallChecker.isInstalled(activity, AppInstallChecker.APP_TYPE_6)) {
            ShareContent2 contentShare = new ShareContent2();
            contentShare.setTitle(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            contentShare.setIcon(271);
            contentShare.setType(6);
            items.add(contentShare);
        }
        if (AppInstallChecker.isInstalled(activity, AppInstallChecker.APP_TYPE_9)) {
            ShareContent2 contentShare = new ShareContent2();
            contentShare.setTitle(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            contentShare.setIcon(349);
            contentShare.setType(9);
            items.add(contentShare);
        }
        if (AppInstallChecker.isInstalled(activity, AppInstallChecker.APP_TYPE_2)) {
            ShareContent2 contentShare = new ShareContent2();
            contentShare.setTitle(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            contentShare.setIcon(313);
            contentShare.setType(2);
            items.add(contentShare);
        }

        if (AppInstallChecker.isInstalled(activity, AppInstallChecker.APP_TYPE_8)) {
            ShareContent2 contentShare = new ShareContent2();
            contentShare.setTitle(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            contentShare.setIcon(377);
            contentShare.setType(8);
            items.add(contentShare);
        }
        if (AppInstallChecker.isInstalled(activity, AppInstallChecker.APP_TYPE_1)) {
            ShareContent2 contentShare = new ShareContent2();
            contentShare.setTitle(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            contentShare.setIcon(213);
            contentShare.setType(1);
            items.add(contentShare);
        }

        if (AppInstallChecker.isInstalled(activity, AppInstallChecker.APP_TYPE_10)) {
            ShareContent2 contentShare = new ShareContent2();
            contentShare.setTitle(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            contentShare.setIcon(188);
            contentShare.setType(10);

            items.add(contentShare);
        }

        if (AppInstallChecker.isInstalled(activity, AppInstallChecker.APP_TYPE_7)) {
            ShareContent2 contentShare = new ShareContent2();
            contentShare.setTitle(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            contentShare.setIcon(187);
            contentShare.setType(7);
            items.add(contentShare);
        }

        if (AppInstallChecker.isInstalled(activity, AppInstallChecker.APP_TYPE_12)) {
            ShareContent2 contentShare = new ShareContent2();
            contentShare.setTitle(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            contentShare.setIcon(73);
            contentShare.setType(12);
            items.add(contentShare);
        }


        //share
        ShareContent2 contentShare = new ShareContent2();
        contentShare.setTitle(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        contentShare.setIcon(22);
        // This entry and the next one do not depend on any install check, so they always end the
        // list in this order.
        contentShare.setType(3);

        items.add(contentShare);

        ShareContent2 contentShare3 = new ShareContent2();
        contentShare3.setTitle(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        contentShare3.setIcon(91);
        contentShare3.setType(13);

        items.add(contentShare3);


        // Runs after every entry exists, so optional and fixed items all get the same tag and
        // label.
        for (ShareContent2 content : items) {
            content.setTag(tag);
            content.setLabel(label);
        }
        // Needed because items was empty when it was handed to the adapter in initView and has
        // only now been filled.
        adapter.notifyDataSetChanged();

    }

    /**
     * Order matters here. ButterKnife.bind must run before any bound field is used, and the list
     * and adapter must exist before addMenuItems, which is called last. The window is shown before
     * its grid is configured, but all of this runs within the same call.
     */
    private void initView(Activity activity) {
        if (activity == null) {
            return;
        }

        EventReporter.logSimpleText("8");
        View view = LayoutInflater.from(activity).inflate(R.layout.e14sensitive_ring, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);
        setTouchable(true);
        setOutsideTouchable(true);
        // The popup shows itself from the constructor, at bottom centre of the decor view with no
        // offset, so callers do not call a show method.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        items = new ArrayList<ShareContent2>();
        // The cast always succeeds because items was created as an ArrayList on the line above.
        adapter = new CategoryAdapter(activity, (ArrayList<ShareContent2>) items);
        // Four columns; for example, ten optional entries plus the two fixed ones make twelve
        // items, which fill three full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The grid and the cancel text receive the same LayoutParams object, so both take the
        // orientation-dependent width from ScreenUtil2 and wrap their content in height.
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = ScreenUtil2.getLandscapeWidth(activity);
        } else {
            params.width = ScreenUtil2.getPortraitWidth(activity);
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(params);
        tv_cancel.setLayoutParams(params);
        addMenuItems(activity);
    }

    @Override
    public void onItemClick(int position, ShareContent2 data, View view) {

        // Dismisses first, then looks up the handler for the item's type. A type with no handler
        // just closes the popup. The event report and the share call run only when a handler
        // exists. Any exception thrown here is caught and ignored, so a failed share leaves the
        // popup closed and shows no error.
        try {
            dismiss();
            ShareHandler shareHandler = AppFlags.getHandler(data.getType());
            if (shareHandler != null) {
                EventReporter.reportErrorCode(8, data.getItemId(), 1);
                shareHandler.share(this.activity, data);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

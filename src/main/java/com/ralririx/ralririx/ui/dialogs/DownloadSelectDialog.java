/*
 * Bottom-anchored dialog that asks the user to confirm and, when enabled, lets them switch a
 * background download service on or off with a toggle icon, while showing either a horizontal
 * strip of site shortcuts or an ad. onCreate reads the saved toggle state, builds the recycler,
 * fills it from the configured site URLs, shows or hides the toggle row per the constructor flag,
 * then picks between list and ad. On confirm, the callback is notified and, only when the toggle
 * row is visible, the choice is saved, the service is started or stopped and an event is reported.
 * The selected flag is shared by the icon click handler, onCreate and onYes.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.business.manager.user.UserSession;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.SiteItem;
import com.ralririx.ralririx.dservice.mservice.DownloadService;
import com.ralririx.ralririx.ui.adapter.SiteAdapter;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.PrefsReader;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.StringConstants;
import com.ralririx.ralririx.util.StringResources;

import java.util.ArrayList;
import java.util.List;

public class DownloadSelectDialog extends BaseDialog {
    @BindView(R.id.dmOb)
    Button install_app;

    /**
     * Row holding the toggle; onYes checks its visibility to decide whether the toggle choice
     * counts.
     */
    @BindView(R.id.dAyC)
    LinearLayout cb_downloadding_select;
    @BindView(R.id.deRP)
    LinearLayout ad_container;
    @BindView(R.id.dKgB)
    TextView tv_s;
    @BindView(R.id.dlKm)
    TextView tv_desc;
    @BindView(R.id.ddsQ)
    IconImageView iv_s;
    @BindView(R.id.dLlr)
    RecyclerView recy_grid;
    private SiteAdapter adapter;
    /**
     * Starts true, is replaced from preferences in onCreate and flipped by icon clicks; only onYes
     * persists it.
     */
    boolean selected = true;
    /**
     * Fixed at construction; decides in onCreate whether the toggle row shows, and so whether
     * onYes saves the choice and touches the service.
     */
    private boolean showDownloadSelect;
    /**
     * Should be set through setCallback before the confirm button can be pressed, because onYes
     * calls onConfirm on it without a check.
     */
    private DownloadSelectDialog.Callback2 callback;

    public DownloadSelectDialog(Context context, boolean showDownloadSelect) {
        super(context, R.style.NoBackGroundDialog);
        this.showDownloadSelect = showDownloadSelect;
    }

    private void loadItems() {
        // More than eight URLs are required because index 8 is read below; with a null or shorter
        // list the adapter gets no data from here.
        if (AppConfig.getInstance().siteUrls != null && AppConfig.getInstance().siteUrls.size() > 8) {
            List<String> sites = AppConfig.getInstance().siteUrls;
            List<SiteItem> items = new ArrayList<>();

            // Labels are fetched once before the loop; t7 goes to position 3, so labels do not
            // follow t-number order.
            String t1 = StringResources.getInstance().getString(1120);
            String t2 = StringResources.getInstance().getString(1127);
            String t3 = StringResources.getInstance().getString(1130);
            String t4 = StringResources.getInstance().getString(1115);
            String t5 = StringResources.getInstance().getString(1125);
            String t6 = StringResources.getInstance().getString(1114);
            String t7 = StringResources.getInstance().getString(82);

            // each position takes its URL from a fixed index of the site list
            for (int i = 0; i < sites.size(); i++) {
                SiteItem model = new SiteItem();

                // Only i from 0 to 6 creates items, so the list holds seven entries however many
                // URLs exist; higher i match no case. Position 0 takes URL index 7, 1 takes 6, 2
                // takes 4, 3 takes 8 and 4 takes 5, and cover follows the label, so position 3 has
                // cover 6 while position 4 has cover 3.
                switch (i) {
                    case 0:
                        model.name = t1;
                        model.cover = 0;
                        model.url = sites.get(7);
                        items.add(model);
                        break;
                    case 1:
                        model.name = t2;
                        model.cover = 1;
                        model.url = sites.get(6);
                        items.add(model);
                        break;
                    case 2:
                        model.name = t3;
                        model.cover = 2;
                        model.url = sites.get(4);
                        items.add(model);
                        break;
                    case 3:
                        model.name = t7;
                        model.cover = 6;
                        model.url = sites.get(8);
                        items.add(model);
                        break;
                    case 4:
                        model.name = t4;
                        model.cover = 3;
                        model.url = sites.get(5);
                        items.add(model);
                        break;
                    case 5:
                        model.name = t5;
                        model.cover = 4;
                        // Positions 5 and 6 pick between paired URLs: in restricted mode indexes 2
                        // and 0, otherwise 3 and 1.
                        if (AppConfig.getInstance().isRestrictedMode()) {
                            model.url = sites.get(2);
                        } else {
                            model.url = sites.get(3);
                        }
                        items.add(model);
                        break;
                    case 6:
                        model.name = t6;
                        model.cover = 5;
                        if (AppConfig.getInstance().isRestrictedMode()) {
                            model.url = sites.get(0);
                        } else {
                            model.url = sites.get(1);
                        }
                        items.add(model);
                        break;
                }
            }
            // adapter is created in setupRecycler, which onCreate runs before this method.
            adapter.setDatas(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the adapter on a horizontal linear layout and attaches the toggle icon's click
     * handler.
     */
    private void setupRecycler() {

        adapter = new SiteAdapter(context);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_grid.setLayoutManager(layoutManager);
        recy_grid.setAdapter(adapter);

        iv_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the in-memory flag and icon change here; nothing is saved until onYes.
                selected = !selected;
                if (selected)
                    iv_s.setMyImageDrawable(193);
                else
                    iv_s.setMyImageDrawable(202);
            }
        });
    }

    /**
     * Starts from the list layout and switches to the ad only when not restricted and an ad is
     * ready. Otherwise the list shows if any URL exists, else the ad container shows anyway. With
     * five URLs and no ad ready, the recycler is visible but loadItems gave it no items.
     */
    private void updateViewState() {
        ad_container.setVisibility(View.GONE);
        tv_desc.setVisibility(View.VISIBLE);
        recy_grid.setVisibility(View.VISIBLE);
        if (!AppConfig.getInstance().isRestrictedMode() && AppConfig.getInstance().adReady) {
            ad_container.setVisibility(View.VISIBLE);
            tv_desc.setVisibility(View.GONE);
            recy_grid.setVisibility(View.GONE);
            // The cast needs the dialog's context to be an Activity, as show() also assumes.
            AppConfig.getInstance().showAd(ad_container, (Activity) context);

        } else {
            if (AppConfig.getInstance().siteUrls != null && AppConfig.getInstance().siteUrls.size() > 0) {
                ad_container.setVisibility(View.GONE);
                tv_desc.setVisibility(View.VISIBLE);
                recy_grid.setVisibility(View.VISIBLE);
                // This event is reported only when the site list is chosen.
                EventReporter.reportRegistration("2");
            } else {
                ad_container.setVisibility(View.VISIBLE);
                tv_desc.setVisibility(View.GONE);
                recy_grid.setVisibility(View.GONE);

                AppConfig.getInstance().showAd(ad_container, (Activity) context);
            }
        }
    }

    @Override
    public void setupViews() {
        String descStart = StringResources.getInstance().getString(1128);
        String descHighlight = " " + StringResources.getInstance().getString(1119) + " ";
        String descEnd = StringResources.getInstance().getString(1118);
        String desc = descStart + descHighlight + descEnd;
       try {
           SpannableString styledDesc = new SpannableString(desc);
           styledDesc.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.aEa)), desc.indexOf(descHighlight),
                   desc.indexOf(descHighlight) + descHighlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
           tv_desc.setText(styledDesc);
       }catch (Exception ignored){}

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing preference counts as true.
        selected = (boolean) PrefsReader.get(App.getContext(), StringConstants.KEY_DOWNLOAD_SELECTED, true);
        if (selected)
            iv_s.setMyImageDrawable(193);
        else
            iv_s.setMyImageDrawable(202);
        tv_s.setText(StringResources.getInstance().getString(167));
        // setupRecycler must come before loadItems, which uses the adapter it creates.
        setupRecycler();
        loadItems();
        if (showDownloadSelect) {
            cb_downloadding_select.setVisibility(View.VISIBLE);
        } else {
            cb_downloadding_select.setVisibility(View.GONE);
        }

        // Runs last so the list or ad choice overrides the default visibility.
        updateViewState();

    }

    @Override
    public int getLayoutId() {
        return R.layout.t7chunk_step;
    }

    /**
     * Notifies the callback first, then saves and applies the toggle only if its row is visible,
     * then dismisses. With showDownloadSelect false, only the callback and dismiss happen.
     */
    @OnClick(R.id.dmOb)
    public void onYes() {
        callback.onConfirm();
        if (cb_downloadding_select.getVisibility() == View.VISIBLE) {
            if (selected) {
                PrefsReader.put(App.getContext(), StringConstants.KEY_DOWNLOAD_SELECTED, true);
                startDownloadService();
                // The second argument tells on (1) from off (2).
                EventReporter.reportDownloadChoice(1, 1);
            } else {
                PrefsReader.put(App.getContext(), StringConstants.KEY_DOWNLOAD_SELECTED, false);
                stopDownloadService();
                EventReporter.reportDownloadChoice(1, 2);
            }
        }
        dismiss();
    }

    /**
     * From Android O on, a service started from the background must go through
     * startForegroundService, hence the version split.
     */
    public void startDownloadService() {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_START_FOREGROUND);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            context.startForegroundService(intent);
        }
    }

    /**
     * Same dispatch as startDownloadService; only the intent action differs.
     */
    public void stopDownloadService() {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_STOP_SERVICE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            context.startForegroundService(intent);
        }
    }

    /**
     * Same dispatch as the two methods above with a third action.
     */
    public void startUpdateService() {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_STOP_FOREGROUND);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            context.startForegroundService(intent);
        }
    }


    @Override
    public void show(){
        if(((Activity)context).isFinishing()) return;

        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setCallback(DownloadSelectDialog.Callback2 callback) {
        this.callback = callback;
    }

    /**
     * This class only ever invokes onConfirm.
     */
    public interface Callback2 {
        void onConfirm();

        void onCancel();
    }
}

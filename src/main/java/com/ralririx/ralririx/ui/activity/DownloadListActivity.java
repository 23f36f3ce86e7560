/*
 * Shows the download items of one list in a RecyclerView and lets the user enter an edit mode to
 * select items and ask the adapter to delete them. onCreate reads the list id and title from the
 * launching Intent, initialises the DownloadManager singleton, builds the views and adapter, then
 * fills dataList and reports the item count. dataList is handed to DownloadAdapter once; the
 * activity then changes the list contents and the isSelect flags in place and calls
 * notifyDataSetChanged to redraw. A ServiceConnection can bind to DownloadService and register a
 * reply Messenger built on mHandler.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.DownloadItem;
import com.ralririx.ralririx.dservice.mservice.DownloadService;
import com.ralririx.ralririx.dservice.mservice.DownloadManager;
import com.ralririx.ralririx.ui.adapter.DownloadAdapter;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadListActivity extends BaseActivity {

    @BindView(R.id.dEzU)
    ImageView iv_back;
    @BindView(R.id.dktQ)
    TextView toolbar_title;
    @BindView(R.id.dKxR)
    IconImageView iv_icon_play;
    @BindView(R.id.dJMz)
    RecyclerView rcyv;
    @BindView(R.id.djqN)
    TextView tv_done;
    @BindView(R.id.dJeK)
    LinearLayout ly_button_view;
    @BindView(R.id.dHwW)
    TextView tv_select_all;
    @BindView(R.id.dBGp)
    TextView tv_delete;
    /**
     * Key passed to DownloadManager.getListItems by both initData and sendPoint, so it must be set
     * before either runs.
     */
    private String list_id;
    private String mtitle;
    private DownloadAdapter mAdapter;

    private Context context = this;
    /**
     * Given to the adapter with setDatas in initView, so initData clears and refills this same
     * list rather than assigning a new one.
     */
    private List<DownloadItem> dataList = new ArrayList<>();
    /**
     * True while the done, select-all and delete controls are shown; the adapter's selection
     * callback refreshes the select-all label only while this is true.
     */
    private boolean isEdit = false;
    /**
     * Holds the result of bindService, so unbindService is called only for a connection that
     * bindService accepted.
     */
    private boolean isConnected = false;

    /**
     * Puts the list id, type and title in the Intent; onCreate reads back the list id and title
     * only.
     */
    public static void startMyActivity(Context context, String list_id, String title, int type) {
        Intent intent = new Intent(context, DownloadListActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), list_id);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        context.startActivity(intent);
    }

    /**
     * Labels come from the StringDecoder text table by index; 540 is the same index setSelectType
     * uses when not every item is selected.
     */
    @Override
    protected void setViewText(){
        tv_select_all.setText(StringDecoder.getInstance().getText(540));
        tv_delete.setText(StringDecoder.getInstance().getText(661));
        tv_done.setText(StringDecoder.getInstance().getText(756));
    }

    /**
     * The order matters: the extras must be read before initView, which sets the toolbar from
     * mtitle. initView must run before initData, because initData calls notifyDataSetChanged on
     * mAdapter, which initView creates. DownloadManager is initialised before initData and
     * sendPoint query it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list_id = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mtitle = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

        DownloadManager.getInstance().init();

        initView();
        initData();

        sendPoint();
    }

    /**
     * Wrapped in the reply Messenger in onServiceConnected, so messages the service sends back are
     * delivered to this handler.
     */
    private Handler mHandler;
    private Messenger mServiceMessenger;
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        // Wraps the service binder in a Messenger and sends message code 2, with replyTo set so
        // the service can answer this activity. A RemoteException is only printed, and no retry is
        // made.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mServiceMessenger = new Messenger(service);
            Messenger messenger = new Messenger(mHandler);
            Message msg = new Message();
            msg.what = 2;
            msg.replyTo = messenger;

            try {
                mServiceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * BIND_AUTO_CREATE makes the system create DownloadService if it is not running while this
     * binding exists.
     */
    private void bindServiceDownloadService() {
        final Intent service = new Intent(context, DownloadService.class);
        isConnected = context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Resets isConnected after unbinding, so a second call does nothing.
     */
    private void unbindServiceDownloadService() {
        if (isConnected) {
            context.unbindService(serviceConnection);
            isConnected = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v13mine_inactive;
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Sets the non-edit starting state and wires the toolbar, edit-bar and adapter listeners. It
     * must run before initData, which relies on mAdapter.
     */
    private void initView() {
        iv_icon_play.setVisibility(View.VISIBLE);
        tv_done.setVisibility(View.GONE);
        iv_icon_play.setMyImageDrawable(220);
        // Entering edit mode swaps the icon for the done button, shows the button bar and makes
        // the adapter redraw every row in edit mode.
        iv_icon_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportEditAction(4);
                iv_icon_play.setVisibility(View.GONE);
                tv_done.setVisibility(View.VISIBLE);
                isEdit = true;
                mAdapter.setEditType(isEdit);
                mAdapter.notifyDataSetChanged();
                ly_button_view.setVisibility(View.VISIBLE);
            }
        });

        // Leaving edit mode reverses the entry steps. The isSelect flags are kept, so earlier
        // selections are still set in the next edit session.
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportEditAction(4);
                iv_icon_play.setVisibility(View.VISIBLE);
                tv_done.setVisibility(View.GONE);
                isEdit = false;
                mAdapter.setEditType(isEdit);
                mAdapter.notifyDataSetChanged();
                ly_button_view.setVisibility(View.GONE);
            }
        });

        // Toggles the whole selection. If every item is selected, all are cleared; otherwise all
        // are selected. Example: with 3 items and 2 selected, getEditSelectType returns false, all
        // 3 become selected and the label switches to text 589. With an empty list
        // getEditSelectType returns true, nothing changes and the label is set to 589.
        tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean allSelected = getEditSelectType();
                if (allSelected) {
                    for (DownloadItem d : dataList) {
                        d.isSelect = false;
                    }
                }else{
                    for (DownloadItem d : dataList) {
                        d.isSelect = true;
                    }
                }
                setSelectType();
                mAdapter.notifyDataSetChanged();
            }
        });

        // Passes each selected item to the adapter's sendDeleteFileInfo. dataList is not changed
        // here.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportEditAction(3);
                for (DownloadItem d : dataList){
                    if (d.isSelect){
                        mAdapter.sendDeleteFileInfo(d);
                    }
                }
            }
        });

        toolbar_title.setText(mtitle);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                EventReporter.reportBack(1, 0);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcyv.setLayoutManager(linearLayoutManager);
        mAdapter = new DownloadAdapter(this);
        mAdapter.setDatas(dataList);
        // The adapter calls back when a row's selection changes, so the select-all label stays
        // correct as items are ticked one by one.
        mAdapter.setItemClickLister(new DownloadAdapter.OnSelectionListener() {
            @Override
            public void onSelectionChanged() {
                if (isEdit) setSelectType();
            }
        });
        ((SimpleItemAnimator) rcyv.getItemAnimator()).setSupportsChangeAnimations(false);
        rcyv.setAdapter(mAdapter);
    }

    /**
     * Rebuilds dataList from the manager's current items for list_id, keeping only the filtered
     * items, then redraws every row.
     */
    private void initData() {
        dataList.clear();
        List<DownloadItem> list = DownloadManager.getInstance().getListItems(list_id);

        // Only items of type 6 are shown in this list.
        for(int i = 0; i < list.size(); i++){
            DownloadItem item = list.get(i);
            if(item.type == 6){
                dataList.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * True between onResume and onPause, meaning the activity is in the foreground.
     */
    boolean isOnResume;

    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;
    }

    /**
     * Sends ACTION_RESUME_ALL to DownloadService. On Android 8.0 and later, startForegroundService
     * is used. The service must then call startForeground promptly, as the platform requires.
     */
    public void sendAllStart(){
        Intent intent = new Intent(this, DownloadService.class);
        intent.setAction(DownloadService.ACTION_RESUME_ALL);
        intent.putExtra(DownloadService.EXTRA_KEY, DownloadService.ACTION_PAUSE_ALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        }else{
            startService(intent);
        }
    }

    /**
     * Sets the select-all label: text 589 when every item is selected, text 540 otherwise.
     */
    private void setSelectType(){
        if(getEditSelectType()){
            tv_select_all.setText(StringDecoder.getInstance().getText(589));
        }else {
            tv_select_all.setText(StringDecoder.getInstance().getText(540));
        }
    }

    /**
     * Returns true only when no item has isSelect false, so an empty list counts as all selected.
     * The loop has no early exit and scans every item.
     */
    private boolean getEditSelectType(){
        boolean allSelected = true;
        for (DownloadItem d : dataList) {
            if(!d.isSelect) allSelected = false;
        }
        return allSelected;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Reports how many type 6 items the list holds.
    private void sendPoint(){
        // Queries the manager again instead of reading dataList. It uses the same filter as
        // initData, so right after onCreate the count equals dataList.size().
        List<DownloadItem> list = DownloadManager.getInstance().getListItems(list_id);
        int count = 0;
        for (int n = 0; n < list.size(); n++){
            if(list.get(n).type == 6){
                count = count + 1;
            }
        }
        EventReporter.reportItemCount(count);
    }

}

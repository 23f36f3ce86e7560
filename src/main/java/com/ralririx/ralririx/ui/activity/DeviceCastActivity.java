/*
 * Lets the user pick where one movie should play and then controls playback there. onCreate reads
 * the play URL, movie id and movie name from the launching intent. initView then fills the list
 * with four fixed local entries and starts Connect SDK discovery, whose listener puts found
 * devices in front of those entries. Tapping a found device calls startPlay, which stores it in
 * GlobalData.castDevice and calls setCastBarStatus to wire the control bar and start a 500 ms
 * position poll. Tapping a local entry hands the URL to another app instead. Both paths are gated
 * by VIP status or a free cast counter, and most user actions are reported through ReportUtil.
 */
package com.ralririx.ralririx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaControl.PlayStateStatus;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.module.user.data.UserSession;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.share.AppChecker;
import com.ralririx.ralririx.share.AppFlags;
import com.ralririx.ralririx.ui.adapter.DeviceListAdapter;
import com.ralririx.ralririx.ui.dialogs.TipsDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringUtil;
import com.ralririx.ralririx.util.chromecast.CastHelper;
import com.ralririx.ralririx.util.DateTimeUtils;
import com.ralririx.ralririx.util.NetworkUtil;
import com.ralririx.ralririx.util.GlobalData;
import com.ralririx.ralririx.util.ReportUtil;
import com.ralririx.ralririx.util.AppUtil;
import com.ralririx.ralririx.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.StringDecoder;

public class DeviceCastActivity extends BaseActivity {

    /**
     * Main-thread handler that runs the position poll. The same instance cancels it in
     * setCastBarStatus, in the close button, in the finished-state callback and in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Current poll task, null until setCastBarStatus finds a device with media control.
     * setCastBarStatus removes the old task before building a new one, so only one poll loop is
     * queued at a time.
     */
    private Runnable runnable;
    @BindView(R.id.deNI)
    ImageView ivBack;
    @BindView(R.id.dLQY)
    LinearLayout ll_cast_bar;
    @BindView(R.id.dmaR)
    IconImageView ivCastLogo;
    @BindView(R.id.dAUJ)
    IconImageView ivRefresh;
    @BindView(R.id.dHSu)
    IconImageView iv_play;
    @BindView(R.id.daRt)
    IconImageView iv_cast_close;
    @BindView(R.id.dDhs)
    IconImageView iv_backward;
    @BindView(R.id.dizy)
    IconImageView iv_forward;
    @BindView(R.id.dOdl)
    IconImageView iv_sound;
    @BindView(R.id.dIab)
    RecyclerView mDeviceList;
    @BindView(R.id.dhPE)
    TextView tv_no_device;
    @BindView(R.id.dBnS)
    TextView tvCastTitle;
    @BindView(R.id.dcIL)
    TextView tvWifiAddress;
    @BindView(R.id.dDms)
    SeekBar seek_bar;
    @BindView(R.id.dGBa)
    TextView tv_title;
    @BindView(R.id.dBkf)
    TextView tv_pos_time;
    @BindView(R.id.dfnG)
    TextView tv_total_time;
    @BindView(R.id.dFGv)
    TextView tv_cast_m_title;
    /**
     * Discovery singleton kept in a field so onDestroy can detach this activity's listener from
     * it.
     */
    private DiscoveryManager mDiscoveryManager;
    /**
     * Backing list of the adapter. It holds the discovered devices first and the local entries
     * after them, and onDeviceAdded rebuilds it from deviceList and loaclDatas.
     */
    List<ConnectableDevice> datas = new ArrayList<>();
    /**
     * Fixed entries built in initView, with ids "0", APP_1, APP_2 and "3". Each has IP "000",
     * which the click handler uses to tell them apart from real devices.
     */
    List<ConnectableDevice> loaclDatas = new ArrayList<>();
    /**
     * Devices reported by discovery, kept apart from the local entries so datas can always be
     * rebuilt with those entries last.
     */
    List<ConnectableDevice> deviceList = new ArrayList<>();
    private DeviceListAdapter mDevicesAdapter;
    private String playUrl, movieId, movieName;
    private static final String TAG = DeviceCastActivity.class.getSimpleName();
    /**
     * Discovered device last tapped. startPlay casts to it, the report calls read its name,
     * service names and model from it, and onDestroy disconnects it.
     */
    private ConnectableDevice myDevices;
    private Activity mContext;
    /**
     * Package ids compared with a tapped local entry's id. The same id is the target package of
     * the share intent and the argument to the install check.
     */
    public static final String APP_1 = StringUtil.decode(new byte[]{}, new byte[]{});
    public static final String APP_2 = StringUtil.decode(new byte[]{}, new byte[]{});
    /**
     * Volume popup, kept so onConfigurationChanged can dismiss it once its computed position no
     * longer fits the screen.
     */
    private PopupWindow popupWindow;
    private boolean isHaveShare;

    /**
     * With no Wi-Fi name, a fixed decoded text is shown. When the name contains a decoded
     * substring, the local IP address is shown after the label instead of the name.
     */
    private void checkWiFi() {
        String wifiAddress = NetworkUtil.getWifiName();
        if (TextUtils.isEmpty(wifiAddress)) {
            tvWifiAddress.setText(StringUtil.decode(new byte[]{}, new byte[]{}));
        } else {
            if (wifiAddress.contains(StringUtil.decode(new byte[]{}, new byte[]{})))
                wifiAddress = NetworkUtil.getLocalIpAddress();
            tvWifiAddress.setText(StringUtil.decode(new byte[]{}, new byte[]{}) + wifiAddress);
        }
    }

    /**
     * Handles taps on local entries only. For APP_1 or APP_2, an installed app gets the play URL
     * as shared text through a chooser, and a missing app is passed to AppUtils.openLink by
     * package id. The report code tells both which app and which branch was taken (14/16
     * installed, 13/15 missing). Id "3" sends the URL as viewable data through a chooser.
     */
    private void goOtherCastApp(ConnectableDevice device) {

        if (TextUtils.equals(APP_1, device.getId())
                || TextUtils.equals(APP_2, device.getId())
        ) {
            // The install check of the tapped package decides between sharing the URL directly and
            // opening a link for the package.
            if (AppChecker.isInstalled(DeviceCastActivity.this, device.getId())) {
                ReportUtil.reportCast("1", movieId, movieName, "4",
                        TextUtils.equals(APP_1, device.getId()) ?
                                "14" : "16", "1", "",
                        "", playUrl, "", "");

                // CastHelper is told about the hand-off before the chooser starts. In the id "3"
                // branch the call comes after startActivity, so it only runs if the launch did not
                // throw.
                CastHelper.onOtherAppCast(DeviceCastActivity.this);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage(device.getId());
                intent.putExtra(Intent.EXTRA_TEXT, playUrl);
                // NEW_TASK makes the receiving app open in its own task, not on top of this
                // activity's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType(StringUtil.decode(new byte[]{}, new byte[]{}));
                startActivity(Intent.createChooser(intent, StringUtil.decode(new byte[]{}, new byte[]{})));

            } else {
                ReportUtil.reportCast("1", movieId, movieName, "4",
                        TextUtils.equals(APP_1, device.getId()) ?
                                "13" : "15", "1", "",
                        "", playUrl, "", "");

                AppUtils.openLink(DeviceCastActivity.this, device.getId());
            }
        } else if (TextUtils.equals("3", device.getId())) {
            // Any exception from parsing the URL or starting the chooser is swallowed here. The
            // report has already been sent by then.
            try {
                ReportUtil.reportCast("1", movieId, movieName, "4", "17", "1", "",
                        "", playUrl, "", "");

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(playUrl);
                intent.setDataAndType(content_url, StringUtil.decode(new byte[]{}, new byte[]{}));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, StringUtil.decode(new byte[]{}, new byte[]{})));
                CastHelper.onOtherAppCast(DeviceCastActivity.this);
            } catch (Exception e) {

            }
        }

    }

    /**
     * Builds the list, installs the tap gating and starts discovery. Only datas is cleared, so
     * each call adds four more local entries to loaclDatas. It is meant to run once, from
     * onCreate.
     */
    private void initView() {
        datas.clear();
        checkWiFi();
        mDevicesAdapter = new DeviceListAdapter(DeviceCastActivity.this);
        // Every local entry uses IP "000" as the marker the click handler checks. Their display
        // names come from StringUtil text ids.
        ConnectableDevice ball = new ConnectableDevice();
        ball.setId("0");
        ball.setIpAddress("000");
        ball.setFriendlyName(StringUtil.getInstance().getText(1404));
        loaclDatas.add(ball);

        ConnectableDevice mx = new ConnectableDevice();
        mx.setId(APP_1);
        mx.setIpAddress("000");
        mx.setFriendlyName(StringUtil.getInstance().getText(1066));
        loaclDatas.add(mx);

        ConnectableDevice playit = new ConnectableDevice();
        playit.setId(APP_2);
        playit.setIpAddress("000");
        playit.setFriendlyName(StringUtil.getInstance().getText(1070));
        loaclDatas.add(playit);

        ConnectableDevice vlc = new ConnectableDevice();
        vlc.setId("3");
        vlc.setIpAddress("000");
        vlc.setFriendlyName(StringUtil.getInstance().getText(1077));
        loaclDatas.add(vlc);


        // Until discovery reports a device, the list shows only the local entries.
        datas.addAll(loaclDatas);

        mDevicesAdapter.setDatas(datas);
        mDeviceList.setAdapter(mDevicesAdapter);
        mDeviceList.setLayoutManager(new LinearLayoutManager(DeviceCastActivity.this, LinearLayoutManager.VERTICAL, false));
        mDevicesAdapter.notifyDataSetChanged();

        mDevicesAdapter.setItemClickLister(new DeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ConnectableDevice connectedDevices) {
                // Local entries are checked against the app cast count and real devices against
                // the device cast count, both against the same freeCastLimit. For example, with a
                // limit of 3 and a count of 3, PremiumActivity opens with 21 instead of casting.
                // VIP users skip both checks.
                if (TextUtils.equals("000", connectedDevices.getIpAddress())) {
                    if (UserSession.getInstance().isVip()) {
                        goOtherCastApp(connectedDevices);
                    } else {
                        if (AppConfig.getInstance().getAppCastCount() < AppConfig.getInstance().freeCastLimit) {
                            goOtherCastApp(connectedDevices);
                        } else {
                            PremiumActivity.startActivity(DeviceCastActivity.this.mContext, 21);
                        }
                    }
                } else {
                    // Stored before the gate, so the reports and a replay from onActivityResult
                    // target this device even when the premium page was shown.
                    myDevices = connectedDevices;
                    if (UserSession.getInstance().isVip()) {
                        startPlay();
                    } else {
                        if (AppConfig.getInstance().getDeviceCastCount() < AppConfig.getInstance().freeCastLimit) {
                            startPlay();
                        } else {
                            PremiumActivity.startActivity(DeviceCastActivity.this.mContext, 21);
                        }
                    }

                }
            }
        });
        // Pairing is off and service integration is on. The listener is added before start so no
        // early discovery callback is missed.
        mDiscoveryManager = DiscoveryManager.getInstance();
        mDiscoveryManager.registerDefaultDeviceTypes();
        mDiscoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.OFF);
        mDiscoveryManager.setServiceIntegration(true);
        mDiscoveryManager.addListener(discoveryManagerListener);
        DiscoveryManager.getInstance().start();
        // Starts the spinning icon. When the animation ends, startRefresh shows or hides the
        // empty-list notice.
        startRefresh();
    }

    /**
     * Each callback reposts its work with Util.runOnUI, so the lists, adapter and views are only
     * touched on the main thread.
     */
    private DiscoveryManagerListener discoveryManagerListener = new DiscoveryManagerListener() {
        @Override
        public void onDeviceAdded(DiscoveryManager discoveryManager, final ConnectableDevice newDevice) {
            // Reported once per callback, before any duplicate check, so repeated reports of one
            // device are each reported.
            ReportUtil.reportSearch("1", movieId, movieName, "1");
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    int position = -1;
                    // For ordering, a device with no friendly name falls back to its model name on
                    // either side of the comparison.
                    for (int i = 0; i < deviceList.size(); i++) {
                        ConnectableDevice device = deviceList.get(i);
                        String newClientID = newDevice.getFriendlyName();
                        String localClientID = device.getFriendlyName();

                        if (newClientID == null) {
                            newClientID = newDevice.getModelName();
                        }
                        if (localClientID == null) {
                            localClientID = device.getModelName();
                        }
                        // Same IP, friendly name and service id count as one device only while
                        // service integration is off. In that case the old entry is replaced and
                        // run returns without rebuilding datas. initView turns integration on, so
                        // this branch cannot match while that setting holds.
                        if (TextUtils.equals(device.getIpAddress(), newDevice.getIpAddress())
                                && TextUtils.equals(device.getFriendlyName(), newDevice.getFriendlyName())
                                && !discoveryManager.isServiceIntegrationEnabled() &&
                                TextUtils.equals(device.getServiceId(), newDevice.getServiceId())) {
                            deviceList.remove(device);
                            deviceList.add(newDevice);
                            return;
                        } else if (newClientID.compareToIgnoreCase(localClientID) < 0) {
                            deviceList.add(newDevice);
                            position = i;
                            break;
                        }

                    }
                    // Position stays -1 when the loop never broke out, and then the new device is
                    // appended at the end.
                    if (position == -1) {
                        deviceList.add(newDevice);
                    }

                    if (tv_no_device != null) {
                        tv_no_device.setVisibility(View.GONE);
                    }
                    // datas is rebuilt from scratch on each add, with discovered devices first and
                    // local entries after, and then the adapter is redrawn.
                    datas.clear();
                    datas.addAll(deviceList);
                    datas.addAll(loaclDatas);
                    mDevicesAdapter.setDatas(datas);
                    mDevicesAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onDeviceUpdated(DiscoveryManager discoveryManager, final ConnectableDevice device) {

            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // The list starts with exactly four local entries, so a size of 4 means no
                    // discovered device is listed and the empty notice is shown.
                    if (datas.size() == 4 && tv_no_device != null) {
                        tv_no_device.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public void onDeviceRemoved(DiscoveryManager discoveryManager, final ConnectableDevice device) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // Removed from both lists in place, without rebuilding datas from deviceList.
                    deviceList.remove(device);
                    datas.remove(device);
                    mDevicesAdapter.setDatas(datas);
                    mDevicesAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onDiscoveryFailed(DiscoveryManager DiscoveryManager, ServiceCommandError error) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // A discovery failure only shows the empty notice. Discovery is not restarted
                    // here.
                    if (tv_no_device != null)
                        tv_no_device.setVisibility(View.VISIBLE);
                }
            });
        }

    };

    /**
     * Spins the refresh icon once. When the animation ends, the two list sizes are compared: for
     * example, 5 entries in datas against 4 local entries means one device was found, so the
     * notice is hidden.
     */
    private void startRefresh() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.t4topics_scale);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (datas.size() > loaclDatas.size()) {
                    if (tv_no_device != null)
                        tv_no_device.setVisibility(View.GONE);
                } else {
                    if (tv_no_device != null)
                        tv_no_device.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivRefresh.startAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come before initView, because initView calls DiscoveryManager.getInstance.
        DiscoveryManager.init(getApplicationContext());
        mContext = this;
        // The extras are read before initView because the listeners and reports set up there use
        // these fields.
        playUrl = getIntent().getStringExtra(StringUtil.decode(new byte[]{}, new byte[]{}));
        movieId = getIntent().getStringExtra(StringUtil.decode(new byte[]{}, new byte[]{}));
        movieName = getIntent().getStringExtra(StringUtil.decode(new byte[]{}, new byte[]{}));
        initView();
        // Type 0 restores the bar for a device already casting from an earlier screen, read from
        // GlobalData.castDevice. The title is then asked from the device rather than taken from
        // movieName.
        setCastBarStatus(0, GlobalData.castDevice);
    }

    /**
     * Re-reads the Wi-Fi label and redraws the list. Discovery is not restarted.
     */
    private void refresh() {
        checkWiFi();
        if (mDevicesAdapter != null)
            mDevicesAdapter.notifyDataSetChanged();
    }


    /**
     * Shows and wires the control bar when the device has media control. Otherwise the bar is
     * hidden, and any exception while wiring also hides it. Type 0 asks the device for the media
     * title, while any other type shows movieName, the value startPlay uses with 1.
     */
    private void setCastBarStatus(int type, ConnectableDevice device) {
        try {
            // The old poll is cancelled first, so wiring a new device never leaves two loops
            // updating the same seek bar.
            if (runnable != null)
                handler.removeCallbacks(runnable);
            if (device != null && device.getCapability(MediaControl.class) != null &&
                device.getCapability(MediaControl.class).getMediaControl() != null) {
                ll_cast_bar.setVisibility(View.VISIBLE);
                if (type == 0) {
                    iv_play.setMyImageDrawable(12);
                    device.getCapability(MediaPlayer.class).getMediaPlayer().getMediaInfo(new MediaPlayer.MediaInfoListener() {
                        @Override
                        public void onSuccess(MediaInfo mediaInfo) {
                            tv_cast_m_title.setText(mediaInfo.getTitle());
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                        }
                    });
                } else {
                    tv_cast_m_title.setText(movieName);
                }
                iv_sound.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReportUtil.reportCast("2", movieId, movieName, "1", "9", "",
                                device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                        showChangeSoundPop(device, iv_sound);

                    }
                });

                // A single MediaControl instance is captured by every listener below, so all
                // controls act on this device even if myDevices changes later.
                final MediaControl mediaControl = device.getCapability(MediaControl.class).getMediaControl();
                seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        ReportUtil.reportCast("2", movieId, movieName, "1", "8", "",
                                device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                        // The seek bar's range and progress come in milliseconds from the poll, so
                        // progress is passed to seek unchanged.
                        mediaControl.seek(seekBar.getProgress(), new ResponseListener<Object>() {
                            @Override
                            public void onSuccess(Object object) {

                            }

                            @Override
                            public void onError(ServiceCommandError error) {
                            }

                        });
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {


                    }

                    @Override
                    public void onProgressChanged(SeekBar seek_bar, int progress, boolean fromUser) {

                        // Only drags by the user update the label here, because the poll sets the
                        // label itself. For example, progress 95000 becomes 95 seconds before
                        // formatting.
                        if (fromUser == true) {
                            String pos_time = DateTimeUtils.formatDurationLong(progress / 1000);
                            tv_pos_time.setText(pos_time);
                        }


                    }
                });
                iv_cast_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReportUtil.reportCast("2", movieId, movieName, "1", "10", "",
                                device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                        GlobalData.castDevice = null;
                        if (handler != null && runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                        mediaControl.stop(null);
                        ll_cast_bar.setVisibility(View.GONE);
                        CastHelper.onCastStopped(DeviceCastActivity.this);
                    }
                });
                iv_backward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A max of 0 means no duration has arrived from the poll yet, so the skip
                        // is refused with a tip.
                        if (seek_bar.getMax() == 0) {
                            ToastUtil.showTip(StringUtil.getInstance().getText(1266));
                            return;
                        }
                        ReportUtil.reportCast("2", movieId, movieName, "1", "6", "",
                                device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                        // Skips back 10 seconds in milliseconds: progress 45000 seeks to 35000.
                        int p = seek_bar.getProgress() - 1000 * 10;
                        mediaControl.seek(p, new ResponseListener<Object>() {
                            @Override
                            public void onSuccess(Object object) {

                            }

                            @Override
                            public void onError(ServiceCommandError error) {
                            }

                        });
                    }
                });


                iv_forward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (seek_bar.getMax() == 0) {
                            ToastUtil.showTip(StringUtil.getInstance().getText(1266));
                            return;
                        }
                        ReportUtil.reportCast("2", movieId, movieName, "1", "7", "",
                                device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                        // Skips forward 10 seconds: progress 45000 seeks to 55000. The upper bound
                        // is left to the device.
                        int p = seek_bar.getProgress() + 1000 * 10;
                        mediaControl.seek(p, new ResponseListener<Object>() {
                            @Override
                            public void onSuccess(Object object) {

                            }

                            @Override
                            public void onError(ServiceCommandError error) {
                            }

                        });
                    }
                });

                iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current state is fetched before toggling. Playing pauses and Paused
                        // resumes, and any other state does nothing. The icon ids match those the
                        // state subscription sets for the same states.
                        mediaControl.getPlayState(new MediaControl.PlayStateListener() {

                            @Override
                            public void onSuccess(PlayStateStatus playState) {
                                ReportUtil.reportCast("2", movieId, movieName, "1", "5", "",
                                        device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                                if (playState == MediaControl.PlayStateStatus.Playing) {
                                    mediaControl.pause(null);
                                     iv_play.setMyImageDrawable(12);
                                } else if (playState == MediaControl.PlayStateStatus.Paused) {
                                    mediaControl.play(null);
                                    iv_play.setMyImageDrawable(60);
                                }
                            }

                            @Override
                            public void onError(ServiceCommandError error) {

                            }
                        });


                    }
                });


                // A one-time query sets the icon right away. The subscription below keeps it in
                // step after that.
                mediaControl.getPlayState(new MediaControl.PlayStateListener() {

                    @Override
                    public void onSuccess(PlayStateStatus playState) {
                        if (playState == MediaControl.PlayStateStatus.Playing) {
                            iv_play.setMyImageDrawable(12);
                        } else if (playState == MediaControl.PlayStateStatus.Paused) {
                            iv_play.setMyImageDrawable(60);
                        }
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                    }
                });

                mediaControl.subscribePlayState(new MediaControl.PlayStateListener() {
                    @Override
                    public void onError(ServiceCommandError error) {
                    }

                    @Override
                    public void onSuccess(PlayStateStatus playstat) {
                        // On Finished, this does the same teardown as the close button except that
                        // no stop command is sent.
                        if (playstat == MediaControl.PlayStateStatus.Finished) {
                            if (handler != null && runnable != null) {
                                handler.removeCallbacks(runnable);
                            }
                            ll_cast_bar.setVisibility(View.GONE);
                            CastHelper.onCastStopped(DeviceCastActivity.this);
                            GlobalData.castDevice = null;
                        } else if (playstat == MediaControl.PlayStateStatus.Playing) {
                            iv_play.setMyImageDrawable(12);
                        } else if (playstat == MediaControl.PlayStateStatus.Paused) {
                            iv_play.setMyImageDrawable(60);
                        }
                    }
                });


                // Each run asks for position and duration and then reposts itself 500 ms later.
                // The two replies update the bar and labels independently of each other.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        mediaControl.getPosition(new MediaControl.PositionListener() {
                            @Override
                            public void onError(ServiceCommandError error) {
                            }

                            @Override
                            public void onSuccess(Long totalTime) {

                                // The position in milliseconds sets the progress, and dividing by
                                // 1000 gives the seconds shown in the label.
                                seek_bar.setProgress(totalTime.intValue());
                                String pos_time = DateTimeUtils.formatDurationLong(totalTime.intValue() / 1000);
                                tv_pos_time.setText(pos_time);
                            }
                        });

                        mediaControl.getDuration(new MediaControl.DurationListener() {
                            @Override
                            public void onError(ServiceCommandError error) {

                            }

                            @Override
                            public void onSuccess(Long duration) {
                                // Setting max from the duration is what lets the skip buttons
                                // work, since they refuse while max is 0.
                                seek_bar.setMax(duration.intValue());
                                String total_time = DateTimeUtils.formatDurationLong(duration.intValue() / 1000);
                                tv_total_time.setText(total_time);
                            }
                        });
                        handler.postDelayed(this, 500);
                    }

                };
                // The first poll runs right away instead of after 500 ms.
                handler.post(runnable);
            } else {
                ll_cast_bar.setVisibility(View.GONE);
            }
        } catch (Exception e) {

            ll_cast_bar.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m2eggnog_middle;
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Back finishes the activity. The logo and refresh views both report and then rerun the spin
     * and the label refresh. The report fields stay empty when no device has been picked yet.
     */
    @OnClick({R.id.dmaR, R.id.dAUJ, R.id.deNI})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deNI:
                finish();
                break;
            case R.id.dmaR:
            case R.id.dAUJ:
                String name = "", serviceType = "", modelName = "";
                if (myDevices != null) {
                    name = myDevices.getFriendlyName();
                    serviceType = myDevices.getConnectedServiceNames();
                    modelName = myDevices.getModelName();
                }
                ReportUtil.reportCast("2", movieId, movieName, "1", "1", "", name, "", playUrl, serviceType, modelName);
                startRefresh();
                refresh();
                break;
        }
    }

    @Override
    protected void setViewText() {
        iv_sound.setMyImageDrawable(363);
        iv_backward.setMyImageDrawable(266);
        iv_play.setMyImageDrawable(60);
        iv_forward.setMyImageDrawable(190);
        iv_cast_close.setMyImageDrawable(166);
        ivCastLogo.setMyImageDrawable(376);
        ivRefresh.setMyImageDrawable(328);
        tv_title.setText(StringUtil.getInstance().getText(977));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Wi-Fi label is re-read on each return, so a network change made while away is shown.
        refresh();
    }

    /**
     * Reports the failure with "message:code". When the lowercased service names equal a decoded
     * name, a dialog is shown; otherwise a toast shows the error message.
     */
    private void noticeCastFail(ServiceCommandError error) {
        String name = "", serviceType = "", modelName = "";
        if (myDevices != null) {
            name = myDevices.getFriendlyName();
            serviceType = myDevices.getConnectedServiceNames();
            modelName = myDevices.getModelName();
        }
        ReportUtil.reportCast("1", movieId, movieName, "1", "2", "2",
                name, error.getMessage() + ":" + error.getCode(), playUrl, serviceType, modelName);
        if (!TextUtils.isEmpty(serviceType) &&
            TextUtils.equals(serviceType.toLowerCase(), StringUtil.decode(new byte[]{}, new byte[]{}))) {
            showFireTVFailDialog();
        } else {
            ToastUtil.showMessage("play fail:" + error.getMessage());
        }
    }

    /**
     * Reports success with the picked device's details, shows a decoded toast and tells
     * CastHelper.
     */
    private void noticeCastSuccess() {
        String name = "", serviceType = "", modelName = "";
        if (myDevices != null) {
            name = myDevices.getFriendlyName();
            serviceType = myDevices.getConnectedServiceNames();
            modelName = myDevices.getModelName();
        }
        ReportUtil.reportCast("1", movieId, movieName, "1", "2", "1",
                name, "", playUrl, serviceType, modelName);
        ToastUtil.showMessage(StringUtil.decode(new byte[]{}, new byte[]{}));
        CastHelper.onCastSuccess(this);
    }

    /**
     * Does nothing without a picked device that has MediaPlayer. Title and description are both
     * movieName, and the MIME type is a decoded string. The global device and the cast bar are set
     * right after requesting playback, without waiting for the launch listener, and any exception
     * is swallowed.
     */
    private void startPlay() {
        try {
            if (myDevices != null && myDevices.getCapability(MediaPlayer.class) != null) {
                MediaInfo mediaInfo = new MediaInfo.Builder(playUrl, StringUtil.decode(new byte[]{}, new byte[]{}))
                        .setTitle(movieName)
                        .setDescription(movieName)
                        .build();
                myDevices.getCapability(MediaPlayer.class).playMedia(mediaInfo, false, new MediaPlayer.LaunchListener() {
                    @Override
                    public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                        noticeCastSuccess();
                    }

                    @Override
                    public void onError(final ServiceCommandError error) {
                        // Even after a launch error, the play state is checked. Any state other
                        // than Unknown or Idle counts as success, so a device that reports an
                        // error yet plays or pauses is treated as cast.
                        if (myDevices != null && myDevices.getMediaControl() != null) {
                            myDevices.getMediaControl().getPlayState(new MediaControl.PlayStateListener() {
                                @Override
                                public void onSuccess(PlayStateStatus playStateStatus) {
                                    if (playStateStatus == PlayStateStatus.Unknown ||
                                            playStateStatus == PlayStateStatus.Idle) {
                                        noticeCastFail(error);
                                    } else {
                                        noticeCastSuccess();
                                    }
                                }

                                @Override
                                public void onError(ServiceCommandError playStateError) {
                                    noticeCastFail(error);
                                }
                            });
                        } else {
                            noticeCastFail(error);
                        }
                    }
                });
                GlobalData.castDevice = myDevices;
                setCastBarStatus(1, myDevices);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens a volume popup above the anchor. It returns quietly without a device or without volume
     * control, and any exception is swallowed.
     */
    private void showChangeSoundPop(final ConnectableDevice device, View anchor) {
        try {
            if (device == null) return;
            if (device.getCapability(VolumeControl.class) == null) return;
            final VolumeControl volumeControl = device.getCapability(VolumeControl.class);
            View view = LayoutInflater.from(this).inflate(R.layout.u8platform_article, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable is set so the focusable popup can be dismissed by touching
            // outside it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // Measuring with unspecified specs gives the popup's natural size, which is needed to
            // place it before it is drawn.
            view.measure(0, 0);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            if (anchor.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape, the popup's right edge sits 40 px left of the anchor's center and
                // its bottom 40 px above the anchor. For example, an anchor at x 1000 and 80 wide
                // with a popup 300 wide gives x = 1000 + 40 - 300 - 40 = 700.
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - width - 40, location[1] - height - 40);
            } else {
                // In portrait, the popup is centered over the anchor. The same example gives x =
                // 1000 + 40 - 150 = 890.
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - width / 2,
                        location[1] - height - 40);
            }

            IconImageView ivSound = view.findViewById(R.id.dOdl);
            ivSound.setMyImageDrawable(363);
            SeekBar seekBar = view.findViewById(R.id.dHbv);
            // The range 0 to 100 maps to the device volume's 0 to 1. For example, a volume of 0.35
            // shows as 35.
            seekBar.setMax(100);
            volumeControl.getVolume(new VolumeControl.VolumeListener() {
                @Override
                public void onSuccess(Float volume) {
                    seekBar.setProgress((int) (volume * 100));
                }

                @Override
                public void onError(ServiceCommandError error) {

                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Every progress change sends a volume, including the setProgress from
                    // getVolume. For example, 35 sends 0.35f.
                    volumeControl.setVolume(progress / 100f, null);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popup's screen position was computed for the old layout, so it is dismissed on
        // rotation.
        if (popupWindow != null) popupWindow.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 256, while AppFlags.enabled is set, replays startPlay for the
        // stored device.
        if (requestCode == 256 && AppFlags.enabled) {
            isHaveShare = true;
            startPlay();

        }
    }

    /**
     * The content is set after show and setupViews. It highlights three texts inside a longer text
     * using the color ain.
     */
    private void showFireTVFailDialog() {
        TipsDialog dialog = new TipsDialog(this,
                StringUtil.getInstance().getText(1075),
                StringUtil.decode(new byte[]{}, new byte[]{}),
                "", new TipsDialog.Callback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        dialog.setupViews();
        dialog.setContent(SpanUtils.highlight(this.getResources().getColor(R.color.ain), StringDecoder.getInstance().getText(1033), new String[]{StringDecoder.getInstance().getText(1054), StringDecoder.getInstance().getText(1072), StringDecoder.getInstance().getText(1071)}));
    }

    /**
     * Teardown: stop the poll, disconnect the picked device, detach the listener, then stop and
     * destroy the discovery singleton.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        if (datas.size() == 0) {
            ReportUtil.reportSearch("2", movieId, movieName, "1");
        }
        if (myDevices != null) {
            myDevices.disconnect();
        }
        if (mDiscoveryManager != null) {
            mDiscoveryManager.removeListener(discoveryManagerListener);
        }
        DiscoveryManager.getInstance().stop();
        DiscoveryManager.destroy();
    }
}

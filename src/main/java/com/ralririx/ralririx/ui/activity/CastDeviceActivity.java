/*
 * Lists cast targets and controls playback on the one the user picks. The list shows network
 * devices found by Connect SDK discovery, followed by four fixed local entries that pass the play
 * URL to other apps. Tapping a network device casts playUrl through its MediaPlayer capability,
 * gated by VIP status or a free-cast count per mType, and then shows a control bar that polls
 * position and duration every 500 ms. The active device is also kept in StorageUtils.castDevice,
 * so a later onCreate can show the bar again for a cast that is still running. onCreate reads the
 * intent extras before initView starts discovery, and onDestroy stops and destroys the discovery
 * singleton.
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
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.share.AppFlags;
import com.ralririx.ralririx.share.AppInstallChecker;
import com.ralririx.ralririx.ui.adapter.DeviceAdapter;
import com.ralririx.ralririx.ui.dialogs.ConfirmDialog2;
import com.ralririx.ralririx.ui.dialogs.NoticeDialog;
import com.ralririx.ralririx.ui.dialogs.RetryDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.NetworkUtil;
import com.ralririx.ralririx.util.SpanUtils;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.DateTimeUtils;
import com.ralririx.ralririx.util.chromecast.CastHelper;

import java.util.ArrayList;
import java.util.List;

public class CastDeviceActivity extends BaseActivity {
    private static final String TAG = CastDeviceActivity.class.getSimpleName();

    /**
     * Ids of two fixed list entries; goOtherCastApp compares device ids against these and then
     * uses the id itself as the package name for the install check and for the share intent.
     */
    public static final String APP_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String APP_2 = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Views of the cast control bar; ll_cast_bar is only visible while a device with a media
     * control is active.
     */
    @BindView(R.id.davP)
    IconImageView iv_cast_close;
    @BindView(R.id.dgxZ)
    TextView tv_cast_m_title;
    @BindView(R.id.dBVI)
    TextView tv_pos_time;
    @BindView(R.id.dgef)
    TextView tv_total_time;

    @BindView(R.id.deKv)
    IconImageView iv_backward;
    @BindView(R.id.dIjd)
    IconImageView iv_play;
    @BindView(R.id.djUW)
    IconImageView iv_forward;
    @BindView(R.id.dqeF)
    IconImageView iv_sound;
    @BindView(R.id.deqF)
    SeekBar seek_bar;
    @BindView(R.id.dnjz)
    LinearLayout ll_cast_bar;

    /**
     * Views of the device-list screen; tv_no_device is shown or hidden by the discovery callbacks
     * and by the end of the refresh animation.
     */
    @BindView(R.id.dhmp)
    TextView tv_title;
    @BindView(R.id.diat)
    TextView tv_no_device;
    @BindView(R.id.dcYk)
    TextView tvWifiAddress;
    @BindView(R.id.dEzU)
    ImageView ivBack;
    @BindView(R.id.dBYm)
    TextView tvCastTitle;
    @BindView(R.id.dbak)
    IconImageView ivRefresh;
    @BindView(R.id.dJyp)
    RecyclerView mDeviceList;

    @BindView(R.id.dnSk)
    IconImageView ivCastLogo;

    /**
     * Set in onCreate and used when callbacks must open PremiumActivity.
     */
    private Activity mContext;
    // 接收传过来的播放链接
    private String playUrl;

    //电影ID
    private String movieId;

    //电影名称
    private String movieName;

    /**
     * Read from the intent with a default of 0 and passed to every cast-count lookup and
     * increment, so free-cast limits are counted separately for each value.
     */
    private int mType;

    // 设备管理类
    private com.connectsdk.discovery.DiscoveryManager mDiscoveryManager;

    private DeviceAdapter mDevicesAdapter;

    // 当前已经绑定的设备信息
    private ConnectableDevice myDevices;

    // 音量调节弹出窗口
    private PopupWindow popupWindow;

    /**
     * Runs the 500 ms position/duration poll; onDestroy and the close paths remove callbacks from
     * it.
     */
    private Handler handler = new Handler();

    /**
     * The current poll task. setCastBarStatus removes the previous one before creating a new one,
     * so only the newest chain keeps re-posting itself.
     */
    private Runnable runnable;

    /**
     * The list handed to the adapter: the discovered devices in sorted order, then the fixed
     * entries, so the fixed entries always come last.
     */
    List<ConnectableDevice> datas = new ArrayList<>();
    /**
     * Fixed entries with ip "000"; the click handler uses that ip to tell them apart from
     * discovered devices.
     */
    List<ConnectableDevice> loaclDatas = new ArrayList<>();

    /**
     * Retry state for onError3. The first onError3 sets it and schedules one automatic retry; the
     * next onError3 clears it and shows RetryDialog instead.
     */
    private boolean isStartAppType = false;

    private boolean isHaveShare;

    /**
     * Shows the Wi-Fi name, or a fallback text when the name is empty. If the name contains a
     * certain substring, the Wi-Fi IP is shown instead.
     */
    private void checkWiFi() {
        String currentAddress = NetworkUtil.getWifiName();
        if (TextUtils.isEmpty(currentAddress)) {
            tvWifiAddress.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            if (currentAddress.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                currentAddress = NetworkUtil.getWifiIp();
            tvWifiAddress.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + currentAddress);
        }
    }

    /**
     * Discovered devices kept in ascending case-insensitive order of display name, where the
     * display name falls back to the model name when the friendly name is null.
     */
    List<ConnectableDevice> deviceList = new ArrayList<>();
    /**
     * Every callback moves to the UI thread through Util.runOnUI, so the lists and views are only
     * changed on that thread.
     */
    private DiscoveryManagerListener discoveryManagerListener = new DiscoveryManagerListener() {
        @Override
        public void onDeviceAdded(final DiscoveryManager manager, final ConnectableDevice newDevice) {
            // 上报设备搜到
            EventReporter.reportDeviceSearch("1", movieId, movieName, "1");
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // Insertion sort by name. Example: list [Alpha, Delta], new Charlie. At i=0,
                    // Charlie vs Alpha is > 0, so the loop goes on. At i=1, Charlie vs Delta is <
                    // 0, so index=1 and the result is [Alpha, Charlie, Delta]. If no name sorts
                    // after the new one, index stays -1 and the device is appended.
                    int index = -1;
                    for (int i = 0; i < deviceList.size(); i++) {
                        ConnectableDevice device = deviceList.get(i);
                        String newFriendlyName = newDevice.getFriendlyName(), currentFriendlyName = device.getFriendlyName();

                        // The model-name fallbacks feed only the ordering test; the duplicate test
                        // below compares the raw friendly names.
                        if (newFriendlyName == null)
                            newFriendlyName = newDevice.getModelName();
                        if (currentFriendlyName == null)
                            currentFriendlyName = device.getModelName();

                        // Same ip, friendly name and service id counts as the same device, and the
                        // entry is swapped in place. The test also requires service integration to
                        // be off, which initView turns on before discovery starts, so the branch
                        // only applies if that setting changes. The return skips the rebuild of
                        // datas below.
                        if (TextUtils.equals(device.getIpAddress(), newDevice.getIpAddress()) &&
                                TextUtils.equals(device.getFriendlyName(), newDevice.getFriendlyName()) &&
                                !manager.isServiceIntegrationEnabled() &&
                                TextUtils.equals(device.getServiceId(), newDevice.getServiceId())) {
                            deviceList.remove(device);
                            deviceList.add(newDevice);
                            return;
                        }

                        if (newFriendlyName.compareToIgnoreCase(currentFriendlyName) < 0) {
                            index = i;
                            break;
                        }
                    }

                    if (index == -1)
                        deviceList.add(newDevice);
                    else
                        deviceList.add(index, newDevice);
                    // Any added device hides the no-device text.
                    if (null != tv_no_device) tv_no_device.setVisibility(View.GONE);
                    // datas is rebuilt from scratch instead of patched, which keeps the
                    // discovered-then-fixed order after every insertion.
                    datas.clear();
                    datas.addAll(deviceList);
                    datas.addAll(loaclDatas);
                    mDevicesAdapter.setDatas(datas);
                    mDevicesAdapter.notifyDataSetChanged();

                }
            });

        }

        @Override
        public void onDeviceUpdated(DiscoveryManager manager, final ConnectableDevice device) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // Four is the number of fixed entries initView adds, so the text appears only
                    // when no discovered device is in datas.
                    if (datas.size() == 4) {
                        if (null != tv_no_device)
                            tv_no_device.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public void onDeviceRemoved(DiscoveryManager manager, final ConnectableDevice device) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // Removal is by object equality, so the fixed entries are never affected.
                    // datas is patched directly here rather than rebuilt.
                    deviceList.remove(device);
                    datas.remove(device);
                    mDevicesAdapter.setDatas(datas);
                    mDevicesAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onDiscoveryFailed(DiscoveryManager manager, final ServiceCommandError error) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // A discovery failure shows the no-device text even if devices are already
                    // listed.
                    if (null != tv_no_device)
                        tv_no_device.setVisibility(View.VISIBLE);
                }
            });
        }
    };

    /**
     * Handles taps on the fixed entries. For APP_1 or APP_2, if that package is installed, the URL
     * is sent to it as ACTION_SEND text through a chooser and the external count goes up;
     * otherwise AppUtils.openLink gets the id. Id "3" opens the URL with ACTION_VIEW through a
     * chooser. Id "0" matches none of the branches, so nothing happens for it here.
     */
    private void goOtherCastApp(ConnectableDevice device) {
        if (TextUtils.equals(APP_1, device.getId()) || TextUtils.equals(APP_2, device.getId())) {
            if (AppInstallChecker.isAppInstalled(this, device.getId())) {
                // Event code 14 is reported for APP_1 and 16 for APP_2; the not-installed branch
                // uses 13 and 15.
                EventReporter.reportCast("1", movieId, movieName, "4", TextUtils.equals(APP_1, device.getId()) ? "14" : "16", "1", "", "", playUrl, "", "");
                CastHelper.addExternalCastCount(this, mType);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage(device.getId());
                intent.putExtra(Intent.EXTRA_TEXT, playUrl);
                // NEW_TASK lets the target start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                startActivity(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                EventReporter.reportCast("1", movieId, movieName, "4", TextUtils.equals(APP_1, device.getId()) ? "13" : "15", "1", "", "", playUrl, "", "");
                AppUtils.openLink(this, device.getId());
            }
        } else if (TextUtils.equals("3", device.getId())) {
            // Any exception from parsing or starting the chooser is swallowed. The count is only
            // incremented after startActivity returns, so a failed launch does not use up a free
            // cast.
            try {
                // 上报外部播放器控制成功
                EventReporter.reportCast("1", movieId, movieName, "4", "17", "1", "", "", playUrl, "", "");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(playUrl);
                intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, new byte[]{})));
                CastHelper.addExternalCastCount(this, mType);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs once from onCreate, in this order: adapter, fixed entries, list wiring, click gating,
     * discovery setup and start, then the refresh animation. The adapter has to exist before
     * discovery starts, because the add and remove callbacks use it.
     */
    private void initView() {
        datas.clear();
        checkWiFi();

        mDevicesAdapter = new DeviceAdapter(this);

        // All four fixed entries share ip "000", the marker the click handler tests. Their ids are
        // "0", APP_1, APP_2 and "3", which goOtherCastApp switches on.
        ConnectableDevice phones = new ConnectableDevice();
        phones.setId("0");
        phones.setIpAddress("000");
        phones.setFriendlyName(StringDecoder.getInstance().getString(1404));
        loaclDatas.add(phones);

        ConnectableDevice ttspp = new ConnectableDevice();
        ttspp.setId(APP_1);
        ttspp.setIpAddress("000");
        ttspp.setFriendlyName(StringDecoder.getInstance().getString(1066));
        loaclDatas.add(ttspp);

        ConnectableDevice mytf = new ConnectableDevice();
        mytf.setId(APP_2);
        mytf.setIpAddress("000");
        mytf.setFriendlyName(StringDecoder.getInstance().getString(1070));
        loaclDatas.add(mytf);

        ConnectableDevice otherPlayer = new ConnectableDevice();
        otherPlayer.setId("3");
        otherPlayer.setIpAddress("000");
        otherPlayer.setFriendlyName(StringDecoder.getInstance().getString(1077));
        loaclDatas.add(otherPlayer);

        datas.addAll(loaclDatas);
        mDevicesAdapter.setDatas(datas);
        mDeviceList.setAdapter(mDevicesAdapter);
        mDeviceList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mDevicesAdapter.notifyDataSetChanged();

        // Fixed entries are gated by the external cast count, and discovered devices by the device
        // cast count. Both use freeCastLimit unless the user is VIP. Example: limit 3 and count 3
        // gives 3 < 3, which is false, so PremiumActivity opens with 21 instead of casting.
        mDevicesAdapter.setItemClickLister(new DeviceAdapter.OnDeviceClickListener() {
            @Override
            public void onDeviceClick(final ConnectableDevice device) {
                if (TextUtils.equals("000", device.getIpAddress())) {
                    if (AppConfig.getInstance().isVip()) {
                        goOtherCastApp(device);
                    } else {
                        if (AppConfig.getInstance().getExternalCastCount(mType) < AppConfig.getInstance().freeCastLimit) {
                            goOtherCastApp(device);
                        } else {
                            PremiumActivity.startActivity(mContext, 21);
                        }
                    }
                } else {
                    // The selection is stored before the gate, so even when the limit redirects to
                    // PremiumActivity, onActivityResult can later cast to this device.
                    myDevices = device;
                    if (AppConfig.getInstance().isVip()) {
                        startPlay();
                    } else {
                        if (AppConfig.getInstance().getDeviceCastCount(mType) < AppConfig.getInstance().freeCastLimit) {
                            startPlay();
                        } else {
                            PremiumActivity.startActivity(mContext, 21);
                        }
                    }
                }
            }
        });

        // Get a reference to the singleton DiscoveryManager class
        mDiscoveryManager = DiscoveryManager.getInstance();

        // This will register default devices types, which can be discovered.
        mDiscoveryManager.registerDefaultDeviceTypes();

        // No user pairing will be required.
        mDiscoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.OFF);

        // Turning this on makes the duplicate-replacement branch in onDeviceAdded inapplicable.
        mDiscoveryManager.setServiceIntegration(true);

        // Set the DiscoveryManagerListener. This class will respond to messages from the DiscoveryManager,
        // such as onDeviceAdded, onDeviceRemoved, and onDiscoveryFailed.
        mDiscoveryManager.addListener(discoveryManagerListener);

        // Start the discovery process.
        DiscoveryManager.getInstance().start();

        // Only the refresh animation starts here. Discovery itself keeps running from the start
        // call above until onDestroy.
        startRefresh();
    }


    /**
     * Reports the failure with empty strings for the device fields when no device is chosen, plus
     * the error message joined to its code. A toast follows, unless the lower-cased connected
     * service names equal one specific name; in that case showFireTVFailDialog is shown instead.
     */
    private void noticeCastFail(ServiceCommandError error) {
        String friendlyName = myDevices != null ? myDevices.getFriendlyName() : "";
        String serviceNames = myDevices != null ? myDevices.getConnectedServiceNames() : "";
        String modelName = myDevices != null ? myDevices.getModelName() : "";

        // 上报投屏失败
        EventReporter.reportCast("1", movieId, movieName, "1", "2", "2", friendlyName, error.getMessage() + ":" + error.getCode(), playUrl, serviceNames, modelName);
        if (TextUtils.isEmpty(serviceNames) || !TextUtils.equals(serviceNames.toLowerCase(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ToastUtil.show("play fail:" + error.getMessage());
            return;
        }

        showFireTVFailDialog();
    }

    /**
     * Both listener methods are empty, so the buttons only close the dialog through
     * ConfirmDialog2's own handling. applyStyle and setContent run after show(). The body passes a
     * colour, a text and three strings to SpanUtils.highlight.
     */
    private void showFireTVFailDialog() {
        ConfirmDialog2 dialog = new ConfirmDialog2(this, StringDecoder.getInstance().getString(1075), StringDecoder.decode(new byte[]{}, new byte[]{}), "", new ConfirmDialog2.BindAccountDialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        dialog.applyStyle();
        dialog.setContent(SpanUtils.highlight(getResources().getColor(R.color.ajm), StringDecoder.getInstance().getString(1033), new String[]{StringDecoder.getInstance().getString(1054), StringDecoder.getInstance().getString(1072), StringDecoder.getInstance().getString(1071)}));
    }

    /**
     * Increments the per-mType device cast count that the click handler compares with
     * freeCastLimit, so each reported success uses up one free cast.
     */
    private void noticeCastSuccess() {
        String friendlyName = myDevices != null ? myDevices.getFriendlyName() : "";
        String serviceNames = myDevices != null ? myDevices.getConnectedServiceNames() : "";
        String modelName = myDevices != null ? myDevices.getModelName() : "";

        // 上报投屏成功
        EventReporter.reportCast("1", movieId, movieName, "1", "2", "1", friendlyName, "", playUrl, serviceNames, modelName);
        ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));

        CastHelper.addDeviceCastCount(this, mType);
    }

    /**
     * Does nothing without a chosen device that has a MediaPlayer capability. The MediaInfo type
     * string is the builder's second argument, and playMedia is called with looping off. The
     * result arrives asynchronously in the listener, while the code after the call runs at once.
     */
    private void startPlay() {
        try {
            if (myDevices != null && myDevices.getCapability(MediaPlayer.class) != null) {
                MediaInfo mediaInfo = new MediaInfo.Builder(playUrl, StringDecoder.decode(new byte[]{}, new byte[]{})).setTitle(movieName).setDescription(movieName).build();

                myDevices.getCapability(MediaPlayer.class).playMedia(mediaInfo, false, new MediaPlayer.LaunchListener() {
                    @Override
                    public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                        noticeCastSuccess();
                    }

                    @Override
                    public void onError2() {
                        // onError2 only shows NoticeDialog; it does not report or count anything.
                        new NoticeDialog(CastDeviceActivity.this).show();
                    }

                    @Override
                    public void onError3() {
                        // Trace: first onError3 sets the flag and retries after 3000 ms. If that
                        // retry also ends in onError3, the flag is cleared and RetryDialog
                        // appears. Pressing start calls startPlay with the flag cleared, so a
                        // further onError3 gets one more automatic retry.
                        if (!isStartAppType) {
                            isStartAppType = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startPlay();
                                }
                            }, 3000);
                        } else {
                            isStartAppType = false;
                            RetryDialog retryDialog = new RetryDialog(CastDeviceActivity.this, new RetryDialog.RetryListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onStart() {
                                    startPlay();
                                }
                            });
                            retryDialog.show();
                        }
                    }

                    @Override
                    public void onError(final ServiceCommandError error) {
                        // Without a media control the error is final. Otherwise the device's play
                        // state decides: any state other than Unknown or Idle, such as Playing or
                        // Paused, is reported as success despite the launch error.
                        if (myDevices == null || myDevices.getMediaControl() == null) {
                            noticeCastFail(error);
                            return;
                        }

                        // 播放报错时再查询播放状态，确认设备是否已在播放
                        myDevices.getMediaControl().getPlayState(new MediaControl.PlayStateListener() {
                            @Override
                            public void onSuccess(MediaControl.PlayStateStatus object) {
                                if ((object != MediaControl.PlayStateStatus.Unknown && object != MediaControl.PlayStateStatus.Idle)) {
                                    noticeCastSuccess();
                                } else {
                                    noticeCastFail(error);
                                }
                            }

                            @Override
                            public void onError(ServiceCommandError stateError) {
                                noticeCastFail(error);
                            }
                        });
                    }
                });
                // Stored and shown before any launch callback has arrived, so the bar appears even
                // if the launch later fails.
                StorageUtils.castDevice = myDevices;
                setCastBarStatus(1, myDevices);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Type 0 restores the bar for a stored device and reads the title back from the receiver; type
     * 1 follows a new cast and shows movieName. The click and seek handlers capture this device
     * and control, and the play state is read once and then subscribed to. The method ends by
     * starting the poll. Any exception hides the bar.
     */
    private void setCastBarStatus(int type, final ConnectableDevice device) {
        try {
            if (runnable != null)
                handler.removeCallbacks(runnable);

            // A device without a media control gets no bar, and the old poll was already removed
            // above.
            if (device == null || device.getCapability(MediaControl.class) == null || device.getCapability(MediaControl.class).getMediaControl() == null) {
                ll_cast_bar.setVisibility(View.GONE);
                return;
            }

            ll_cast_bar.setVisibility(View.VISIBLE);
            final MediaControl control = device.getCapability(MediaControl.class).getMediaControl();
            if (type == 0) {
                // Sets the same drawable id that the Playing state sets below.
                iv_play.setMyImageDrawable(12);
                // If the device has no MediaPlayer capability, the resulting exception is caught
                // at the end and the bar is hidden.
                device.getCapability(MediaPlayer.class).getMediaPlayer().getMediaInfo(new MediaPlayer.MediaInfoListener() {
                    @Override
                    public void onSuccess(MediaInfo object) {
                        tv_cast_m_title.setText(object.getTitle());
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                    }
                });
            } else
                tv_cast_m_title.setText(movieName);
            iv_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 上报点击了调节音量
                    EventReporter.reportCast("2", movieId, movieName, "1", "9", "", device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                    showChangeSoundPop(device, iv_sound);
                }
            });
            seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags update the label here; the poll sets progress and the label
                    // itself.
                    if (fromUser) {
                        // The bar holds milliseconds, so dividing by 1000 gives seconds. Example:
                        // progress 95000 is formatted from 95.
                        String timeStr = DateTimeUtils.formatDurationLong(progress / 1000);
                        tv_pos_time.setText(timeStr);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // 上报点击了拖动进度条
                    EventReporter.reportCast("2", movieId, movieName, "1", "8", "", device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                    // Seeks to the dropped position in milliseconds, the same unit the poll writes
                    // into the bar.
                    control.seek(seekBar.getProgress(), new ResponseListener<Object>() {
                        @Override
                        public void onSuccess(Object object) {
                        }

                        @Override
                        public void onError(ServiceCommandError error) {

                        }
                    });
                }
            });
            iv_cast_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 上报点击了结束投屏
                    EventReporter.reportCast("2", movieId, movieName, "1", "10", "", device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                    // Clears the stored device and stops the poll before stopping playback, so
                    // neither a later onCreate nor the poll touches the ended session.
                    StorageUtils.castDevice = null;
                    if (null != handler && null != runnable)
                        handler.removeCallbacks(runnable);
                    control.stop(null);
                    ll_cast_bar.setVisibility(View.GONE);
                    CastHelper.clearCastState(CastDeviceActivity.this);
                }
            });
            iv_backward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bar's max is only set by the poll's duration callback, so 0 means no
                    // duration has been received yet and seeking is refused with a toast.
                    if (seek_bar.getMax() == 0) {
                        ToastUtil.showShort(StringDecoder.getInstance().getString(1266));
                        return;
                    }
                    // 上报点击了快退
                    EventReporter.reportCast("2", movieId, movieName, "1", "6", "", device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                    // Seeks 10 s back from the bar's position with no lower clamp. Example: 25000
                    // becomes 15000, and 5000 becomes -5000.
                    int pos = seek_bar.getProgress() - 10000;
                    control.seek(pos, new ResponseListener<Object>() {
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
                public void onClick(View view) {
                    if (seek_bar.getMax() == 0) {
                        ToastUtil.showShort(StringDecoder.getInstance().getString(1266));
                        return;
                    }
                    // 上报点击了快进
                    EventReporter.reportCast("2", movieId, movieName, "1", "7", "", device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                    // Seeks 10 s forward with no clamp to the bar's max.
                    int pos = seek_bar.getProgress() + 10000;
                    control.seek(pos, new ResponseListener<Object>() {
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
                public void onClick(View view) {
                    // Reads the live state first, so the toggle follows the device and not the
                    // icon. Only Playing and Paused change anything, and nothing is reported if
                    // the query fails.
                    control.getPlayState(new MediaControl.PlayStateListener() {

                        @Override
                        public void onSuccess(MediaControl.PlayStateStatus object) {
                            // 上报点击了播放 / 暂停
                            EventReporter.reportCast("2", movieId, movieName, "1", "5", "", device.getFriendlyName(), "", playUrl, device.getConnectedServiceNames(), device.getModelName());
                            if (object == MediaControl.PlayStateStatus.Playing) {
                                control.pause(null);
                                iv_play.setMyImageDrawable(12);
                            } else if (object == MediaControl.PlayStateStatus.Paused) {
                                control.play(null);
                                iv_play.setMyImageDrawable(60);
                            }
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                        }
                    });

                }
            });

            // One-time sync of the icon with the current state; the subscription below keeps it
            // updated afterwards.
            control.getPlayState(new MediaControl.PlayStateListener() {
                @Override
                public void onSuccess(MediaControl.PlayStateStatus object) {
                    if (object == MediaControl.PlayStateStatus.Playing) {
                        iv_play.setMyImageDrawable(12);
                    } else if (object == MediaControl.PlayStateStatus.Paused) {
                        iv_play.setMyImageDrawable(60);
                    }
                }

                @Override
                public void onError(ServiceCommandError error) {

                }
            });

            // Finished clears the poll, the bar and the stored state like the close button does,
            // but sends no stop command.
            control.subscribePlayState(new MediaControl.PlayStateListener() {
                @Override
                public void onSuccess(MediaControl.PlayStateStatus object) {
                    if (object == MediaControl.PlayStateStatus.Finished) {
                        if (null != handler && null != runnable)
                            handler.removeCallbacks(runnable);
                        ll_cast_bar.setVisibility(View.GONE);
                        CastHelper.clearCastState(CastDeviceActivity.this);
                        StorageUtils.castDevice = null;
                    } else if (object == MediaControl.PlayStateStatus.Playing) {
                        iv_play.setMyImageDrawable(12);
                    } else if (object == MediaControl.PlayStateStatus.Paused) {
                        iv_play.setMyImageDrawable(60);
                    }

                }

                @Override
                public void onError(ServiceCommandError error) {

                }
            });

            // Each tick asks for the position and the duration, then re-posts itself after 500 ms
            // whether or not those calls succeed. The replies come back asynchronously, so a reply
            // may land after the next tick has started. intValue holds up to about 24.8 days in
            // milliseconds.
            runnable = new Runnable() {
                @Override
                public void run() {
                    control.getPosition(new MediaControl.PositionListener() {
                        @Override
                        public void onSuccess(Long object) {
                            seek_bar.setProgress(object.intValue());
                            String timeStr = DateTimeUtils.formatDurationLong(object.intValue() / 1000);
                            tv_pos_time.setText(timeStr);
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                        }
                    });

                    control.getDuration(new MediaControl.DurationListener() {
                        @Override
                        public void onSuccess(Long object) {
                            seek_bar.setMax(object.intValue());
                            String timeStr = DateTimeUtils.formatDurationLong(object.intValue() / 1000);
                            tv_total_time.setText(timeStr);
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                        }
                    });
                    // Re-posting through the handler field is what lets removeCallbacks(runnable)
                    // end the chain.
                    handler.postDelayed(this, 500);
                }
            };
            handler.post(runnable);

        } catch (Exception e) {
            ll_cast_bar.setVisibility(View.GONE);
        }
    }


    /**
     * Opens a volume popup above the anchor. Portrait centres it; landscape puts its right edge 40
     * px left of the anchor's centre. Example: anchor x=500, width 100, y=1000 and a popup
     * 200x150: portrait gives x=450, y=810, and landscape gives x=310, y=810.
     */
    private void showChangeSoundPop(final ConnectableDevice device, View anchor) {
        try {
            if (device == null || device.getCapability(VolumeControl.class) == null) {
                return;
            }
            final VolumeControl volumeControl = device.getCapability(VolumeControl.class);
            View contentView = LayoutInflater.from(this).inflate(R.layout.k4voice_setting, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // measure(0, 0) asks for the natural size with no limits, which is needed to place the
            // popup before it is shown.
            contentView.measure(0, 0);

            int popupWidth = contentView.getMeasuredWidth();
            int popupHeight = contentView.getMeasuredHeight();
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            if (anchor.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - popupWidth - 40, location[1] - popupHeight - 40);
            } else {
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight - 40);
            }


            IconImageView iv_sound = contentView.findViewById(R.id.dqeF);
            iv_sound.setMyImageDrawable(363);
            SeekBar sb_sound = contentView.findViewById(R.id.dinF);
            // The device volume is a float from 0 to 1 and the bar runs from 0 to 100. Example:
            // 0.35 shows as 35.
            sb_sound.setMax(100);
            volumeControl.getVolume(new VolumeControl.VolumeListener() {
                @Override
                public void onSuccess(Float volume) {
                    sb_sound.setProgress((int) (volume * 100));
                }

                @Override
                public void onError(ServiceCommandError error) {

                }
            });
            sb_sound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // No fromUser check is made, so the programmatic setProgress from getVolume
                    // also sends that value back to the device.
                    volumeControl.setVolume((float) progress / 100, null);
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

    /**
     * Spins the refresh icon with a linear interpolator. When the animation ends, the no-device
     * text is shown unless datas holds more entries than the fixed list, which means at least one
     * device was discovered.
     */
    private void startRefresh() {
        Animation operatingAnim = AnimationUtils.loadAnimation(CastDeviceActivity.this, R.anim.c2cellular_head);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (datas.size() > loaclDatas.size()) {
                    if (null != tv_no_device)
                        tv_no_device.setVisibility(View.GONE);
                } else {
                    if (null != tv_no_device)
                        tv_no_device.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivRefresh.startAnimation(operatingAnim);

    }

    /**
     * For request 256, when AppFlags.enabled is set, casting is retried to the device kept in
     * myDevices.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256) {
            if (AppFlags.enabled) {
                isHaveShare = true;
                startPlay();
            }
        }
    }

    /**
     * Back finishes the screen. The refresh icon and the logo both report event code 1, replay the
     * animation and refresh the Wi-Fi text and list.
     */
    @OnClick({R.id.dbak, R.id.dEzU, R.id.dnSk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dEzU:
                finish();
                break;
            case R.id.dbak:
            case R.id.dnSk:
                // 点击刷新按钮
                String friendlyName = myDevices != null ? myDevices.getFriendlyName() : "";
                String serviceNames = myDevices != null ? myDevices.getConnectedServiceNames() : "";
                String modelName = myDevices != null ? myDevices.getModelName() : "";
                EventReporter.reportCast("2", movieId, movieName, "1", "1", "", friendlyName, "", playUrl, serviceNames, modelName);
                startRefresh();
                refresh();
                break;
        }
    }

    /**
     * The popup's position was worked out for the old orientation, so it is dismissed instead of
     * being left misplaced.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come before initView, which calls DiscoveryManager.getInstance; onDestroy
        // destroys the singleton again.
        DiscoveryManager.init(getApplicationContext());

        mContext = this;
        playUrl = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        movieId = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        movieName = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mType = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // The extras are read first, because the listeners set up in initView report movieId and
        // movieName and cast playUrl.
        initView();

        // Shows the bar for a device stored by an earlier cast; a null stored device just hides
        // the bar.
        setCastBarStatus(0, StorageUtils.castDevice);
    }

    // 刷新网络信息和设备列表
    private void refresh() {
        // Only the Wi-Fi text and a redraw; discovery is not restarted.
        checkWiFi();
        if (null != mDevicesAdapter)
            mDevicesAdapter.notifyDataSetChanged();
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages also clears anything else posted to this handler, but only
        // when a poll was ever created.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        if (datas.size() == 0) {
            EventReporter.reportDeviceSearch("2", movieId, movieName, "1");

        }

        // Disconnects the device chosen on this screen; StorageUtils.castDevice is not cleared
        // here.
        if (myDevices != null) {
            myDevices.disconnect();
        }

        if (mDiscoveryManager != null) {
            mDiscoveryManager.removeListener(discoveryManagerListener);
        }

        // Stops and destroys the singleton, so the next onCreate starts from a fresh init.
        DiscoveryManager.getInstance().stop();
        DiscoveryManager.destroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }


    @Override
    protected void setViewText() {
        // Sets the starting drawables; iv_play begins with id 60, the one the Paused state sets.
        iv_sound.setMyImageDrawable(363);
        iv_backward.setMyImageDrawable(266);
        iv_play.setMyImageDrawable(60);
        iv_forward.setMyImageDrawable(190);
        iv_cast_close.setMyImageDrawable(166);
        ivCastLogo.setMyImageDrawable(376);
        ivRefresh.setMyImageDrawable(328);
        tv_title.setText(StringDecoder.getInstance().getString(977));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i2refresh_accurse;
    }
}

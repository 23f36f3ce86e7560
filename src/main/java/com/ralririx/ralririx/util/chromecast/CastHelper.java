package com.ralririx.ralririx.util.chromecast;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.ralririx.ralririx.base.BaseActivity2;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.util.StorageUtils;

import java.util.ArrayList;

/**
 * Casting state shared by the player, the home screen and the cast screen (also called ChromecastUtil): the cast
 * counters the free limits read, the device picked on the cast screen (StorageUtils.castDevice), and the Cast
 * controllers (the mini controller over a screen while a Cast session runs, the CastControlActivity).
 */
public class CastHelper {

    /** Plays the video on the TV picked on the cast screen, counted as one cast to a device. */
    public static void castVideo(final Activity activity, String url, String title, String movieId, String cover) {
        ConnectableDevice device = StorageUtils.castDevice;
        if (device == null || device.getCapability(MediaPlayer.class) == null) {
            return;
        }
        MediaInfo mediaInfo = new MediaInfo.Builder(url, "video/*").setTitle(title).setDescription(title).build();
        device.getCapability(MediaPlayer.class).playMedia(mediaInfo, false, new MediaPlayer.LaunchListener() {
            @Override
            public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                addDeviceCastCount(activity, 0);
            }

            @Override
            public void onError(ServiceCommandError error) {
            }
        });
    }

    /** One more video handed to a player app (type: the cast screen's entry type). */
    public static void addExternalCastCount(Context context, int type) {
        AppConfig.getInstance().addExternalCastCount(type);
    }

    /** One more video cast to a TV. */
    public static void addDeviceCastCount(Context context, int type) {
        AppConfig.getInstance().addDeviceCastCount(type);
    }

    /** The TV stopped playing: no device is casting any more. */
    public static void clearCastState(Context context) {
        StorageUtils.castDevice = null;
    }

    /** A Cast session started: the mini controller goes over the screen. */
    public static void showController(Context context, int type) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MiniControllerFragment) {
                return;
            }
        }
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MiniControllerFragment()).commitAllowingStateLoss();
    }

    /** The Cast session ended: the mini controller goes and the controller screen closes. */
    public static void onSessionEnded(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MiniControllerFragment) {
                    activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
        synchronized (BaseActivity2.mActivities) {
            for (Activity activity : new ArrayList<>(BaseActivity2.mActivities)) {
                if (activity instanceof CastControlActivity) {
                    activity.finish();
                }
            }
        }
    }
}

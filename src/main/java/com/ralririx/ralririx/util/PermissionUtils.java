/*
 * Maps a fixed list of dangerous permissions to index constants, checks them, and requests them
 * from an Activity or Fragment, routing the results to a PermissionCallback. A single-permission
 * request first shows a PermissionTipDialog. Both of its buttons launch the system prompt, using
 * the index as the request code. The host's onRequestPermissionsResult must forward to this
 * class's onRequestPermissionsResult. When the user refuses and the system will no longer show a
 * rationale, that path stores a preference flag and sends the user to the app's system settings
 * page. One static dialog reference is shared by all callers.
 */
package com.ralririx.ralririx.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.dialogs.PermissionTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtils {
    /**
     * Each INDEX_ value is the position of its permission in ALL_PERMISSIONS and is also used as
     * the request code, so these numbers and the array order must change together.
     */
    public static final int INDEX_GET_ACCOUNTS = 0;
    public static final int INDEX_READ_EXTERNAL_STORAGE = 1;
    public static final int INDEX_WRITE_EXTERNAL_STORAGE = 2;
    public static final int INDEX_RECORD_AUDIO = 3;
    public static final int INDEX_READ_PHONE_STATE = 4;
    public static final int INDEX_CAMERA = 5;
    public static final int INDEX_ACCESS_FINE_LOCATION = 6;
    public static final int INDEX_ACCESS_COARSE_LOCATION = 7;
    public static final int INDEX_RECEIVE_SMS = 8;
    public static final int INDEX_SEND_SMS = 9;

    /**
     * These values lie outside ALL_PERMISSIONS, so the bounds checks in isPermissionDenied and the
     * requestPermissionFrom methods reject them as indexes.
     */
    public static final int INDEX_10 = 10;
    public static final int INDEX_11 = 11;
    public static final int INDEX_12 = 12;

    public static final int INDEX_100 = 100;

    public static final String PERMISSION_GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String PERMISSION_RECEIVE_SMS = Manifest.permission.RECEIVE_SMS;
    public static final String PERMISSION_SEND_SMS = Manifest.permission.SEND_SMS;

    /**
     * Order matters: ALL_PERMISSIONS[INDEX_CAMERA], that is [5], must be CAMERA. Inserting or
     * reordering entries shifts every index that callers pass in.
     */
    public static final String[] ALL_PERMISSIONS = new String[]{
            PERMISSION_GET_ACCOUNTS,
            PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_RECORD_AUDIO,
            PERMISSION_READ_PHONE_STATE,
            PERMISSION_CAMERA,
            PERMISSION_ACCESS_FINE_LOCATION,
            PERMISSION_ACCESS_COARSE_LOCATION,
            PERMISSION_RECEIVE_SMS,
            PERMISSION_SEND_SMS,
    };

    // [WRITE_EXTERNAL_STORAGE,ACCESS_COARSE_LOCATION,READ_PHONE_STATE]
    public static final String[] STORAGE_LOCATION_PHONE_PERMISSIONS = new String[]{
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_ACCESS_COARSE_LOCATION,
            PERMISSION_READ_PHONE_STATE,
    };

    // [READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE]
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE,
    };

    //[CAMERA,RECORD_AUDIO]
    public static final String[] CAMERA_AUDIO_PERMISSIONS = new String[]{
            PERMISSION_CAMERA,
            PERMISSION_RECORD_AUDIO
    };

    //[CAMERA,WRITE_EXTERNAL_STORAGE]
    public static final String[] CAMERA_STORAGE_PERMISSIONS = new String[]{
            PERMISSION_CAMERA,
            PERMISSION_WRITE_EXTERNAL_STORAGE
    };

    /**
     * Holds at most one tip dialog across all requests. It is set when a dialog is built and reset
     * to null in both button handlers. While it is non-null, a later request only re-shows the
     * existing dialog, whose handler still asks for the permission captured when that dialog was
     * created.
     */
    private static PermissionTipDialog permissionDialog = null;

    private static final String EMPTY = "";

    /**
     * Has the permission.
     * <p>
     * 是否有权限.
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean hasPermission(Context context, String permission) {
        // PermissionChecker returns a value other than PERMISSION_GRANTED both for a plain denial
        // and for an app-op denial, so both give false here.
        return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
    }

    //检查权限是否关闭
    public static boolean isPermissionDenied(Activity activity, int index) {
        // A null activity or an index outside 0..9 returns false, meaning "not denied". A
        // RuntimeException from the check shows a toast and also returns false.
        if(activity==null) {
            return false;
        }
        if (index < 0 || index >= PermissionUtils.ALL_PERMISSIONS.length) {
            return false;
        }
        int state = -1;
        String permission= PermissionUtils.ALL_PERMISSIONS[index];
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                PermissionChecker.checkSelfPermission(activity, permission);

            state = PermissionChecker.checkSelfPermission(activity, permission);
        }catch (RuntimeException e){
            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Any state other than granted, including an app-op denial, counts as denied.
        if (state != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Records state 2 under PrefKeys.PERMISSION_STATE, then sends the user to the app-details
     * settings page. The text built from string 547 and the app name is passed to openAppSettings.
     */
    private static void showPermissionDeniedDialog(Activity activity, String msg) {
        SharedPrefs.putInt(activity, PrefKeys.PERMISSION_STATE, 2);
        openAppSettings(activity, StringFormatUtil.formatText(StringDecoder.getInstance().getText(547), ResUtils.getString(R.string.app_name)));
    }

    /**
     * An empty array calls back at once. Otherwise every permission is checked. If even one is
     * missing, the whole array is requested again through the fragment with the caller's
     * requestCode, and the answer arrives in the fragment's onRequestPermissionsResult, not here.
     * Example: with [CAMERA, RECORD_AUDIO] where only CAMERA is granted, both are requested. If
     * all are granted, the callback runs at once. A RuntimeException shows a toast and returns
     * with no callback.
     */
    public static void checkAndRequestPermissions(final Fragment fragment, final String[] permissions, final PermissionCallback callback, final int requestCode) {
        int state = -1;
        if (permissions.length > 0) {
            boolean permissionAllow = true;
            for (int i = 0; i < permissions.length; i++) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        PermissionChecker.checkSelfPermission(fragment.getActivity(), permissions[i]);
                    state = PermissionChecker.checkSelfPermission(fragment.getActivity(), permissions[i]);
                }catch (RuntimeException e){
                    Toast.makeText(fragment.getActivity(),"please open this permission", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (state != PackageManager.PERMISSION_GRANTED) {
                    permissionAllow = false;
                }
            }
            if (!permissionAllow) {
                fragment.requestPermissions(permissions, requestCode);
                return;
            } else {
                callback.onPermissionGranted(requestCode);
            }
        } else {
            callback.onPermissionGranted(requestCode);
        }
    }

    /**
     * Pairs permissions[i] with grantResults[i], so grantResults must be at least as long as
     * permissions. If nothing was denied, it reports the event (2, 1, 1) and calls back. If
     * anything was denied, it goes to the settings flow and does not call back.
     */
    private static void handlePermissionResults(Activity activity, int code, String[] permissions, int[] grantResults, PermissionCallback callback) {
        if(activity==null) {
            return;
        }
        Map<String, Integer> perms = new HashMap<>();
        List<String> deny = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deny.add(permissions[i]);
            }
        }
        if (deny.size() == 0) {
            EventReporter.reportVersion(2, 1, 1);
            callback.onPermissionGranted(code);
        } else {
            String msg = StringDecoder.getInstance().getText(375);
            showPermissionDeniedDialog(activity, msg);
        }
    }

    //申请权限
    public static void requestPermissionFromActivity(final Activity activity,final int index, final PermissionCallback callback) {
        if(activity==null) {
            return;
        }
        if (index < 0 || index >= PermissionUtils.ALL_PERMISSIONS.length) {
            return;
        }
        final String permission = PermissionUtils.ALL_PERMISSIONS[index];
        int state = -1;
        try {
            state = PermissionChecker.checkSelfPermission(activity, permission);
        }catch (RuntimeException e){
            Toast.makeText(activity,"please open this permission", Toast.LENGTH_SHORT).show();
            return;
        }
        if (state != PackageManager.PERMISSION_GRANTED) {
            if(permissionDialog==null){
                permissionDialog = new PermissionTipDialog(activity,StringDecoder.getInstance().getText(505),
                        new PermissionTipDialog.OnActionListener() {
                            @Override
                            public void onConfirm() {
                                permissionDialog = null;
                                String[] permissions = { permission };
                                ActivityCompat.requestPermissions(activity, permissions, index);
                            }
                            @Override
                            public void onCancel() {
                                permissionDialog = null;
                                String[] permissions = { permission };
                                ActivityCompat.requestPermissions(activity, permissions, index);
                            }
                        });
                permissionDialog.show();
            }else{
                if(!permissionDialog.isShowing()){
                    permissionDialog.show();
                }
            }
        } else {
            callback.onPermissionGranted(index);
        }
    }

    /**
     * Same flow as requestPermissionFromActivity, but the system prompt is launched through
     * Fragment.requestPermissions. The result therefore arrives at the fragment's
     * onRequestPermissionsResult with requestCode equal to index.
     */
    public static void requestPermissionFromFragment(final Fragment fragment,final int index, final PermissionCallback callback) {
        if(fragment==null) {
            return;
        }
        if (index < 0 || index >= PermissionUtils.ALL_PERMISSIONS.length) {
            return;
        }
        final String permission = PermissionUtils.ALL_PERMISSIONS[index];
        int state = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                PermissionChecker.checkSelfPermission(fragment.getActivity(), permission);
            state = PermissionChecker.checkSelfPermission(fragment.getActivity(), permission);
        }catch (RuntimeException e){
            Toast.makeText(fragment.getActivity(),"please open this permission", Toast.LENGTH_SHORT).show();
            return;
        }
        if (state != PackageManager.PERMISSION_GRANTED) {
            if(permissionDialog==null){
                permissionDialog = new PermissionTipDialog(fragment.getActivity(),StringDecoder.getInstance().getText(505),
                        new PermissionTipDialog.OnActionListener() {
                            @Override
                            public void onConfirm() {
                                permissionDialog = null;
                                String[] permissions = { permission };
                                fragment.requestPermissions(permissions, index);
                            }
                            @Override
                            public void onCancel() {
                                permissionDialog = null;
                                String[] permissions = { permission };
                                fragment.requestPermissions(permissions, index);
                            }
                        });
                permissionDialog.show();
            }else{
                if(!permissionDialog.isShowing()){
                    permissionDialog.show();
                }
            }
        } else {
            callback.onPermissionGranted(index);
        }
    }

    //申请权限完成后，处理权限申请结果
    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, PermissionCallback callback) {
        if(activity==null) {
            return;
        }
        if (permissions != null && permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
            handlePermissionResults(activity, requestCode, permissions, grantResults, callback);
        } else {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventReporter.reportVersion(2, 1, 1);
                callback.onPermissionGranted(requestCode);
            }else{
                EventReporter.reportVersion(2, 2, 1);
            }
        }
    }

    /**
     * Starts the system app-details screen for this package from the given Activity. The Uri
     * scheme is taken from StringDecoder.
     */
    private static void openAppSettings(final Activity activity, final String message) {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}),
                activity.getPackageName(), null));
        activity.startActivity(i);
    }

    /**
     * Runs only on a grant path, never on denial. requestCode is the permission index for the
     * single-permission methods, or the caller's own code for checkAndRequestPermissions and
     * onRequestPermissionsResult.
     */
    public interface PermissionCallback{
        void onPermissionGranted(int requestCode);
    }

}

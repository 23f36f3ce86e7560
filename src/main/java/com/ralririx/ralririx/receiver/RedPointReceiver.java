package com.ralririx.ralririx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralririx.ralririx.data.bean.PointBean;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.RxBus;

/**
 * The home screen's red dots: a broadcast with a count stores it (RED_POINT_COUNT) and tells the home screen
 * whether there is a dot to show. MainActivity2 registers it while it lives.
 */
public class RedPointReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.ralririx.ralririx.RED_POINT";

    @Override
    public void onReceive(Context context, Intent intent) {
        int count = intent.getIntExtra(EncodedStrings.RED_POINT_COUNT, 0);
        PreferenceUtils.putInt(context, EncodedStrings.RED_POINT_COUNT, count);
        PointBean point = new PointBean();
        point.hasPoint = count > 0;
        RxBus.getInstance().post(point);
    }
}

package com.ralririx.ralririx.ui.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.NotificationBean;
import com.ralririx.ralririx.ui.activity.MainActivity2;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.StringDecoder;

/**
 * Shows the push notifications PushMessagingService builds and reads a push message's data back from a Bundle.
 * A tap opens MainActivity2 with EXTRA_FCM_TYPE 1007 and the message under EXTRA_FCM_DATA.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "push";
    // the push data keys are hidden strings, as PushMessagingService reads them
    private static final String KEY_FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MNAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TTID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TTNAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TTEPS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CTYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_EID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_SID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_FB_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_FB_UPDATE_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_JOBID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static NotificationHelper instance;
    private final Context context;

    private NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    this.context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /** A title's notification: a new movie or episode, a link notice. */
    public void showNotification(NotificationBean bean, String type, String title) {
        String text = !TextUtils.isEmpty(bean.getMname()) ? bean.getMname() : bean.getTTname();
        if (!TextUtils.isEmpty(bean.getTTeps())) {
            text = text + " " + bean.getTTeps();
        }
        notify(bean, title, text);
    }

    /** The companion-app notice (push type 9). */
    public void showAppNotification(NotificationBean bean, String type) {
        notify(bean, bean.getmGtitle1(), bean.getmGtext1());
    }

    /** "Continue watching" for the newest unfinished play record (push types 1 and 2). */
    public void showResumeNotification(NotificationBean bean) {
        showNotification(bean, bean.getCtype(), bean.getPush_title());
    }

    private void notify(NotificationBean bean, String title, String text) {
        int id = Integer.parseInt(bean.getFb_Id());
        Intent intent = new Intent(context, MainActivity2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EncodedStrings.EXTRA_FCM_TYPE, 1007);
        intent.putExtra(EncodedStrings.EXTRA_FCM_DATA, bean);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.home_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }

    public void cancel(int id) {
        NotificationManagerCompat.from(context).cancel(id);
    }

    /** A push message's data as the system hands it over in an intent's extras. */
    public NotificationBean fromExtras(Bundle bundle) {
        NotificationBean bean = new NotificationBean();
        bean.setFlag(bundle.getString(KEY_FLAG));
        bean.setMid(bundle.getString(KEY_MID));
        bean.setMname(bundle.getString(KEY_MNAME));
        bean.setTTid(bundle.getString(KEY_TTID));
        bean.setTTname(bundle.getString(KEY_TTNAME));
        bean.setTTeps(bundle.getString(KEY_TTEPS));
        bean.setText(bundle.getString(KEY_TEXT));
        bean.setCtype(bundle.getString(KEY_CTYPE));
        bean.setUrl(bundle.getString(KEY_URL));
        bean.setEid(bundle.getString(KEY_EID));
        bean.setSid(bundle.getString(KEY_SID));
        bean.setFb_Id(bundle.getString(KEY_FB_ID));
        bean.setFb_update_time(bundle.getString(KEY_FB_UPDATE_TIME));
        bean.setJobid(bundle.getString(KEY_JOBID));
        return bean;
    }

    public NotificationBean parse(Bundle bundle) {
        return fromExtras(bundle);
    }
}

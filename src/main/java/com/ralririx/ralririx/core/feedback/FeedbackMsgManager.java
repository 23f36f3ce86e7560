package com.ralririx.ralririx.core.feedback;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.data.bean.FeedbackEntity;
import com.ralririx.ralririx.data.db.LiteOrmHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Finds, off the main thread, a feedback of the user's (the rows FeedbackFragment2 stores) that was answered after
 * it was sent (its update time is no longer its creation time) and has not been offered at this update time yet.
 */
public class FeedbackMsgManager {
    private static final FeedbackMsgManager INSTANCE = new FeedbackMsgManager();
    private static final String KEY_OFFERED = "feedback_msg_offered";

    public interface Listener {
        void onMessage(FeedbackEntity bean);
    }

    public static FeedbackMsgManager getInstance() {
        return INSTANCE;
    }

    public void checkUnread(final Listener listener) {
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());
                Set<String> offered = new HashSet<>(prefs.getStringSet(KEY_OFFERED, new HashSet<String>()));
                ArrayList<FeedbackEntity> list = LiteOrmHelper.getInstance().query(FeedbackEntity.class);
                for (FeedbackEntity bean : list) {
                    String mark = bean.feedbackId + "@" + bean.update_time;
                    if (!TextUtils.equals(bean.create_time, bean.update_time) && !offered.contains(mark)) {
                        offered.add(mark);
                        prefs.edit().putStringSet(KEY_OFFERED, offered).apply();
                        listener.onMessage(bean);
                        return;
                    }
                }
            }
        });
    }
}

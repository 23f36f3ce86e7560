package com.ralririx.ralririx.core.feedback;

import android.text.TextUtils;

import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.data.bean.FeedbackEntity;
import com.ralririx.ralririx.data.db.LiteOrmHelper;

import java.util.ArrayList;

/**
 * Finds, off the main thread, a feedback of the user's (the rows FeedbackFragment2 stores) that was answered after
 * it was sent: its update time is no longer its creation time.
 */
public class FeedbackMsgManager {
    private static final FeedbackMsgManager INSTANCE = new FeedbackMsgManager();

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
                ArrayList<FeedbackEntity> list = LiteOrmHelper.getInstance().query(FeedbackEntity.class);
                for (FeedbackEntity bean : list) {
                    if (!TextUtils.equals(bean.create_time, bean.update_time)) {
                        listener.onMessage(bean);
                        return;
                    }
                }
            }
        });
    }
}

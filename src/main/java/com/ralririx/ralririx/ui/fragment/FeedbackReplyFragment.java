/*
 * Lets the user type a reply to a feedback item and send it to the server. The reply id is taken
 * from the host activity's intent when the view is created. A click on the send view checks the
 * input, hides the keyboard and calls submitReply. submitReply shows a progress layout and sends
 * the request. On a 200 response with data, the returned update time is written into the stored
 * FeedbackEntity. Any success callback then posts an RxBus event and closes the activity, while a
 * failure only hides the progress.
 */
package com.ralririx.ralririx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.data.bean.ReplyResponse;
import com.ralririx.ralririx.data.bean.FeedbackEntity;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.AppContext;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;

public class FeedbackReplyFragment extends BaseFragment2{
    /**
     * Intent extra key under which the host activity passes the reply id; onViewCreated reads it
     * back with the same key.
     */
    public static final String FB_REPLY_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Stays null until onViewCreated, and onViewClicked refuses to submit while it is null or
     * empty.
     */
    String fbReplyId;
    @BindView(R.id.dEoD)
    EditText et_reply;
    @BindView(R.id.dMOC)
    LinearLayout ly_progress;

    @Override
    protected int getLayoutId() {
        return R.layout.w12crash_property;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id comes from the activity's intent, not from fragment arguments, so the host must
        // be started with FB_REPLY_ID.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            fbReplyId = intent.getStringExtra(FB_REPLY_ID);
        }
        et_reply.setHint(StringDecoder.getTextStore().getText(985));
    }

    @Override
    protected void lazyLoad() {

    }

    @OnClick(R.id.dbiZ)
    public void onViewClicked() {
        // Trimming makes input of only spaces count as empty, so it is never sent.
        String replyString = et_reply.getText().toString().trim();
        if (TextUtils.isEmpty(replyString)) {
            return;
        }
        if (TextUtils.isEmpty(fbReplyId)) {
            return;
        }
        AppContext.hideSoftInput(getActivity(), et_reply);
        submitReply(fbReplyId, replyString);
    }

    private void submitReply(String fbReplyId, final String reply_content) {
        ly_progress.setVisibility(View.VISIBLE);
        // A signed-out user is sent as uid "0"; the last two text arguments are always empty
        // strings here.
        ApiRequests.submitFiveFields(fbReplyId, reply_content,
                UserManager.getUser() == null ? "0" : UserManager.getUser().uid, "",
                "", new ApiCallback() {
            @Override
            public void onFailed(int code, String message) {
                hideProgress();
            }

            @Override
            public void onSuccess(int code, String message) {
                // Progress is hidden before parsing, so it goes away even when the body cannot be
                // parsed.
                hideProgress();
                ReplyResponse replyResponse = JsonParser.fromJson(message, ReplyResponse.class);
                if (replyResponse != null && replyResponse.status == 200) {
                    if (replyResponse.data != null)
                        updateDb(fbReplyId, replyResponse.data.update_time);
                }
                // Runs on every success callback, even when status is not 200 or parsing returned
                // null, so the screen closes whenever the request itself succeeded.
                RxBus.getDefault().post(EncodedStrings.encodedText128);
                getActivity().finish();
            }
        });
    }

    /**
     * Null check because the callback can arrive after unbind has set ly_progress to null.
     */
    private void hideProgress() {
        if (null != ly_progress) {
            ly_progress.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up FeedbackEntity rows matching reply_id and changes only the first one's update_time,
     * writing it back with ConflictAlgorithm.Replace; with no match nothing is written.
     */
    private void updateDb(String reply_id, String updateTime) {
        DataBase dataBase = LiteOrmHelper.getInstance();
        ArrayList<FeedbackEntity> entities = dataBase
                .query(QueryBuilder
                        .create(FeedbackEntity.class)
                        .whereIn("", reply_id));
        if (entities != null && entities.size() > 0) {
            FeedbackEntity reply = entities.get(0);
            reply.update_time = updateTime;
            dataBase.update(reply, ConflictAlgorithm.Replace);
        }
    }

}

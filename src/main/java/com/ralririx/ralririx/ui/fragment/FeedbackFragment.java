package com.ralririx.ralririx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.FeedbackEntity;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.ui.activity.ContainerPage;
import com.ralririx.ralririx.ui.activity.FragmentContainerActivity2;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The user's feedback (FragmentContainerActivity(2) pages FEEDBACK_LIST and FEEDBACK_DETAILS): what FeedbackFragment2
 * sent and stored, newest first, each with the time of the server's answer once there is one; a tap opens one.
 * Opened for one feedback (FB_DETAILS_ID, the id the reply box of FeedbackReplyFragment reads; an answer notice also
 * sets FB_DETAILS_UPDATE and the answer's time) it stores that time and shows the feedback above the reply box.
 */
public class FeedbackFragment extends FeedbackReplyFragment {
    public static final String FB_DETAILS_ID = FB_REPLY_ID;
    public static final String FB_DETAILS_UPDATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FB_DETAILS_UPDATE_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final ArrayList<FeedbackEntity> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private String detailsId;

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = getActivity().getIntent();
        detailsId = intent == null ? null : intent.getStringExtra(FB_DETAILS_ID);
        if (!TextUtils.isEmpty(detailsId) && intent.getBooleanExtra(FB_DETAILS_UPDATE, false)) {
            FeedbackEntity entity = find(detailsId);
            if (entity != null) {
                entity.update_time = intent.getStringExtra(FB_DETAILS_UPDATE_TIME);
                LiteOrmHelper.getInstance().update(entity, ConflictAlgorithm.Replace);
            }
        }
        view.findViewById(R.id.feedback_reply_bar).setVisibility(TextUtils.isEmpty(detailsId) ? View.GONE : View.VISIBLE);
        recyclerView = view.findViewById(R.id.feedback_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new Adapter());
        load();
    }

    private FeedbackEntity find(String id) {
        for (FeedbackEntity entity : LiteOrmHelper.getInstance().query(FeedbackEntity.class)) {
            if (TextUtils.equals(entity.feedbackId, id)) {
                return entity;
            }
        }
        return null;
    }

    private void load() {
        items.clear();
        if (TextUtils.isEmpty(detailsId)) {
            items.addAll(LiteOrmHelper.getInstance().query(FeedbackEntity.class));
            Collections.reverse(items);
        } else {
            FeedbackEntity entity = find(detailsId);
            if (entity != null) {
                items.add(entity);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof String && TextUtils.equals((String) o, EncodedStrings.encodedText128) && recyclerView != null) {
                            load();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final FeedbackEntity entity = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.feedback_content)).setText(entity.content);
            ((TextView) holder.itemView.findViewById(R.id.feedback_time)).setText(entity.create_time);
            TextView answer = holder.itemView.findViewById(R.id.feedback_answer);
            boolean answered = !TextUtils.isEmpty(entity.update_time) && !TextUtils.equals(entity.create_time, entity.update_time);
            answer.setVisibility(answered ? View.VISIBLE : View.GONE);
            answer.setText(entity.update_time);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(detailsId)) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), FragmentContainerActivity2.class);
                    intent.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_DETAILS.getValue());
                    intent.putExtra(FB_DETAILS_ID, entity.feedbackId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

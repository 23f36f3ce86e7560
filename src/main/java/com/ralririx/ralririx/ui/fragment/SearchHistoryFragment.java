/*
 * Builds a search panel with two parts: a flow layout of tags fetched from the server and a
 * vertical list of past search texts read from MovieDataManager. Both parts are set up in
 * onActivityCreated. Tag taps come back through onTagClick and are forwarded to the listener given
 * by setOnTagClickListener or setListener. History taps go to the OnSearchListener with type 2.
 * The clear button wipes the stored texts and rebuilds the history list from the now empty store.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.data.bean.SearchTextRecord;
import com.ralririx.ralririx.data.bean.TagListResponse;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.HistoryAdapter;
import com.ralririx.ralririx.ui.adapter.ItemClickListener;
import com.ralririx.ralririx.ui.adapter.TagAdapter;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.ToastUtils;
import com.ralririx.ralririx.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment implements TagAdapter.OnTagClickListener {
    @BindView(R.id.dESR)
    TagFlowLayout mTagsLayout;
    @BindView(R.id.dEfd)
    TextView mTvClear;
    @BindView(R.id.dcgz)
    TextView tv_trend;
    @BindView(R.id.ddyw)
    TextView tv_history;
    @BindView(R.id.dCVv)
    RecyclerView mRecyclerview;
    @BindView(R.id.dbNe)
    LinearLayout mLlHistory;
    private HistoryAdapter historyAdapter;
    /**
     * Newest-first copy of the stored search texts, rebuilt from scratch each time initHistory
     * runs.
     */
    ArrayList<String> historyLists;
    private TagAdapter.OnTagClickListener tagClickListener;
    private OnSearchListener listener;

    /**
     * Requests tag data and, on success, parses the body into TagListResponse. Nothing is shown if
     * parsing returns null or the data list is null. The fragment itself becomes the tags' click
     * listener, so taps arrive in onTagClick.
     */
    private void initData() {
        ApiRequests.fetchHomeData(new ApiCallback() {
            @Override
            public void onFailed(int code, String message) {
                loadFail(message);
            }

            @Override
            public void onSuccess(int code, String body) {
                TagListResponse response = JsonParser.fromJson(body, TagListResponse.class);
                if (response != null) {
                    List<TagListResponse.DataBean> data = response.data;
                    if (data != null) {
                        TagAdapter tagAdapter = new TagAdapter(data, getContext());
                        tagAdapter.setOnTagClickListener(SearchHistoryFragment.this);
                        mTagsLayout.setAdapter(tagAdapter);
                    }
                }
            }
        });


    }

    /**
     * Shows the failure message as a toast only while the fragment is attached to a context and
     * the message is non-empty.
     */
    private void loadFail(String message) {
        if (getContext() != null) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(getContext(), "" + message);
            }

        }
    }


    public static SearchHistoryFragment newInstance() {
        Bundle args = new Bundle();
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initHistory();
    }

    private void initHistory() {
        historyLists = new ArrayList<>();
        // Inserting each record at index 0 reverses the stored order, so stored [a, b, c] becomes
        // [c, b, a].
        for (SearchTextRecord record : MovieDataManager.getInstance().listSearchTexts()) {
            historyLists.add(0, record.getText());
        }
        // The whole history section is hidden when there is nothing to show, which also happens
        // right after clearing.
        mLlHistory.setVisibility(historyLists.isEmpty() ? View.GONE : View.VISIBLE);
        historyAdapter = new HistoryAdapter(getContext(), historyLists);
        historyAdapter.setListener(new ItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String word, View view) {
                if (listener != null) {
                    // Type 2 marks a tap that came from the history list; nothing happens if no
                    // OnSearchListener has been set.
                    listener.onTagClickListener(word, 2);
                }
            }
        });
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerview.setAdapter(historyAdapter);
        mTvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears storage first so the rebuild below reads an empty store, replaces the
                // adapter and hides the section.
                MovieDataManager.getInstance().clearSearchTexts();
                initHistory();
            }
        });
    }


    @Override
    public void onTagClick(String tag) {
        // Any exception thrown here is caught and dropped, including one from calling the delegate
        // before a listener has been set, so a tag tap never surfaces to the caller as an error.
        try {
            EventReporter.noopPairText("2", "" + tag);
            tagClickListener.onTagClick(tag);
            EventReporter.noopTripleText("4", "", "");
        } catch (Exception e) {
        }
    }

    public void setOnTagClickListener(TagAdapter.OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * An OnSearchListener is also a tag listener, so this one call routes both history taps and
     * tag taps to the same object.
     */
    public void setListener(OnSearchListener listener) {
        this.listener = listener;
        setOnTagClickListener(listener);
    }

    /**
     * Adds a typed callback to the plain tag callback; the history list calls it with type 2.
     */
    public interface OnSearchListener extends TagAdapter.OnTagClickListener {
        void onTagClickListener(String tag, int type);
    }

    @Override
    protected void setViewText() {
        // Labels are looked up from StringDecoder by numeric index.
        tv_trend.setText(StringDecoder.getInstance().getString(359));
        tv_history.setText(StringDecoder.getInstance().getString(284));
        mTvClear.setText(StringDecoder.getInstance().getString(424));
    }

    @Override
    protected void lazyLoad() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.r23stared_load;
    }


}

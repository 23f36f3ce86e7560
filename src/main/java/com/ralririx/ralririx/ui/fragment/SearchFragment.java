/*
 * Drives the search screen by swapping one child fragment inside container dLue: history when the
 * box is empty, trend or suggestions while text is typed, and results after a search. The search
 * box, the text view shown in its place and the back icon belong to the host activity, so they are
 * found through getActivity().findViewById in onViewCreated, and the box's text watcher decides
 * which child fragment is shown. Every search path, whether from the keyboard, a tag, a
 * suggestion, a history entry or a cached word, goes through gotoSearch. gotoSearch fills the box,
 * records the word and shows a new SearchResultFragment. search_text_type is static, so its last
 * value is shared by every instance.
 */
package com.ralririx.ralririx.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.module.ad.banner.BannerAdManager;
import com.ralririx.ralririx.module.ad.trigger.AdTriggerManager;
import com.ralririx.ralririx.base.BaseRxFragment;
import com.ralririx.ralririx.data.DataHolder;
import com.ralririx.ralririx.data.bean.BusEvent;
import com.ralririx.ralririx.data.bean.SearchSuggestBean;
import com.ralririx.ralririx.dservice.mservice.SearchHistoryManager;
import com.ralririx.ralririx.ui.activity.MainActivity;
import com.ralririx.ralririx.ui.activity.SearchActivity;
import com.ralririx.ralririx.ui.adapter.OnItemClickListener;
import com.ralririx.ralririx.ui.adapter.SearchTagAdapter;
import com.ralririx.ralririx.ui.widget.SearchEditText;
import com.ralririx.ralririx.util.PrefKeys;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.SearchWords;
import com.ralririx.ralririx.util.StatsUtil;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.ToastUtil;
import com.ralririx.ralririx.util.UiUtils;
import com.hdl.m3u8.e.b;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchFragment extends BaseRxFragment implements TextView.OnEditorActionListener, SearchTagAdapter.OnTagClickListener, SearchEditText.OnCancelClickListener, OnItemClickListener<SearchSuggestBean.GossipBean.ResultsBean>, SearchHistoryFragment.OnSearchListener {
    /**
     * Argument key shared by newInstance and onViewCreated; both must use this constant.
     */
    public static final String SEARCHWORD = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Entry type of the last search, passed to gotoSearch as enterType: 1 for typed, suggested or
     * cached words, 3 for tags, 4 when the hint is used.
     */
    public static int search_text_type = 0;
    SearchHistoryFragment historyFragment;
    SearchResultFragment resultFragment;
    SearchEditText mEtSearch;
    TextView mTvSearch;
    private LinearLayout ll_adcontainer;
    private Activity mActivity;
    SearchTrendFragment searchTendFragment;
    private String default_search_text;
    private int mSource;
    /**
     * Passed to StatsUtil on each cancel; the shown code never changes it from 0.
     */
    private int p_if_tags = 0;
    /**
     * Pre-incremented on each cancel tap, so the first report sends 1 and the second sends 2.
     */
    private int p_order = 0; //(int) 点击顺序

    private void addToHistory(String word) {
        SearchHistoryManager.getInstance().addHistory(word);
    }

    /**
     * Runs while the box has text; the isAdded check avoids calling getChildFragmentManager on a
     * fragment that is not attached, which throws IllegalStateException.
     */
    private void changeToHotword() {
        if (isAdded()) {
            // commitAllowingStateLoss lets the swap run even after the state has been saved, at
            // the cost of losing it if the activity is restored.
            getChildFragmentManager().beginTransaction().replace(R.id.dLue, searchTendFragment).commitAllowingStateLoss();
        }
        mEtSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);
        mEtSearch.requestFocus();

    }

    /**
     * Called only from onViewCreated, where the fragment is attached, so it skips the isAdded
     * check that the other swap methods use.
     */
    private void changeToNewSearch() {
        getChildFragmentManager().beginTransaction().replace(R.id.dLue, historyFragment).commitAllowingStateLoss();
        mEtSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);
        mEtSearch.requestFocus();
        // The keyboard is requested 500 ms later, giving the box time to take focus; the fragment
        // may have been detached by then, so the runnable checks again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || getActivity() == null) return;
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mEtSearch, 0);
            }
        }, 500);
    }

    /**
     * Shows history without touching focus or the keyboard; used when the text is cleared and by
     * the back icon.
     */
    private void changeToNewSearch2() {
        if (!isAdded()) return;
        getChildFragmentManager().beginTransaction().replace(R.id.dLue, historyFragment).commitAllowingStateLoss();
    }

    private void changeToshowEdit() {
        mEtSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);
        mEtSearch.requestFocus();
        if (isAdded()) {
            UiUtils.showKeyboard(getActivity(), mEtSearch);
        }
    }

    public static SearchFragment newInstance(String searchWord) {
        SearchFragment searchFragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCHWORD, searchWord);
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    /**
     * Central search path: it resolves the word, updates the box, records the word and commits a
     * new result fragment.
     */
    public void gotoSearch(String word, int enterType) {
        // Checks the raw word before the default text is substituted, so the broadcast to
        // MainActivity is sent even if the method later returns early.
        if (AdTriggerManager.getInstance().isTriggerWord(word) && isAdded()) {
            Intent intent = new Intent();
            intent.setAction(MainActivity.Refresh_UI);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            getActivity().sendBroadcast(intent);
        }
        // An empty word falls back to the default text from the intent; if that is empty too, a
        // toast is shown and nothing else changes.
        if (TextUtils.isEmpty(word)) {
            word = default_search_text;
        }
        if (TextUtils.isEmpty(word)) {
            ToastUtil.show(getContext(), UiUtils.getString(R.string.empty));
            return;
        }
        mEtSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);
        try {
            // setText fires the text watcher, which queues a swap to the trend fragment; the
            // result fragment is committed later, so its transaction runs last and is the one left
            // on screen.
            mEtSearch.setText(word + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEtSearch.setSelection(mEtSearch.length());
        if(isAdded()) {
            UiUtils.hideKeyboard(getActivity(), mEtSearch);
        }
        addToHistory(word);
        resultFragment = SearchResultFragment.newInstance(mSource, word);
        resultFragment.setEnterType(enterType);
        resultFragment.setFragment(this);
        getChildFragmentManager().beginTransaction().replace(R.id.dLue, resultFragment).commitAllowingStateLoss();
        // Built-in words still go to SearchHistoryManager and still show results, but they skip
        // the recent-search list below.
        if (SearchWords.builtInWords.contains(word)) return;
        // 最近搜索只保留前10条
        List<String> recentSearches = b.c(mActivity, PrefKeys.RECENT_SEARCHES);
        recentSearches.add(0, word);
        // The new word is inserted at index 0, and the list is cut to its first 10 entries; with
        // 10 saved words the list grows to 11, and subList(0, 10) drops the one at index 10.
        b.f(mActivity, PrefKeys.RECENT_SEARCHES, recentSearches.size() > 10 ? recentSearches.subList(0, 10) : recentSearches);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The stats call comes before clearing the box, and clearing the text then lets the watcher
     * switch back to history.
     */
    @Override
    public void onCancelClick() {
        StatsUtil.reportSearchClick(2, "", "", 0, 0, "", p_if_tags, ++p_order);
        mEtSearch.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f9gradient_resource;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String word = textView.getText().toString();
            if (TextUtils.isEmpty(word)) {
                word = textView.getHint().toString();
                search_text_type = 4;
                StatsUtil.reportSearch(1, mSource, word, 0, 4);
            } else {
                search_text_type = 1;
                StatsUtil.reportSearch(1, mSource, word, 0, 1);
            }
            gotoSearch(word, search_text_type);
            //保存的数据加了一个类型type
            DataHolder.getInstance().getSearchPoint(word).setType(1);
            return true;
        }
        return true;
    }

    @Override
    public void onResume() {
        // The banner is requested again on every resume, into the container found in
        // onViewCreated.
        super.onResume();
        if (getActivity() != null) {
            BannerAdManager.getInstance().showBanner(ll_adcontainer, getActivity());
        }
    }

    @Override
    public void onTagClick(String tag) {
        search_text_type = 3;
        gotoSearch(tag, search_text_type);
    }

    @Override
    public void onTagClickListener(String tag, int type) {
        gotoSearch(tag, type);
    }

    @Override
    protected void setViewText() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        mActivity = getActivity();
        // Source code from the launching intent, defaulting to 0; it decides below whether the
        // cached word is searched at once.
        mSource = getActivity().getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        default_search_text = mActivity.getIntent().getStringExtra(SearchActivity.DEFAULT_SEARCH_TEXT);
        ll_adcontainer = view.findViewById(R.id.dLab);

        historyFragment = SearchHistoryFragment.newInstance();
        historyFragment.setListener(this);

        searchTendFragment = SearchTrendFragment.getInstance();
        searchTendFragment.setListener(this);

        // These views live in the host activity's layout, not in this fragment's, so they are
        // looked up through the activity.
        mEtSearch = getActivity().findViewById(R.id.dkVq);
        mTvSearch = getActivity().findViewById(R.id.daoq);
        LinearLayout ll_search = getActivity().findViewById(R.id.dBEi);


        mEtSearch.setClearDrawableBound(0, 0, 45, 45);
        mEtSearch.setOnCancelClickListener(this);
        mEtSearch.setOnEditorActionListener(this);
        mEtSearch.setListener(searchTendFragment);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any non-empty text shows the trend fragment, and empty text goes back to history, so
            // programmatic setText calls switch fragments too.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    changeToHotword();
                } else {
                    changeToNewSearch2();
                }
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToshowEdit();
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToshowEdit();
            }
        });
        // Back icon: it finishes the activity from history or when no child fragment exists,
        // otherwise it returns to history instead of leaving.
        ImageView iv = getActivity().findViewById(R.id.daiv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                if (fragments == null || fragments.size() <= 0) {
                    getActivity().finish();
                } else if (fragments.get(0) instanceof SearchHistoryFragment) {
                    getActivity().finish();
                } else {
                    changeToNewSearch2();
                }
            }
        });
        if (default_search_text != null && default_search_text.length() > 0) {
            mEtSearch.setHint(default_search_text);
        }
        if (getArguments() != null) {
            String cacheSearch = getArguments().getString(SEARCHWORD);
            // For sources 0, 5, 7 and 10 the cached word only becomes the hint; for any other
            // source a non-empty cached word is searched at once.
            if (mSource != 0 && mSource != 7 && mSource != 5 && mSource != 10) {
                if (!TextUtils.isEmpty(cacheSearch)) {
                    // The box is made non-focusable so the automatic search does not raise the
                    // keyboard; the click listener below restores focusability.
                    mEtSearch.setFocusable(false);
                    search_text_type = 1;
                    gotoSearch(cacheSearch, 1);
                } else {
                    changeToNewSearch();
                }
            } else {
                changeToNewSearch();
                mEtSearch.setHint(cacheSearch);
            }
        }

        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtSearch.setFocusable(true);
                mEtSearch.setFocusableInTouchMode(true);
                mEtSearch.requestFocus();
                UiUtils.showKeyboard(getActivity(), mEtSearch);
            }
        });
    }

    /**
     * Safe to call before onViewCreated, because ll_adcontainer is null until then and the call
     * does nothing.
     */
    public void setAdtimeType(int visibility) {
        if (ll_adcontainer != null) {
            ll_adcontainer.setVisibility(visibility);
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread because changeToshowEdit changes views; any event
        // other than SWITCH_TO_SEARCH is ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        if (obj.equals(BusEvent.SWITCH_TO_SEARCH)) {
                            changeToshowEdit();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onItemClick(int position, SearchSuggestBean.GossipBean.ResultsBean resultsBean, View view) {
        // Suggestions without a key are ignored, so no stats are reported and no search runs.
        if (resultsBean == null || resultsBean.getKey() == null)
            return;
        StatsUtil.reportSearch(9, mSource, resultsBean.getKey(), 0, 1);
        search_text_type = 1;
        gotoSearch(resultsBean.getKey(), search_text_type);
    }
}

/*
 * Shows a topic board as a collapsing header with a cover image above swipeable tabs. onCreate
 * reads ids from the launching intent, wires back, search and retry, and calls loadData, which
 * requests the board by id1 and id2; on a usable response the cover is loaded and initTabView
 * builds one TopicTabFragment per config entry, preselecting the entry whose id equals id1. The
 * static tabName and tabId track the selected tab for event reports and are reset on destroy.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.BoardConfig;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.ui.adapter.TabPagerAdapter;
import com.ralririx.ralririx.ui.fragment.TopicTabFragment;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.StringDecoder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TopicDetailActivity extends BaseActivity {
    /**
     * frags and titles are parallel lists handed to the pager adapter; entry i of one belongs with
     * entry i of the other.
     */
    private ArrayList<Fragment> frags;
    private List<String> titles;
    @BindView(R.id.dcsp)
    ImageView iv_big_cover;
    @BindView(R.id.dEzU)
    ImageView iv_back;
    @BindView(R.id.dCxi)
    ImageView iv_search;
    @BindView(R.id.disS)
    TextView tv_bar_title;
    @BindView(R.id.dhuJ)
    TabLayout mTabLayout;
    @BindView(R.id.dKKB)
    ViewPager mViewPager;
    @BindView(R.id.diGM)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.dEpd)
    FrameLayout fl_loading;
    @BindView(R.id.dMOC)
    LinearLayout ly_progress;
    @BindView(R.id.dFPE)
    Button btn_retry;
    /**
     * id1 and id2 come from the intent in onCreate and are sent with the board request; id1 also
     * picks the preselected tab.
     */
    String id1;
    String id2;
    String source;
    /**
     * Static, so they are shared by every instance of this activity; onDestroy resets both to
     * empty strings.
     */
    public static String tabName;
    public static String tabId;

    public String getId1() {
        return this.id1;
    }

    public TopicDetailActivity() {
        this.frags = new ArrayList<Fragment>();
        this.titles = new ArrayList<String>();
    }

    /**
     * For each config entry it adds a title and a fragment: the entry whose id equals id1 gets
     * id2, the already loaded movie data and a true flag, while the others get an empty id2, no
     * data and a true flag only at position 0.
     */
    private void initTabView(final List<BoardConfig.ConfBean> confs, final ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data) {
        // Stays 0 when no entry matches id1; if several match, the last wins. Example: entry ids
        // a, b, c with id1 = b give index 1, so tab b opens first and holds the preloaded data.
        int index = 0;
        if (confs != null && confs.size() > 0) {
            for (int i = 0; i < confs.size(); ++i) {
                this.titles.add(confs.get(i).getTitle());
                if (TextUtils.equals(this.id1, confs.get(i).getId())) {
                    this.frags.add(TopicTabFragment.newInstance(this.source, confs.get(i).getTitle(), this.id1, this.id2, true, data, confs.get(i).getSub()));
                    index = i;
                } else {
                    this.frags.add(TopicTabFragment.newInstance(this.source, confs.get(i).getTitle(), confs.get(i).getId(), "", i == 0, null, confs.get(i).getSub()));
                }
            }
        }
        final TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager(), this.frags, this.titles);
        for (int j = 0; j < this.titles.size(); ++j) {
            this.mTabLayout.addTab(this.mTabLayout.newTab().setText(this.titles.get(j)));
        }
        this.mTabLayout.setupWithViewPager(this.mViewPager);
        // The limit equals the tab count, so once created every page stays alive and swiping back
        // does not rebuild its fragment.
        this.mViewPager.setOffscreenPageLimit(this.titles.size());
        this.mViewPager.setAdapter(adapter);
        // The size check covers null or empty confs, where index is 0 and there is no entry to
        // take a name from.
        if (confs != null && confs.size() > index) {
            TopicDetailActivity.tabName = confs.get(index).getTitle();
            TopicDetailActivity.tabId = confs.get(index).getId();
        }
        this.mViewPager.setCurrentItem(index);
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // The shared tab fields are updated before reporting; any exception, such as
                // get(0) on an entry with an empty sub list, is swallowed after those fields may
                // already have changed.
                try {
                    if (confs != null && confs.size() >= position) {
                        TopicDetailActivity.tabName = confs.get(position).getTitle();
                        TopicDetailActivity.tabId = confs.get(position).getId();
                        EventReporter.logMultiTextRecord("1", TopicDetailActivity.tabId, TopicDetailActivity.tabName, confs.get(position).getSub().get(0).getSid(), confs.get(position).getSub().get(0).getTitle(), "", 1);
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
    }

    private void loadData() {
        ApiRequests.requestApi231(this.id1, this.id2, new ApiCallback() {
            @Override
            public void onFailed(final int code, final String error) {
                TopicDetailActivity.this.fl_loading.setVisibility(View.VISIBLE);
                TopicDetailActivity.this.ly_progress.setVisibility(View.GONE);
                TopicDetailActivity.this.btn_retry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(final int code, final String response) {
                final BoardConfig config = JsonParser.fromJson(response, BoardConfig.class);
                // All three parts must be present; otherwise nothing changes and the loading frame
                // keeps its current state.
                if (config != null && config.getData() != null && config.getConf() != null) {
                    TopicDetailActivity.this.fl_loading.setVisibility(View.GONE);
                    ImageLoader.loadImage(TopicDetailActivity.this, TopicDetailActivity.this.iv_big_cover, config.getBgcover(), R.drawable.n20execution_keywords);
                    TopicDetailActivity.this.initTabView(config.getConf(), config.getData());
                }
            }
        });
        this.mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                // fraction runs from 0 when fully expanded to 1 when fully collapsed; an offset of
                // -100 with a scroll range of 400 gives 0.25, so the cover fades to alpha 0.75
                // while the bar title rises to 0.25.
                final float fraction = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                TopicDetailActivity.this.iv_big_cover.setAlpha(1.0f - fraction);
                TopicDetailActivity.this.tv_bar_title.setAlpha(fraction);
            }
        });
    }

    /**
     * All three values travel as extras keyed by StringDecoder results; onCreate reads id1, id2
     * and source through the same decoder, so the keys on both sides must stay in step.
     */
    public static void startActivity(final Context context, final String tabId, final String source1, final String source2) {
        final Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), source1);
        intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), source2);
        intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), tabId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.o22pompous_cancel;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.id1 = this.getIntent().getStringExtra(StringDecoder.decode(new byte[0], new byte[0]));
        this.id2 = this.getIntent().getStringExtra(StringDecoder.decode(new byte[0], new byte[0]));
        this.source = this.getIntent().getStringExtra(StringDecoder.decode(new byte[0], new byte[0]));
        this.iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                TopicDetailActivity.this.onBackPressed();
            }
        });
        this.iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Reports the currently selected tab from the shared static fields before opening
                // the list screen.
                EventReporter.logMultiTextRecord("4", TopicDetailActivity.tabId, TopicDetailActivity.tabName, "", "", "", 1);
                ActivityLauncher.openListById(TopicDetailActivity.this, 11);
            }
        });
        this.btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                TopicDetailActivity.this.loadData();
            }
        });
        this.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared tab fields so a later report does not carry this instance's last tab.
        TopicDetailActivity.tabName = "";
        TopicDetailActivity.tabId = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Quick controls are shown on every resume; the bus subscription below hides them again on
        // either of two messages.
        this.showQuickControlsView();
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(final Object object) {
                // Only String events equal to one of the two encoded constants react; every other
                // event is ignored.
                if (object instanceof String && TextUtils.equals((String) object, EncodedStrings.encodedText191)) {
                    TopicDetailActivity.this.hideQuickControlsView();
                } else if (object instanceof String && TextUtils.equals((String) object, EncodedStrings.encodedText193)) {
                    TopicDetailActivity.this.hideQuickControlsView();
                }
            }
        }).subscribe(RxBus.defaultObserver());
    }
}

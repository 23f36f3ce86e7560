/*
 * Shows the detail page of a single banner entry that arrives as a serialized HomeBannerBean
 * extra: icon, name, description, an install button and a horizontal image carousel with a page
 * indicator. onCreate reads the extras, reports a start event and then calls initView, which wires
 * the listeners, fills the views and starts the auto-advance loop. The install button and every
 * carousel item click report an event and open the same link built from the bean. A touch listener
 * and the timeLoop runnable share the isRecyclerScroll flag, so auto-advance waits while the user
 * drags.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.HomeBannerBean;
import com.ralririx.ralririx.ui.adapter.BannerAdapter;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.view.BannerLayoutManager;
import com.ralririx.ralririx.view.PageIndicatorView;

public class AppDetailActivity extends BaseActivity {
    @BindView(R.id.dJvn)
    RecyclerView recy;
    @BindView(R.id.dEzU)
    IconImageView iv_back;
    @BindView(R.id.dCYV)
    IconImageView iv_icon;
    @BindView(R.id.dGmI)
    TextView tv_desc;
    @BindView(R.id.dbsD)
    TextView tv_app_name;
    @BindView(R.id.dqCG)
    TextView tv_install;
    @BindView(R.id.dpXm)
    PageIndicatorView view_point;
    private BannerAdapter madapter;
    /**
     * Banner entry read from the intent in onCreate; every text, the icon, the link and the
     * carousel images come from it, so it must be set before initView runs.
     */
    private HomeBannerBean beanData;
    private BannerLayoutManager linearLayoutManager;
    private String mSource;
    private String game_name = "";
    private String mType;

    /**
     * Written by the touch listener and read by each timeLoop run; true from a down or move event
     * until the next up event.
     */
    private boolean isRecyclerScroll = false;

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u19policy_container;
    }

    private void initView() {
        //返回按钮
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //安装
        tv_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Event code 1 marks a click on the install button; the carousel click below
                // reports 2 with the same source and type.
                EventReporter.reportLogin(1, mSource, mType);
                //点击跳转相应url
                if (beanData != null && !TextUtils.isEmpty(beanData.link1)) {
                    // A missing cId becomes an empty string before it is passed to
                    // createInviteLink.
                    String cId = TextUtils.isEmpty(beanData.cId) ? "" : beanData.cId;
                    StorageUtils.openUrl(AppDetailActivity.this, AppUtils.createInviteLink(beanData.link1, beanData.app_name, cId));
                }
            }
        });
        //设置重点数量
        view_point.setDateSize(beanData.bgcovers.size());
        //设置数据
        tv_install.setText(beanData.text3);
        tv_desc.setText(beanData.text1);
        tv_app_name.setText(beanData.text2);
        ImageLoader.load(AppDetailActivity.this, iv_icon, beanData.icon1, R.drawable.g16manage_tooltip);
        //设置Adapter
        madapter = new BannerAdapter(AppDetailActivity.this);
        madapter.setDatas(beanData.bgcovers);
        madapter.setClickList(new BannerAdapter.OnItemClickListener() {
            @Override
            public void click() {
                EventReporter.reportLogin(2,mSource,mType);
                //点击跳转相应url
                if (beanData != null && !TextUtils.isEmpty(beanData.link1)) {
                    String cId = TextUtils.isEmpty(beanData.cId) ? "" : beanData.cId;
                    StorageUtils.openUrl(AppDetailActivity.this, AppUtils.createInviteLink(beanData.link1, beanData.app_name, cId));
                }
            }
        });
        // Forced to horizontal so the covers page side by side; the scroll listener and timeLoop
        // both read this manager's first visible position.
        linearLayoutManager = new BannerLayoutManager(AppDetailActivity.this, 0);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recy.setLayoutManager(linearLayoutManager);
        recy.setAdapter(madapter);
        //设置监听
        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //更新指示点
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // The modulo keeps the selected dot inside the cover count: with 3 covers, first
                // visible position 7 selects dot 1.
                view_point.setSelectNum(position % beanData.bgcovers.size());
            }
        });
        recy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //手动滑动时暂停自动滚动
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    isRecyclerScroll = true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    isRecyclerScroll = false;
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // by hand.
                return false;
            }
        });
        //定时跳转
        timeLoop();
    }

    /**
     * Puts the source, the bean and the position as a decimal string under keys decoded at run
     * time; onCreate reads the extras back through the same decoder.
     */
    public static void startMyActivity(Context context, HomeBannerBean homeBannerBean, String from, int currentPosition) {
        Intent intent = new Intent(context, AppDetailActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), homeBannerBean);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), currentPosition + "");
        context.startActivity(intent);
    }


    /**
     * Posts a runnable after 3000 ms through a new Handler on the calling thread's looper, and
     * each run posts again, so one call starts one chain of runs. A run during a drag only
     * reschedules; otherwise it scrolls one item ahead and reschedules.
     */
    private void timeLoop() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //当手动滑动自动停止
                if (isRecyclerScroll) {
                    timeLoop();
                    return;
                }
                // Returning here without posting again is what ends the chain once the activity is
                // finishing or destroyed.
                if (isFinishing() || isDestroyed()) return;
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // Advances from the first visible item: if item 4 is first visible, the list
                // smooth-scrolls to item 5.
                recy.smoothScrollToPosition(position + 1);
                timeLoop();
            }
        }, 3000);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSource = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        game_name = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mType = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The bean is read before initView, which needs it to fill the views and size the
        // indicator.
        beanData = (HomeBannerBean) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reported once per creation, before the views are filled.
        EventReporter.reportPlayStart(mSource, mType, game_name);
        initView();
    }

    /**
     * Same as the four-argument starter, plus one more extra carrying the game name.
     */
    public static void startMyActivity(Context context, HomeBannerBean homeBannerBean, String from, int currentPosition, String game_name) {
        Intent intent = new Intent(context, AppDetailActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), homeBannerBean);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), currentPosition + "");
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), game_name);
        context.startActivity(intent);
    }
}

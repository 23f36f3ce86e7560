/*
 * Hosts a BrowserFragment under a header that has a title, a back button, a play icon, a music
 * button and a red dot. The static startActivity overloads pack a source, title, content id and
 * show type into the launching intent. onCreate then runs initView, which reads the title and show
 * type back, wires the buttons and places the fragment in the layout. A back key release goes to
 * the fragment instead of the default handling, and events from RxBus on the main thread can turn
 * the red dot on.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.PointBean;
import com.ralririx.ralririx.data.event.MessageEvent;
import com.ralririx.ralririx.data.event.CommentRefreshEvent;
import com.ralririx.ralririx.ui.fragment.BrowserFragment;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ActivityLauncher;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PlayerActivity2 extends BaseActivity {
    @BindView(R.id.dktQ)
    public TextView tv_title;
    @BindView(R.id.dEzU)
    public ImageView iv_back;
    @BindView(R.id.dKxR)
    public ImageView iv_icon_play;
    @BindView(R.id.dcBJ)
    public ImageView my_music;
    @BindView(R.id.dGDC)
    public LinearLayout ly_header_all;
    /**
     * Created in initView, so onKeyUp depends on onCreate having run before any key event reaches
     * this screen.
     */
    private BrowserFragment fragment;
    @BindView(R.id.dETy)
    public TextView red_point;


    private void initView() {
        // The title and show type come from intent extras whose keys StringDecoder produces; a
        // missing int extra reads as 0, which keeps the play icon visible.
        String str_title = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int showTitle = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // A null or empty title leaves the header text as the layout defines it.
        if (!TextUtils.isEmpty(str_title)) {
            tv_title.setText(str_title);
        }
        my_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a type page through ActivityLauncher with the fixed arguments 102 and 1.
                ActivityLauncher.openTypePage(PlayerActivity2.this, 102, 1);
            }
        });
        // Only a show type of exactly 1 hides the play icon; the same value is passed to the
        // fragment below.
        if (showTitle == 1) {
            iv_icon_play.setVisibility(View.GONE);
        }

        fragment = BrowserFragment.newInstance(showTitle);
        // Called on the new fragment before the transaction below attaches it.
        fragment.setWebviewonResume();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.dfYG, fragment);
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the cost of the change not surviving a restore.
        ft.commitAllowingStateLoss();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each overload builds an explicit intent for this screen and adds only the extras it is
     * given; initView treats a title it cannot find as no title and a show type it cannot find as
     * 0.
     */
    public static void startActivity(Context context, String source) {
        Intent intent = new Intent(context, PlayerActivity2.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String source, String title) {
        Intent intent = new Intent(context, PlayerActivity2.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String source, String title, String contentId) {
        Intent intent = new Intent(context, PlayerActivity2.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), contentId);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        context.startActivity(intent);
    }

    /**
     * Only this overload stores an int extra; initView reads the show type with getIntExtra, which
     * returns its default for an extra of another type.
     */
    public static void startActivity(Context context, String source, String title, int showType, String contentId) {
        Intent intent = new Intent(context, PlayerActivity2.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), contentId);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), showType);
        context.startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs after super.onCreate, since it uses the bound view fields and the fragment
        // container.
        initView();
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g13first_mode;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back key release is consumed and handed to the fragment's getCanGoBack, so this screen
        // does not close through the default back handling; every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.getCanGoBack();
            return true;
        } else
            return super.onKeyUp(keyCode, event);
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread so the red dot can be changed directly; this
        // handler only ever shows the dot and never hides it, and RxBus.defaultHandler is passed
        // to subscribe.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof MessageEvent) {
                    // message events are ignored here
                } else if (event instanceof CommentRefreshEvent) {
                    CommentRefreshEvent cEvent = (CommentRefreshEvent) event;
                    // A comment refresh event shows the dot only when its count is positive; a
                    // count of zero or below leaves the dot as it is.
                    if (cEvent.mCount > 0) {
                        red_point.setVisibility(View.VISIBLE);
                    }

                } else if (event.equals(EncodedStrings.encodedText47)) {
                    // Reached for an event that equals the EncodedStrings constant, compared by
                    // calling equals on the event itself.
                    red_point.setVisibility(View.VISIBLE);
                } else if (event instanceof PointBean) {
                    PointBean pEvent = (PointBean) event;
                    // A PointBean shows the dot only when it reports a point; otherwise the dot
                    // keeps its current state.
                    if (pEvent.isHasPoint()) {
                        red_point.setVisibility(View.VISIBLE);
                    }
                }
            }
        }).subscribe(RxBus.defaultHandler());
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}

/*
 * Runs a matching game in which a fruit image falls down the screen on a repeating 1.5 s animation
 * while the player taps fruit buttons to choose the fruit shown at the top. Both images carry an
 * integer tag from 0 to 3 that indexes the same four drawables, and the two tags are compared each
 * time a fall ends. A match adds a point and drops a new random fruit. A mismatch adds the round's
 * score to a stored total for the mode, opens GameResultActivity and closes this screen.
 */
package com.ralririx.ralririx.ui.x.m401;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.util.ActivityUtil;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.Locale;
import java.util.Random;

public class FruitGameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Preference keys for the running totals of the 2-, 3- and 4-fruit modes. ScoreActivity reads
     * these same keys to show the totals.
     */
    public static String GAME2_401 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static String GAME3_401 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static String GAME4_401 = StringDecoder.decode(new byte[]{},new byte[]{});

    @BindView(R.id.dEzU)
    ImageView iv_back;
    @BindView(R.id.dKyM)
    RelativeLayout ly_all_view;
    @BindView(R.id.dIBa)
    ImageView tv_fru_1;
    @BindView(R.id.dIAx)
    ImageView tv_fru_2;
    @BindView(R.id.dIAu)
    ImageView tv_fru_3;
    @BindView(R.id.dAqk)
    ImageView tv_fru_4;
    @BindView(R.id.ddBN)
    ImageView tv_fru_top;
    @BindView(R.id.dKUn)
    ImageView tv_fru_down;

    /**
     * fruitCount is the mode from the intent and bounds the random fruit index. score counts
     * matches in the current round only.
     */
    private int fruitCount,score=0;

    private void initView(){
        // Picks one of two backgrounds by comparing the lower-cased language code with a fixed
        // string.
        if(TextUtils.equals(com.ralririx.ralririx.util.AppUtils.getLanguageCode().toLowerCase(Locale.ROOT),"")){
            ly_all_view.setBackgroundResource(R.drawable.p9crosses_head);
        }else {
            ly_all_view.setBackgroundResource(R.drawable.i5declined_keywords);
        }
        // Gives tv_fru_top an Integer tag before the first fall ends, because onAnimationEnd casts
        // that tag.
        tv_fru_top.setImageDrawable(AppContext.getDrawable(R.drawable.k15checked_period));
        tv_fru_top.setTag(0);
        tv_fru_1.setOnClickListener(this);
        tv_fru_2.setOnClickListener(this);
        tv_fru_3.setOnClickListener(this);
        tv_fru_4.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // Hides buttons whose index can never fall in this mode. With 2 fruits only indices 0 and
        // 1 are drawn, so buttons 3 and 4 are hidden. Any other mode keeps all four buttons.
        switch (fruitCount){
            case 2:
                tv_fru_3.setVisibility(View.GONE);
                tv_fru_4.setVisibility(View.GONE);
                break;
            case 3:
                tv_fru_4.setVisibility(View.GONE);
                break;
        }
        startGame();
    }

    private void startGame(){
        // For example, a screen height of 2000 minus a dp2px result of 600 gives a 1400 px drop,
        // covered in 1500 ms at constant speed.
        float fallDistance =  ScreenUtil2.getScreenHeight(this)- ScreenUtil2.dp2px(this,200f);
        // Index 0 matches the initial selection, so the first drop scores unless the player picks
        // another fruit first.
        tv_fru_down.setTag(0);
       // One animator serves the whole round. The end listener restarts it, and each start runs
       // translationY again from 0.
       final ObjectAnimator animator = ObjectAnimator.ofFloat(tv_fru_down, "translationY", 0,fallDistance);
        animator.setDuration(1500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the screen is leaving, for example after back, this stops the animator
                // being restarted, a total being written or the result screen opening.
                if (isFinishing() || isDestroyed()) return;
                // Falling fruit matches the selected one: score it and drop a new random fruit
                if(((int)tv_fru_down.getTag())==((int)tv_fru_top.getTag())){
                    score++;
                    Random random=new Random();
                    // Gives 0 to fruitCount-1, so with 3 fruits only the first three drawables
                    // fall. With the default of 1 it is always 0.
                    int nextFruit = random.nextInt(fruitCount);
                    tv_fru_down.setTag(nextFruit);
                    // This index-to-drawable mapping must match onClick, or a fruit that looks the
                    // same would compare unequal.
                    switch (nextFruit){
                        case 0:
                            tv_fru_down.setImageDrawable(AppContext.getDrawable(R.drawable.k15checked_period));
                            break;
                        case 1:
                            tv_fru_down.setImageDrawable(AppContext.getDrawable(R.drawable.j7final_more));
                            break;
                        case 2:
                            tv_fru_down.setImageDrawable(AppContext.getDrawable(R.drawable.z1windings_head));
                            break;
                        case 3:
                            tv_fru_down.setImageDrawable(AppContext.getDrawable(R.drawable.g17creative_danser));
                            break;
                    }
                    animator.start();
                }else {
                    // Game over: add this round's score to the stored total for the mode
                    int total=0;
                    // For example, a stored 7 plus a round score of 3 writes 10. A fruitCount
                    // outside 2 to 4 writes nothing and reports a total of 0.
                    switch (fruitCount){
                        case 2:
                            total = PreferenceUtils.getInt2(AppContext.getContext(),GAME2_401,0);
                            total = score+ total;
                            PreferenceUtils.putInt2(AppContext.getContext(),GAME2_401,total);
                            break;
                        case 3:
                            total = PreferenceUtils.getInt2(AppContext.getContext(),GAME3_401,0);
                            total = score+ total;
                            PreferenceUtils.putInt2(AppContext.getContext(),GAME3_401,total);
                            break;
                        case 4:
                            total = PreferenceUtils.getInt2(AppContext.getContext(),GAME4_401,0);
                            total = score+ total;
                            PreferenceUtils.putInt2(AppContext.getContext(),GAME4_401,total);
                            break;
                    }
                    // finish() follows, so back does not return to an ended game.
                    GameResultActivity.strtMyActivity(FruitGameActivity.this,fruitCount,score,total);
                    finish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * type becomes the fruit count that onCreate reads under the key decoded from the same
     * arguments.
     */
    public static void startMyActivity(Context context,int type){
        Intent intent = new Intent(context,FruitGameActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f17added_link;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * A fruit button sets the top image and its tag, so the next end-of-fall comparison uses the
     * latest pick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dIBa:
                tv_fru_top.setImageDrawable(AppContext.getDrawable(R.drawable.k15checked_period));
                tv_fru_top.setTag(0);
                break;
            case R.id.dIAx:
                tv_fru_top.setImageDrawable(AppContext.getDrawable(R.drawable.j7final_more));
                tv_fru_top.setTag(1);
                break;
            case R.id.dIAu:
                tv_fru_top.setImageDrawable(AppContext.getDrawable(R.drawable.z1windings_head));
                tv_fru_top.setTag(2);
                break;
            case R.id.dAqk:
                tv_fru_top.setImageDrawable(AppContext.getDrawable(R.drawable.g17creative_danser));
                tv_fru_top.setTag(3);
                break;
            case R.id.dEzU:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.setup(this);
        // This must be read before initView, which depends on it. Without the extra the mode is 1.
        fruitCount = getIntent().getIntExtra(StringDecoder.decode(new byte[]{},new byte[]{}),1);
        initView();
    }
}

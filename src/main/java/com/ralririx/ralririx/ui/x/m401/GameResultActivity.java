package com.ralririx.ralririx.ui.x.m401;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.util.ActivityUtil;

/** The end of a round: this round's score and the stored total for the mode. */
public class GameResultActivity extends BaseActivity {

    private static final String EXTRA_SCORE = "score";
    private static final String EXTRA_TOTAL = "total";

    private ImageView iv_back;
    private TextView tv_score;
    private TextView tv_total;

    public static void strtMyActivity(Context context, int type, int score, int total) {
        Intent intent = new Intent(context, GameResultActivity.class);
        intent.putExtra(EXTRA_SCORE, score);
        intent.putExtra(EXTRA_TOTAL, total);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_result;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.setup(this);
        iv_back = findViewById(R.id.dEzU);
        tv_score = findViewById(R.id.tv_game_score);
        tv_total = findViewById(R.id.tv_game_total);
        tv_score.setText(String.valueOf(getIntent().getIntExtra(EXTRA_SCORE, 0)));
        tv_total.setText(String.valueOf(getIntent().getIntExtra(EXTRA_TOTAL, 0)));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

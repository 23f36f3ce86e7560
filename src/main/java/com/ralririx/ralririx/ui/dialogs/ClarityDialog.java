package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * HD/SD choice of the player: shows the copies the movie has and marks the one playing
 * (state 1 SD, 2 HD); choosing the other one switches.
 */
public class ClarityDialog extends BaseDialog {
    private int state;
    private boolean hasHd;
    private boolean hasSd;
    private ClarityListener listener;

    public ClarityDialog(Context context, int state, boolean hasHd, boolean hasSd, String movieId, boolean isClickHdBt, ClarityListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.state = state;
        this.hasHd = hasHd;
        this.hasSd = hasSd;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_clarity_dialog;
    }

    @Override
    public void setupViews() {
        TextView tv_hd = findViewById(R.id.player_clarity_hd);
        TextView tv_sd = findViewById(R.id.player_clarity_sd);
        tv_hd.setVisibility(hasHd ? View.VISIBLE : View.GONE);
        tv_sd.setVisibility(hasSd ? View.VISIBLE : View.GONE);
        tv_hd.setSelected(state == 2);
        tv_sd.setSelected(state == 1);
        if (state == 2) {
            tv_hd.setTextColor(context.getResources().getColor(R.color.player_selected));
        } else if (state == 1) {
            tv_sd.setTextColor(context.getResources().getColor(R.color.player_selected));
        }
        tv_hd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHdButtonClick();
                if (state != 2) {
                    listener.onSelectHd();
                }
                dismiss();
            }
        });
        tv_sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state != 1) {
                    listener.onSelectSd();
                }
                dismiss();
            }
        });
        findViewById(R.id.player_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface ClarityListener {
        void onSelectHd();

        void onSelectSd();

        void onHdButtonClick();
    }
}

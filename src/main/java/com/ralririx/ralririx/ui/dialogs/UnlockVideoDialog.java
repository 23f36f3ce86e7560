package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * The lock on a movie, a download or a cast ("1" play time, "2" download, "3" cast, "5" locked
 * movie): unlocked by sharing or by buying; closing cancels the dialog.
 */
public class UnlockVideoDialog extends BaseDialog {
    private String title;
    private Listener listener;

    public UnlockVideoDialog(Context context, String type, String title, String movieId, Listener listener, int orientation) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_unlock_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.player_dialog_title)).setText(title);
        findViewById(R.id.player_unlock_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShare();
                }
            }
        });
        findViewById(R.id.player_unlock_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBuy();
                }
            }
        });
        findViewById(R.id.player_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public interface Listener {
        void onShare();

        void onBuy();
    }
}

package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;

import com.ralririx.ralririx.R;

/**
 * The player's "more" menu: favourite, download, play while downloading (hidden when already
 * doing so), the premium offer and feedback.
 */
public class PlayerMenuDialog extends BaseDialog {
    private MenuListener listener;
    private boolean isPAndD;

    public PlayerMenuDialog(Context context, MenuListener listener, int orientation, int height, String movieId, boolean isPAndD) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.isPAndD = isPAndD;
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_menu_dialog;
    }

    @Override
    public void setupViews() {
        findViewById(R.id.player_menu_play_download).setVisibility(isPAndD ? View.GONE : View.VISIBLE);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                int id = v.getId();
                if (id == R.id.player_menu_favorite) {
                    listener.onFavorite();
                } else if (id == R.id.player_menu_download) {
                    listener.onDownload();
                } else if (id == R.id.player_menu_play_download) {
                    listener.onPlayAndDownload();
                } else if (id == R.id.player_menu_primary) {
                    listener.onPrimaryAction();
                } else if (id == R.id.player_menu_feedback) {
                    listener.onFeedback();
                } else {
                    listener.onCancel();
                }
            }
        };
        findViewById(R.id.player_menu_favorite).setOnClickListener(click);
        findViewById(R.id.player_menu_download).setOnClickListener(click);
        findViewById(R.id.player_menu_play_download).setOnClickListener(click);
        findViewById(R.id.player_menu_primary).setOnClickListener(click);
        findViewById(R.id.player_menu_feedback).setOnClickListener(click);
        findViewById(R.id.player_dialog_close).setOnClickListener(click);
    }

    public interface MenuListener {
        void onFavorite();

        void onCancel();

        void onPlayAndDownload();

        void onPrimaryAction();

        void onFeedback();

        void onDownload();
    }
}

package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.util.ImageLoader;

/**
 * Shown near the end of a movie: its cover and title with a share button.
 */
public class PlayerEndShareDialog extends BaseDialog {
    private String title;
    private String cover;
    private ShareListener listener;

    public PlayerEndShareDialog(Context context, String title, String cover, ShareListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.cover = cover;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_end_share_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.player_dialog_title)).setText(title);
        ImageLoader.load(context, (ImageView) findViewById(R.id.player_dialog_image), cover);
        findViewById(R.id.player_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onShare();
            }
        });
        findViewById(R.id.player_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCancel();
            }
        });
    }

    public interface ShareListener {
        void onShare();

        void onCancel();
    }
}

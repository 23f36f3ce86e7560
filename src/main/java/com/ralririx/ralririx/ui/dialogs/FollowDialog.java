package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.util.StorageUtils;

import java.util.List;

/**
 * "Follow us": one row per configured follow link, a tap opens it; closing tells the listener
 * (the player then leaves).
 */
public class FollowDialog extends BaseDialog {
    private CloseListener listener;

    public FollowDialog(Context context, CloseListener listener, String type) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_follow_dialog;
    }

    @Override
    public void setupViews() {
        LinearLayout ll_links = findViewById(R.id.player_follow_links);
        List<String> links = AppConfig.getInstance().followLinks;
        if (links != null) {
            for (final String link : links) {
                TextView tv = new TextView(context);
                tv.setText(link);
                tv.setTextColor(context.getResources().getColor(R.color.player_text));
                tv.setPadding(16, 16, 16, 16);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StorageUtils.openUrl(context, link);
                    }
                });
                ll_links.addView(tv);
            }
        }
        findViewById(R.id.player_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.close();
                }
            }
        });
    }

    public interface CloseListener {
        void close();
    }
}

package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.activity.WebViewActivity;

/**
 * The premium guide shown once in the player: its button opens the guide link (or the premium
 * page when no link is set); closing tells the listener.
 */
public class VipDialog extends BaseDialog {
    private String url;
    private String link;
    private CloseListener closeListener;

    public VipDialog(Context context) {
        this(context, null, null);
    }

    public VipDialog(Context context, String url, String link) {
        super(context, R.style.NoBackGroundDialog);
        this.url = url;
        this.link = link;
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_vip_dialog;
    }

    @Override
    public void setupViews() {
        findViewById(R.id.player_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startActivity(context, TextUtils.isEmpty(link) ? url : link);
                dismiss();
            }
        });
        findViewById(R.id.player_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose();
    }
}

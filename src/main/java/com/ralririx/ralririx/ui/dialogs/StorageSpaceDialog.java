package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * Shown instead of starting a download when the free space is smaller than the movie: says how
 * much more space is needed.
 */
public class StorageSpaceDialog extends BaseDialog {
    private OnConfirmListener listener;
    private String needFree;

    public StorageSpaceDialog(Context context, OnConfirmListener listener, int orientation, String needFree) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.needFree = needFree;
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_notice_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.player_dialog_text)).setText(context.getString(R.string.player_storage_space, needFree));
        findViewById(R.id.player_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        findViewById(R.id.player_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

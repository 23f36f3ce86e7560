package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * Asked before a download is removed (the download lists' delete buttons): names the video and offers to delete it;
 * while it is not finished it also offers to download it first.
 */
public class DeleteDialog extends BaseDialog {
    private final String title;
    private final boolean finished;
    private DeleteListener listener;

    public DeleteDialog(Context context, String movieId, String title, int type, int position, boolean finished) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.finished = finished;
    }

    public void setDeleteListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.downloads_delete_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.downloads_delete_title)).setText(title);
        View priority = findViewById(R.id.downloads_delete_priority);
        priority.setVisibility(finished ? View.GONE : View.VISIBLE);
        priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onPriority();
                }
            }
        });
        findViewById(R.id.downloads_delete_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
        findViewById(R.id.downloads_delete_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public interface DeleteListener {
        default void onCancel() {
        }

        void onDelete();

        default void onPriority() {
        }
    }
}

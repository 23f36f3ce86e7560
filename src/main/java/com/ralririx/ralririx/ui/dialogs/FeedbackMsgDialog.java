package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * Tells the user a feedback of theirs (its text shown) has an answer: view it or not now.
 */
public class FeedbackMsgDialog extends BaseDialog {
    private final String content;
    private final Listener listener;

    public interface Listener {
        void onView();

        void onCancel();
    }

    public FeedbackMsgDialog(Activity context, String content, Listener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.content = content;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.home_dialog_text)).setText(content);
        findViewById(R.id.home_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCancel();
            }
        });
        Button view = findViewById(R.id.home_dialog_ok);
        view.setText(R.string.home_view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onView();
            }
        });
    }
}

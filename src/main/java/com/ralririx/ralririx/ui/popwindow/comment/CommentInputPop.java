package com.ralririx.ralririx.ui.popwindow.comment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralririx.ralririx.R;

/**
 * The comment input at the bottom of the player: the hint is the suggested comment, the text the
 * draft kept from last time; every change is told, and send hands on the typed text.
 */
public class CommentInputPop extends DialogFragment {
    private String hint;
    private String text;
    private CommentInputListener listener;

    public CommentInputPop(String hint, String text, CommentInputListener listener) {
        this.hint = hint;
        this.text = text;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_comment_input, container, false);
        final EditText et_comment = view.findViewById(R.id.player_comment_edit);
        et_comment.setHint(hint);
        et_comment.setText(text);
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onTextChanged(s.toString());
            }
        });
        view.findViewById(R.id.player_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_comment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                dismiss();
                listener.onSend(content);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public interface CommentInputListener {
        void onTextChanged(String content);

        void onSend(String content);
    }
}

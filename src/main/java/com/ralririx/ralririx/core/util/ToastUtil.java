package com.ralririx.ralririx.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ralririx.ralririx.base.App;

/**
 * Short toasts from anywhere (also called ToastHelper, ToastManager, TipUtils and MessageUtil in the sources).
 */
public class ToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final Context context, final CharSequence text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(CharSequence text) {
        show(App.getContext(), text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showTip(CharSequence text) {
        show(text);
    }
}

package com.ralririx.ralririx.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String content) {
        try {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }catch (Exception e){

        }
    }

    public static void show(Context context, String content) {
        showToast(context, content);
    }
}

package com.ralririx.ralririx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * The screenshot poster of the player: the video frame over a band carrying the share text, and
 * saving it to the gallery for sharing.
 */
public class ImageUtil {

    /**
     * @param textSize text size of the band, in px
     * @param bandHeight height of the band under the frame, in px
     */
    public static Bitmap createPoster(String text, Bitmap frame, int textSize, int bandHeight, Context context) {
        Bitmap poster = Bitmap.createBitmap(frame.getWidth(), frame.getHeight() + bandHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(frame, 0, 0, null);
        if (!TextUtils.isEmpty(text)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);
            canvas.drawText(text, textSize / 2f, frame.getHeight() + (bandHeight + textSize) / 2f, paint);
        }
        return poster;
    }

    public static Uri saveToUri(Context context, Bitmap bitmap) {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, String.valueOf(System.currentTimeMillis()), null);
        return uri == null ? null : Uri.parse(uri);
    }
}

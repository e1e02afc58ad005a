// Stand-in for com.avatarfirst.avatargenlib.AvatarGenerator (AvatarGenLib, Kotlin, not on Maven Central): a letter avatar drawable, as Kotlin's Companion.
package com.avatarfirst.avatargenlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

public class AvatarGenerator {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** size px square (a circle for AvatarConstants CIRCLE) in a colour from the name, with the name's first letter. */
        public BitmapDrawable avatarImage(Context context, int size, int shape, String name) {
            String letter = name == null || name.trim().isEmpty() ? "?" : name.trim().substring(0, 1).toUpperCase();
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
            float[] hsv = {Math.abs((name == null ? 0 : name.hashCode()) % 360), 0.5f, 0.75f};
            background.setColor(Color.HSVToColor(hsv));
            if (shape == AvatarConstants.CIRCLE) {
                canvas.drawCircle(size / 2f, size / 2f, size / 2f, background);
            } else {
                canvas.drawRect(0, 0, size, size, background);
            }
            Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
            text.setColor(Color.WHITE);
            text.setTextSize(size / 2f);
            text.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(letter, size / 2f, size / 2f - (text.descent() + text.ascent()) / 2f, text);
            return new BitmapDrawable(context.getResources(), bitmap);
        }
    }
}

package com.quarinia.panoslicepro.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.quarinia.panoslicepro.R;

/**
 * The app's snackbar look: a light rounded card with a margin, so the black text the screens set
 * stays readable.
 */
public class CustomSnackBar {

    public static void configSnackbar(Context context, Snackbar snackbar) {
        View view = snackbar.getView();
        view.setBackground(ContextCompat.getDrawable(context, R.drawable.snackbar_background));
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            int margin = (int) (12 * context.getResources().getDisplayMetrics().density);
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(margin, margin, margin, margin);
        }
    }

    /**
     * Shows a short message in the app's snackbar look: black 16sp Roboto text.
     */
    public static void showSnackbar(Context context, View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
        textView.setTextSize(16);
        configSnackbar(context, snackbar);
        snackbar.show();
    }
}

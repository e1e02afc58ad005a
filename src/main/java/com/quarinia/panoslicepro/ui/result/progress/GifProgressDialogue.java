/*
 * Inflates a fixed progress layout and holds no logic of its own.
 */
package com.quarinia.panoslicepro.ui.result.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinia.panoslicepro.databinding.LayoutGifProgressDialogBinding;

/**
 * Shown while the slices are written for sharing; the result screen dismisses it when done.
 */
public class GifProgressDialogue extends DialogFragment {

    public static GifProgressDialogue newInstance() {
        GifProgressDialogue dialogue = new GifProgressDialogue();
        // Not cancelable, so back presses and outside taps leave it open and only code can dismiss
        // it.
        dialogue.setCancelable(false);
        return dialogue;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, because the DialogFragment places the returned
        // root itself.
        return LayoutGifProgressDialogBinding.inflate(inflater, container, false).getRoot();
    }
}

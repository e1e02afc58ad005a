/*
 * Builds a plain alert with a save button and a discard button, each forwarding to the listener's
 * onSave or onDiscard. The listener has to be given through setmListener before either button is
 * pressed.
 */
package com.quarinia.obscura.view.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinia.obscura.R;

/**
 * Asks whether to keep the edits made in an editing screen before leaving it.
 */
public class SaveDialogueFargment extends DialogFragment {

    private OnSaveEventListener mListener;

    public void setmListener(OnSaveEventListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Each button closes the dialog after its callback; no other outcome reaches the listener.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.obscura_save_changes)
                .setPositiveButton(R.string.obscura_save, (dialog, which) -> mListener.onSave())
                .setNegativeButton(R.string.obscura_discard, (dialog, which) -> mListener.onDiscard())
                .create();
    }

    public interface OnSaveEventListener {
        void onSave();

        void onDiscard();
    }
}

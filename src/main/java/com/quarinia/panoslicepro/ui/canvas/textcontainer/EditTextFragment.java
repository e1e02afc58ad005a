/*
 * The listener is set through setmOnTextData, not the arguments, and must be in place before
 * either button is tapped. Done writes the typed text into the TextViewData taken from the
 * arguments, or into a new one, and then dismisses; close leaves dismissing to the listener.
 */
package com.quarinia.panoslicepro.ui.canvas.textcontainer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinia.obscura.model.TextViewData;
import com.quarinia.panoslicepro.databinding.FragmentEditTextBinding;

/**
 * Dialog to type a text item's content. It opens with the content of the "texttData" argument, if
 * any; done hands the text data with the typed content to the listener, close just reports it.
 */
public class EditTextFragment extends DialogFragment {

    public static String TAG = "EditTextFragment";

    private onTextData mOnTextData;
    private TextViewData mTextViewData;

    public EditTextFragment() {
    }

    public void setmOnTextData(onTextData mOnTextData) {
        this.mOnTextData = mOnTextData;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentEditTextBinding binding = FragmentEditTextBinding.inflate(inflater, container, false);
        // The dialog opens empty with a fresh TextViewData when there are no arguments or no
        // "texttData" parcel.
        if (getArguments() != null && getArguments().getParcelable("texttData") != null) {
            mTextViewData = getArguments().getParcelable("texttData");
            binding.editTextInput.setText(mTextViewData.getmContent());
        } else {
            mTextViewData = new TextViewData();
        }
        binding.editTextDone.setOnClickListener(v -> {
            // Only the content is set on the object that is submitted, so the other fields of the
            // text data go back unchanged.
            mTextViewData.setmContent(binding.editTextInput.getText().toString());
            mOnTextData.submitTextData(mTextViewData);
            dismiss();
        });
        // close does not dismiss the dialog; that is left to the listener.
        binding.editTextClose.setOnClickListener(v -> mOnTextData.close());
        return binding.getRoot();
    }

    public interface onTextData {
        void submitTextData(TextViewData textViewData);

        void close();
    }
}

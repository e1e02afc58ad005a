/*
 * The layout binds to this fragment and calls closeDialog, showPopUpMenu and saveLocally. The
 * chosen type is kept only as the text of extentionText, and both strings go to the host through
 * IExportDialogueListener.
 */
package com.quarinia.panoslicepro.ui.result.export;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinia.panoslicepro.databinding.DialogueExportFragmentBinding;

/**
 * Asks for the project name and the file type (PNG, JPEG or PDF) and hands both to the hosting
 * activity, which does the saving.
 */
public class ExportDialogFragment extends DialogFragment {

    private DialogueExportFragmentBinding mBinding;

    private IExportDialogueListener mListener;

    public static ExportDialogFragment newInstance() {
        return new ExportDialogFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context has to implement IExportDialogueListener; otherwise this cast throws
        // ClassCastException when the dialog attaches.
        mListener = (IExportDialogueListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DialogueExportFragmentBinding.inflate(inflater, container, false);
        mBinding.setExportDialogue(this);
        return mBinding.getRoot();
    }

    public void closeDialog() {
        // The host is told before the dialog is dismissed.
        mListener.close();
        dismiss();
    }

    public void showPopUpMenu() {
        PopupMenu popupMenu = new PopupMenu(getContext(), mBinding.extentionText);
        popupMenu.getMenu().add("PNG");
        popupMenu.getMenu().add("JPEG");
        popupMenu.getMenu().add("PDF");
        popupMenu.setOnMenuItemClickListener(item -> {
            // The picked title becomes the text saveLocally reads. The extension sent is whatever
            // this view shows, including its initial text if nothing was picked.
            mBinding.extentionText.setText(item.getTitle());
            return true;
        });
        popupMenu.show();
    }

    public void saveLocally() {
        mBinding.loadingView.setVisibility(View.VISIBLE);
        // The dialog is not dismissed here, and the loading view stays visible. An empty name is
        // passed on as is.
        mListener.saveLocally(mBinding.folderName.getText().toString(), mBinding.extentionText.getText().toString());
    }

    public interface IExportDialogueListener {
        void saveLocally(String projectName, String extension);

        void close();
    }
}

/*
 * Binds the layout to this fragment, so its two buttons call watchAd and goPremium, and each of
 * those passes straight to the interface the host set. setiPurchaseDialogInterface must be called
 * before a tap; with none set, a tap throws a NullPointerException. Neither method dismisses the
 * dialog.
 */
package com.quarinia.panoslicepro.ui.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinia.panoslicepro.databinding.DialoguePurchaseBinding;

/**
 * Offered to a free user with no free projects left: watch an ad for one more project, or go
 * premium. The host decides what each choice does.
 */
public class PurchaseDialogFragment extends DialogFragment {

    private IPurchaseDialogInterface iPurchaseDialogInterface;

    public interface IPurchaseDialogInterface {
        void watchAd();

        void goPremium();
    }

    public void setiPurchaseDialogInterface(IPurchaseDialogInterface iPurchaseDialogInterface) {
        this.iPurchaseDialogInterface = iPurchaseDialogInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialoguePurchaseBinding binding = DialoguePurchaseBinding.inflate(inflater, container, false);
        binding.setAdDialogue(this);
        // The dialog and its window are both checked, since getDialog is null when the fragment is
        // not shown as a dialog. A transparent background leaves only the layout's own shape
        // visible.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return binding.getRoot();
    }

    public void watchAd() {
        iPurchaseDialogInterface.watchAd();
    }

    public void goPremium() {
        iPurchaseDialogInterface.goPremium();
    }
}

/*
 * A two-choice dialog whose buttons forward to a host callback. The binding receives the fragment
 * itself, so the layout can reach watchAd and goPremium. Those two methods only pass the call on
 * to the IPurchaseDialogInterface set through the setter.
 */
package com.quarinia.panoslicepro.ui.template.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinia.panoslicepro.databinding.DialoguePurchaseTemplateBinding;

/**
 * Offered when a free user with no free projects left picks a free template: watch an ad to build
 * it anyway, or go premium. The host decides what each choice does.
 */
public class TemplatePurchaseDialogFragment extends DialogFragment {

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
        DialoguePurchaseTemplateBinding binding = DialoguePurchaseTemplateBinding.inflate(inflater, container, false);
        // The layout gets the fragment as adDialogue, so its views can call watchAd and goPremium.
        binding.setAdDialogue(this);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Clearing the window background leaves only the inflated layout drawn. Both null
            // checks are needed because getDialog() and its window can each be absent.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return binding.getRoot();
    }

    public void watchAd() {
        // setiPurchaseDialogInterface must have been called first; with no interface set, this
        // call and goPremium throw NullPointerException.
        iPurchaseDialogInterface.watchAd();
    }

    public void goPremium() {
        iPurchaseDialogInterface.goPremium();
    }
}

/*
 * Shows the signed-in user's name, e-mail and picture, read from the home activity's shared
 * HomeViewModel, and starts the other account screens on request. onCreateView inflates the
 * data-bound layout, hands the layout this fragment so its views can call the public open methods,
 * and fetches the view model; onResume then fills the views. The binding and view model are both
 * set in onCreateView, so onResume depends on the view having been created first. Each open method
 * starts an activity through requireContext(), so it must only run while the fragment is attached.
 */
package com.quarinia.panoslicepro.ui.home.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.avatarfirst.avatargenlib.AvatarConstants;
import com.avatarfirst.avatargenlib.AvatarGenerator;
import com.bumptech.glide.Glide;
import com.quarinia.panoslicepro.databinding.FragmentAccountBinding;
import com.quarinia.panoslicepro.ui.faq.FaqAcitivity;
import com.quarinia.panoslicepro.ui.home.HomeViewModel;
import com.quarinia.panoslicepro.ui.passwordupdate.ChangePasswordActivity;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.profile.ProfileActivity;
import com.quarinia.panoslicepro.ui.settings.PrivacyPolicyActivity;

/**
 * Account tab of home: the signed-in user, and the way to profile, password change, subscription,
 * FAQ and privacy policy.
 */
public class AccountFragment extends Fragment {

    private FragmentAccountBinding mBinding;
    private HomeViewModel mHomeViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentAccountBinding.inflate(inflater, container, false);
        mBinding.setAccountFragment(this);
        // HomeActivity has already built its view model with the factory; this finds that one.
        mHomeViewModel = ViewModelProviders.of(requireActivity()).get(HomeViewModel.class);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again each time, so a change made on the profile screen shows on return.
        mBinding.userName.setText(mHomeViewModel.getName());
        mBinding.userEmail.setText(mHomeViewModel.getEmail());
        // The placeholder is a round avatar of size 100 generated from the user's name, shown in
        // the picture view until Glide delivers the loaded picture.
        Glide.with(this).load(mHomeViewModel.getProfilePic())
                .placeholder(AvatarGenerator.Companion.avatarImage(requireContext(), 100, AvatarConstants.Companion.getCIRCLE(), mHomeViewModel.getName()))
                .into(mBinding.accountPicture);
    }

    public void openProfile() {
        startActivity(ProfileActivity.newIntent(requireContext()));
    }

    public void openChangePassword() {
        startActivity(new Intent(requireContext(), ChangePasswordActivity.class));
    }

    public void openSubscription() {
        // The bundle carries payment_init set to "account" for PaymentActivity to read when it
        // starts.
        Bundle bundle = new Bundle();
        bundle.putString("payment_init", "account");
        startActivity(PaymentActivity.newInent(requireContext(), bundle));
    }

    public void openFaq() {
        startActivity(new Intent(requireContext(), FaqAcitivity.class));
    }

    public void openPrivacyPolicy() {
        startActivity(PrivacyPolicyActivity.newIntent(requireContext()));
    }
}

/*
 * Declares the account screen's picture and name/email views and the accountFragment variable for
 * fragment_account. The one factory inflates the layout with DataBindingUtil's default component
 * through inflateInternal. The concrete binding implements setAccountFragment and sends each row
 * click to the stored fragment.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.profile.AccountFragment;

/**
 * Views of fragment_account: the signed-in user and the rows that open profile, change password, subscription, FAQ and privacy policy, bound to AccountFragment.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accountPicture;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  /**
   * Null until setAccountFragment runs, and row clicks are ignored while it is null.
   */
  @Bindable
  protected AccountFragment mAccountFragment;

  /**
   * Takes the picture, email and name views already resolved from the tree, in this order.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView accountPicture, TextView userEmail, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountPicture = accountPicture;
    this.userEmail = userEmail;
    this.userName = userName;
  }

  public abstract void setAccountFragment(@Nullable AccountFragment accountFragment);

  @Nullable
  public AccountFragment getAccountFragment() {
    return mAccountFragment;
  }

  /**
   * Only the three-argument form is offered. A null root with attachToRoot false returns an
   * unattached tree.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Holds the text field, done button and close button of the fragment_edit_text layout as typed
 * fields and offers static factories to inflate or bind it. The overloads without a component use
 * DataBindingUtil's default component and delegate to the ones taking a component. Those end in
 * inflateInternal or bind with R.layout.fragment_edit_text. The binding declares no variables, so
 * callers attach behavior to these views directly.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quarinia.panoslicepro.R;

/**
 * Binding for fragment_edit_text: the text entry dialog with its done and close buttons.
 */
public abstract class FragmentEditTextBinding extends ViewDataBinding {
  /**
   * The field where text is typed. Its contents are read and written on the EditText itself, since
   * the binding binds no value to it.
   */
  @NonNull
  public final EditText editTextInput;

  @NonNull
  public final TextView editTextDone;

  @NonNull
  public final ImageView editTextClose;

  /**
   * Receives the input, done and close views already found in the tree, in that order.
   */
  protected FragmentEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextInput,
      TextView editTextDone,
      ImageView editTextClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextInput = editTextInput;
    this.editTextDone = editTextDone;
    this.editTextClose = editTextClose;
  }

  /**
   * Inflates with the default component, with attachToRoot keeping its LayoutInflater meaning.
   */
  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly, with null allowed. The other three-argument overload routes
   * through here.
   */
  @NonNull
  @Deprecated
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditTextBinding>inflateInternal(inflater, R.layout.fragment_edit_text, root, attachToRoot, component);
  }

  /**
   * Inflates parentless and detached, so the caller places the root itself.
   */
  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditTextBinding>inflateInternal(inflater, R.layout.fragment_edit_text, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_edit_text using the default component.
   */
  public static FragmentEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view for R.layout.fragment_edit_text and casts the result to this type.
   */
  @Deprecated
  public static FragmentEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditTextBinding)bind(component, view, R.layout.fragment_edit_text);
  }
}

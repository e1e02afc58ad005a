/*
 * Describes nine views of the dialogue_export_fragment layout and one bindable
 * ExportDialogFragment variable that the layout's click handlers call into. A subclass constructor
 * supplies the views. setExportDialogue is abstract, so the concrete binding can mark its dirty
 * flag and schedule a rebind. getExportDialogue just reads the stored field. The static inflate
 * and bind overloads reach ViewDataBinding with R.layout.dialogue_export_fragment and use the
 * default component unless one is given.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.result.export.ExportDialogFragment;

public abstract class DialogueExportFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView extentionText;

  @NonNull
  public final EditText folderName;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final ImageView loadingbar;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final RelativeLayout saveView;

  @NonNull
  public final TextView saveimages;

  @NonNull
  public final TextView title;

  /**
   * Stays null until setExportDialogue is called, and the concrete click handlers skip their
   * action while it is null.
   */
  @Bindable
  protected ExportDialogFragment mExportDialogue;

  /**
   * The nine views arrive in alphabetical order of name, and the subclass maps its layout slots
   * onto them; for example, slot 7 becomes folderName, the third argument.
   */
  protected DialogueExportFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, TextView extentionText, EditText folderName,
      FrameLayout loadingView, ImageView loadingbar, LinearLayout nameContainer,
      RelativeLayout saveView, TextView saveimages, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.extentionText = extentionText;
    this.folderName = folderName;
    this.loadingView = loadingView;
    this.loadingbar = loadingbar;
    this.nameContainer = nameContainer;
    this.saveView = saveView;
    this.saveimages = saveimages;
    this.title = title;
  }

  /**
   * The concrete binding stores the value, ORs in flag 0x1 and requests a rebind. Null is accepted
   * and turns every click handler into a no-op.
   */
  public abstract void setExportDialogue(@Nullable ExportDialogFragment exportDialogue);

  @Nullable
  public ExportDialogFragment getExportDialogue() {
    // Returns the last value set, or null before the first set.
    return mExportDialogue;
  }

  @NonNull
  public static DialogueExportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogueExportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<DialogueExportFragmentBinding>inflateInternal(inflater, R.layout.dialogue_export_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogueExportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogueExportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no parent layout params until the dialog adds it.
    return ViewDataBinding.<DialogueExportFragmentBinding>inflateInternal(inflater, R.layout.dialogue_export_fragment, null, false, component);
  }

  public static DialogueExportFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogueExportFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for an existing view; the view must come from dialogue_export_fragment.
    return (DialogueExportFragmentBinding)bind(component, view, R.layout.dialogue_export_fragment);
  }
}

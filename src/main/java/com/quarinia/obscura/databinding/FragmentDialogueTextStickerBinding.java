/*
 * Gives typed, final access to the views of the fragment_dialogue_text_sticker layout and holds
 * one bindable EditTextDialogueFragment variable. The static inflate overloads build the layout's
 * view tree through ViewDataBinding.inflateInternal, and the bind overloads attach to a view tree
 * that already exists. Both return the concrete subclass that implements setTextDialog. The views
 * are fixed when the binding is constructed, so callers read them directly. Only the fragment
 * variable changes afterwards, through setTextDialog and getTextDialog.
 */
package com.quarinia.obscura.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.obscura.R;
import com.quarinia.obscura.view.fragment.canvas.EditTextDialogueFragment;

public abstract class FragmentDialogueTextStickerBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once by the constructor, so it points at the same view
   * for the binding's whole life.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bold;

  @NonNull
  public final LinearLayout containerOptionPanel;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final ImageView fontAllignment;

  @NonNull
  public final ImageView fontBgColor;

  @NonNull
  public final ImageView fontIcon;

  @NonNull
  public final ImageView fontSize;

  @NonNull
  public final ImageView italic;

  @NonNull
  public final ImageView middleline;

  @NonNull
  public final EditText stickerEditText;

  @NonNull
  public final TextView stickerText;

  @NonNull
  public final LinearLayout textControlPanrl;

  @NonNull
  public final ConstraintLayout textEditorRoot;

  @NonNull
  public final LinearLayout textStylePanel;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView underline;

  @Bindable
  protected EditTextDialogueFragment mTextDialog;

  protected FragmentDialogueTextStickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, ImageView bold,
      LinearLayout containerOptionPanel, ImageView doneButton, ImageView fontAllignment,
      ImageView fontBgColor, ImageView fontIcon, ImageView fontSize, ImageView italic,
      ImageView middleline, EditText stickerEditText, TextView stickerText,
      LinearLayout textControlPanrl, ConstraintLayout textEditorRoot,
      LinearLayout textStylePanel, TextView title, LinearLayout toolbar, ImageView underline) {
    // The subclass passes the views in this exact parameter order. Swapping two parameters of the
    // same type, such as two ImageViews, would still compile but would wire the wrong view to a
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bold = bold;
    this.containerOptionPanel = containerOptionPanel;
    this.doneButton = doneButton;
    this.fontAllignment = fontAllignment;
    this.fontBgColor = fontBgColor;
    this.fontIcon = fontIcon;
    this.fontSize = fontSize;
    this.italic = italic;
    this.middleline = middleline;
    this.stickerEditText = stickerEditText;
    this.stickerText = stickerText;
    this.textControlPanrl = textControlPanrl;
    this.textEditorRoot = textEditorRoot;
    this.textStylePanel = textStylePanel;
    this.title = title;
    this.toolbar = toolbar;
    this.underline = underline;
  }

  /**
   * This is abstract so the concrete subclass decides how a new fragment is stored and when the
   * views are refreshed. getTextDialog returns whatever was last stored, or null before any call.
   */
  public abstract void setTextDialog(@Nullable EditTextDialogueFragment textDialog);

  @Nullable
  public EditTextDialogueFragment getTextDialog() {
    return mTextDialog;
  }

  @NonNull
  public static FragmentDialogueTextStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which may be null, and creates the views
    // without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDialogueTextStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root view comes back unattached, and its
    // XML layout params are not resolved against any parent.
    return ViewDataBinding.<FragmentDialogueTextStickerBinding>inflateInternal(inflater, R.layout.fragment_dialogue_text_sticker, null, false, component);
  }

  @NonNull
  public static FragmentDialogueTextStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers that only have a parent need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDialogueTextStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root as a child. When it is false,
    // root only supplies layout params.
    return ViewDataBinding.<FragmentDialogueTextStickerBinding>inflateInternal(inflater, R.layout.fragment_dialogue_text_sticker, root, attachToRoot, component);
  }

  public static FragmentDialogueTextStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentDialogueTextStickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout. The library's bind returns a general
    // ViewDataBinding, hence the cast.
    return (FragmentDialogueTextStickerBinding)bind(component, view, R.layout.fragment_dialogue_text_sticker);
  }
}

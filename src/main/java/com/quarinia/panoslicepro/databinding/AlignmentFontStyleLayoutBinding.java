/*
 * Exposes ten views of the alignment_font_style_layout layout as final fields: one RelativeLayout,
 * two LinearLayouts and seven ImageViews. The constructor only stores references that a subclass
 * has already resolved from the inflated tree. The static inflate and bind overloads route to
 * ViewDataBinding with R.layout.alignment_font_style_layout, and those without a component use
 * DataBindingUtil.getDefaultComponent(). No bindable variable is declared, so the binding offers
 * view lookup and nothing more.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.R;

public abstract class AlignmentFontStyleLayoutBinding extends ViewDataBinding {
  /**
   * The field is typed as RelativeLayout even though its name mentions a linear layout, so casting
   * it to LinearLayout fails at run time.
   */
  @NonNull
  public final RelativeLayout alignmentLinearLayout;

  @NonNull
  public final ImageView bold;

  @NonNull
  public final ImageView centerAllign;

  @NonNull
  public final ImageView italic;

  @NonNull
  public final ImageView leftAllign;

  @NonNull
  public final LinearLayout linearAlignment;

  @NonNull
  public final ImageView middleline;

  @NonNull
  public final ImageView rightAllign;

  @NonNull
  public final LinearLayout textStylePanel;

  @NonNull
  public final ImageView underline;

  /**
   * Parameters come in alphabetical order of field name, not layout order, and a subclass must
   * pass them in exactly this sequence. Swapping two ImageView arguments still compiles but wires
   * the wrong view, for example bold in place of italic.
   */
  protected AlignmentFontStyleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout alignmentLinearLayout, ImageView bold,
      ImageView centerAllign, ImageView italic, ImageView leftAllign, LinearLayout linearAlignment,
      ImageView middleline, ImageView rightAllign, LinearLayout textStylePanel,
      ImageView underline) {
    // The base constructor receives _localFieldCount, which sets how many observable fields it
    // tracks listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.alignmentLinearLayout = alignmentLinearLayout;
    this.bold = bold;
    this.centerAllign = centerAllign;
    this.italic = italic;
    this.leftAllign = leftAllign;
    this.linearAlignment = linearAlignment;
    this.middleline = middleline;
    this.rightAllign = rightAllign;
    this.textStylePanel = textStylePanel;
    this.underline = underline;
  }

  @NonNull
  public static AlignmentFontStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this is the usual entry point for a caller that has a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlignmentFontStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<AlignmentFontStyleLayoutBinding>inflateInternal(inflater, R.layout.alignment_font_style_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AlignmentFontStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlignmentFontStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<AlignmentFontStyleLayoutBinding>inflateInternal(inflater, R.layout.alignment_font_style_layout, null, false, component);
  }

  public static AlignmentFontStyleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlignmentFontStyleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for the view; the view must come from
    // alignment_font_style_layout.
    return (AlignmentFontStyleLayoutBinding)bind(component, view, R.layout.alignment_font_style_layout);
  }
}

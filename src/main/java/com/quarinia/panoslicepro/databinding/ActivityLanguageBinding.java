package com.quarinia.panoslicepro.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_language, which no screen of the app inflates; it exposes no views.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {

  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

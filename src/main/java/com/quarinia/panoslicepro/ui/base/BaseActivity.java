/*
 * Base for data-bound activities that hold a view model. Subclasses give the layout id, the
 * binding variable id and the view model, and onCreate wires the three together after the normal
 * activity setup. getViewDataBinding returns null until onCreate has run, and afterwards the
 * binding owns the content view.
 */
package com.quarinia.panoslicepro.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dagger.android.AndroidInjection;

/**
 * Injects the activity before anything else (its view model is built from the injected factory),
 * then sets the content view from getLayoutId and binds getViewModel to getBindingVariable.
 */
public abstract class BaseActivity<T extends ViewDataBinding, V extends BaseViewModel>
        extends AppCompatActivity {

    /**
     * Set once, in performDataBinding; null before onCreate.
     */
    private T mViewDataBinding;

    public abstract int getBindingVariable();

    @LayoutRes
    public abstract int getLayoutId();

    public abstract V getViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        // Runs between injection and binding, so the layout is inflated only after the framework's
        // own create steps.
        super.onCreate(savedInstanceState);
        performDataBinding();
    }

    private void performDataBinding() {
        mViewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mViewDataBinding.setVariable(getBindingVariable(), getViewModel());
        // Applies the view model now instead of on the next frame, so the first draw already shows
        // its state.
        mViewDataBinding.executePendingBindings();
    }

    public T getViewDataBinding() {
        return mViewDataBinding;
    }

    /**
     * Does nothing when no view has focus. Otherwise it asks the input method manager to close the
     * soft keyboard for the focused view's window.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

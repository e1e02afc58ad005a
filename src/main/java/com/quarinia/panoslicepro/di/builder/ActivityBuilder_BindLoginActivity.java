/*
 * Registers LoginActivity for member injection: the activity's class keys a map entry whose value
 * is this module's subcomponent Builder.
 */
package com.quarinia.panoslicepro.di.builder;

import android.app.Activity;

import com.quarinia.panoslicepro.ui.login.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.class)
public abstract class ActivityBuilder_BindLoginActivity {
  /**
   * With a private constructor on an abstract class, nothing can create or extend it, and Dagger
   * needs no instance because the only method is abstract.
   */
  private ActivityBuilder_BindLoginActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Builder builder);

  /**
   * The module list is empty, so LoginActivity sees only parent bindings and itself.
   */
  @Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}

/*
 * Supplies SignUpActivity's injector as a map entry keyed by the class. Its value is this module's
 * subcomponent Builder, which creates one subcomponent per activity injected.
 */
package com.quarinia.panoslicepro.di.builder;

import android.app.Activity;

import com.quarinia.panoslicepro.ui.signup.SignUpActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindSignUpActivity.SignUpActivitySubcomponent.class)
public abstract class ActivityBuilder_BindSignUpActivity {
  private ActivityBuilder_BindSignUpActivity() {}

  /**
   * Dagger implements this abstract binding. Changing the key to another activity would leave
   * SignUpActivity with no entry here.
   */
  @Binds
  @IntoMap
  @ActivityKey(SignUpActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SignUpActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SignUpActivitySubcomponent extends AndroidInjector<SignUpActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignUpActivity> {}
  }
}

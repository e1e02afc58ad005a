/*
 * Registers an injector for PrivacyPolicyActivity, keyed in the activity-injector map by its exact
 * class. It is built from a subcomponent with no modules, so only parent-component bindings and
 * the activity itself can be injected.
 */
package com.quarinia.panoslicepro.di.builder;

import android.app.Activity;

import com.quarinia.panoslicepro.ui.settings.PrivacyPolicyActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindPrivacyPolicyActivity.PrivacyPolicyActivitySubcomponent.class)
public abstract class ActivityBuilder_BindPrivacyPolicyActivity {
  private ActivityBuilder_BindPrivacyPolicyActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(PrivacyPolicyActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PrivacyPolicyActivitySubcomponent.Builder builder);

  /**
   * The subcomponent's one method, inject(PrivacyPolicyActivity), comes from AndroidInjector.
   */
  @Subcomponent
  public interface PrivacyPolicyActivitySubcomponent extends AndroidInjector<PrivacyPolicyActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PrivacyPolicyActivity> {}
  }
}

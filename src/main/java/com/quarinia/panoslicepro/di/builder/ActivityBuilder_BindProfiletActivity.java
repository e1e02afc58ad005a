/*
 * Maps ProfileActivity's class to the Builder of a module-free subcomponent, which Dagger uses as
 * that activity's injector factory.
 */
package com.quarinia.panoslicepro.di.builder;

import android.app.Activity;

import com.quarinia.panoslicepro.ui.profile.ProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindProfiletActivity.ProfileActivitySubcomponent.class)
public abstract class ActivityBuilder_BindProfiletActivity {
  private ActivityBuilder_BindProfiletActivity() {}

  /**
   * Only the key decides which activity this entry serves; the module's class name plays no part
   * in lookup.
   */
  @Binds
  @IntoMap
  @ActivityKey(ProfileActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ProfileActivitySubcomponent.Builder builder);

  /**
   * Each build yields a subcomponent bound to one ProfileActivity instance.
   */
  @Subcomponent
  public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileActivity> {}
  }
}

/*
 * Maps FaqAcitivity's class to an injector factory, so that activity is injected by its own
 * module-free subcomponent of whatever component installs this module.
 */
package com.quarinia.panoslicepro.di.builder;

import android.app.Activity;

import com.quarinia.panoslicepro.ui.faq.FaqAcitivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindFaqAcitivity.FaqAcitivitySubcomponent.class)
public abstract class ActivityBuilder_BindFaqAcitivity {
  /**
   * Private and abstract, the class is never instantiated. Dagger only reads its annotations and
   * its abstract binding.
   */
  private ActivityBuilder_BindFaqAcitivity() {}

  @Binds
  @IntoMap
  @ActivityKey(FaqAcitivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FaqAcitivitySubcomponent.Builder builder);

  @Subcomponent
  public interface FaqAcitivitySubcomponent extends AndroidInjector<FaqAcitivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FaqAcitivity> {}
  }
}

/*
 * Registers TemplatePlatformCategoryActivity with the activity-injector map under its class. The
 * value, this subcomponent's Builder, seeds the activity and builds a module-free subcomponent
 * that injects it from parent bindings.
 */
package com.quarinia.panoslicepro.di.builder;

import android.app.Activity;

import com.quarinia.panoslicepro.ui.template.platforms.TemplatePlatformCategoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindTemplatePlatformCategoryActivity.TemplatePlatformCategoryActivitySubcomponent.class)
public abstract class ActivityBuilder_BindTemplatePlatformCategoryActivity {
  private ActivityBuilder_BindTemplatePlatformCategoryActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(TemplatePlatformCategoryActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      TemplatePlatformCategoryActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface TemplatePlatformCategoryActivitySubcomponent extends AndroidInjector<TemplatePlatformCategoryActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TemplatePlatformCategoryActivity> {}
  }
}

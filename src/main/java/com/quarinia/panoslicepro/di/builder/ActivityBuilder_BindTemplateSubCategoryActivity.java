/*
 * Maps TemplateSubCategoryActivity's exact class to the Builder of a subcomponent with no modules.
 * That activity is then injected by a fresh subcomponent drawing on parent-component bindings.
 */
package com.quarinia.panoslicepro.di.builder;

import android.app.Activity;

import com.quarinia.panoslicepro.ui.template.subcategory.TemplateSubCategoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here lets Dagger bind its Builder for the method below; dropping it
 * leaves that parameter unsatisfied and the build fails.
 */
@Module(subcomponents = ActivityBuilder_BindTemplateSubCategoryActivity.TemplateSubCategoryActivitySubcomponent.class)
public abstract class ActivityBuilder_BindTemplateSubCategoryActivity {
  private ActivityBuilder_BindTemplateSubCategoryActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(TemplateSubCategoryActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      TemplateSubCategoryActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface TemplateSubCategoryActivitySubcomponent extends AndroidInjector<TemplateSubCategoryActivity> {
    /**
     * create seeds one activity, then builds.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TemplateSubCategoryActivity> {}
  }
}

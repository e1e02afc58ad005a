/*
 * Registers TemplateDyamicCanvasActivity for injection: its exact class keys an entry in the
 * activity-injector map. The Builder value seeds the activity and builds a subcomponent that has
 * no modules, so it resolves everything from the parent component.
 */
package com.quarinia.panoslicepro.di.builder;

import android.app.Activity;

import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindTemplateDyamicCanvasActivity.TemplateDyamicCanvasActivitySubcomponent.class)
public abstract class ActivityBuilder_BindTemplateDyamicCanvasActivity {
  private ActivityBuilder_BindTemplateDyamicCanvasActivity() {}

  /**
   * A duplicate key for this activity in the same component would fail the build.
   */
  @Binds
  @IntoMap
  @ActivityKey(TemplateDyamicCanvasActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      TemplateDyamicCanvasActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface TemplateDyamicCanvasActivitySubcomponent extends AndroidInjector<TemplateDyamicCanvasActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TemplateDyamicCanvasActivity> {}
  }
}

/*
 * Puts TemplateFixedCanvasActivity into the activity-injector map. Lookup uses the activity's
 * exact class, and the mapped subcomponent Builder creates one subcomponent per activity instance
 * injected.
 */
package com.quarinia.panoslicepro.di.builder;

import android.app.Activity;

import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindTemplateFixedCanvasActivity.TemplateFixedCanvasActivitySubcomponent.class)
public abstract class ActivityBuilder_BindTemplateFixedCanvasActivity {
  private ActivityBuilder_BindTemplateFixedCanvasActivity() {}

  /**
   * Dagger writes this method; it only exposes the Builder as the map's value type,
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ActivityKey(TemplateFixedCanvasActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      TemplateFixedCanvasActivitySubcomponent.Builder builder);

  /**
   * Unlike the canvas subcomponent, which lists CanvasModule, this one has no modules, so this
   * activity gets parent bindings only.
   */
  @Subcomponent
  public interface TemplateFixedCanvasActivitySubcomponent extends AndroidInjector<TemplateFixedCanvasActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TemplateFixedCanvasActivity> {}
  }
}

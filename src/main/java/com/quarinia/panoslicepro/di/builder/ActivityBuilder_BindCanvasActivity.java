/*
 * Registers CanvasActivity with Dagger's Android injection by putting a subcomponent Builder into
 * the activity-injector map under CanvasActivity's class. Unlike a subcomponent with no modules,
 * this one also draws bindings from CanvasModule.
 */
package com.quarinia.panoslicepro.di.builder;

import android.app.Activity;

import com.quarinia.panoslicepro.ui.canvas.core.CanvasActivity;
import com.quarinia.panoslicepro.ui.canvas.module.CanvasModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindCanvasActivity.CanvasActivitySubcomponent.class)
public abstract class ActivityBuilder_BindCanvasActivity {
  private ActivityBuilder_BindCanvasActivity() {}

  /**
   * Dagger supplies the body. The map key is the exact class, so a second binding for
   * CanvasActivity in the same component fails the build as a duplicate key.
   */
  @Binds
  @IntoMap
  @ActivityKey(CanvasActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      CanvasActivitySubcomponent.Builder builder);

  @Subcomponent(modules = CanvasModule.class)
  public interface CanvasActivitySubcomponent extends AndroidInjector<CanvasActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CanvasActivity> {}
  }
}

/*
 * Registers ResultActivity with the activity-injector map. The entry's key is its class, and its
 * value is a Builder that seeds the activity instance and builds a subcomponent to inject it.
 */
package com.quarinia.panoslicepro.di.builder;

import android.app.Activity;

import com.quarinia.panoslicepro.ui.result.ResultActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindResultActivity.ResultActivitySubcomponent.class)
public abstract class ActivityBuilder_BindResultActivity {
  private ActivityBuilder_BindResultActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ResultActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ResultActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ResultActivitySubcomponent extends AndroidInjector<ResultActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ResultActivity> {}
  }
}

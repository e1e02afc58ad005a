/*
 * Adds FavouriteActivity to the activity-injector map. The key is compared with the activity's
 * exact class, so a subclass of FavouriteActivity finds no entry here.
 */
package com.quarinia.panoslicepro.di.builder;

import android.app.Activity;

import com.quarinia.panoslicepro.ui.template.favourite.FavouriteActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindFavouriteActivity.FavouriteActivitySubcomponent.class)
public abstract class ActivityBuilder_BindFavouriteActivity {
  private ActivityBuilder_BindFavouriteActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(FavouriteActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FavouriteActivitySubcomponent.Builder builder);

  /**
   * No modules are listed, so FavouriteActivity's members can use only bindings from parent
   * components and the seeded activity itself.
   */
  @Subcomponent
  public interface FavouriteActivitySubcomponent extends AndroidInjector<FavouriteActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FavouriteActivity> {}
  }
}

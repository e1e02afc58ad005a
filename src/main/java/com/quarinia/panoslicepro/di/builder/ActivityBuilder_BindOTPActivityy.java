/*
 * Keys OTPActivity's class to the Builder of a module-free subcomponent in the activity-injector
 * map, so each OTPActivity instance gets its own subcomponent when injected.
 */
package com.quarinia.panoslicepro.di.builder;

import android.app.Activity;

import com.quarinia.panoslicepro.ui.otp.OTPActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindOTPActivityy.OTPActivitySubcomponent.class)
public abstract class ActivityBuilder_BindOTPActivityy {
  private ActivityBuilder_BindOTPActivityy() {}

  @Binds
  @IntoMap
  @ActivityKey(OTPActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      OTPActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface OTPActivitySubcomponent extends AndroidInjector<OTPActivity> {
    /**
     * The inherited create seeds the activity and then calls build.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OTPActivity> {}
  }
}

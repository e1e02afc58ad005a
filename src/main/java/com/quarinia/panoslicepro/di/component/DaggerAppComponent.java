/*
 * Wires the application's object graph and hands it to MvvMApp and to eighteen activity classes
 * when they ask to be injected. The Builder takes the Application and supplies a default
 * AppModule. The constructor then runs initialize, which chains module and class factories into
 * providers, many of them wrapped so each object is made once on first use and reused.
 * inject(MvvMApp) gives the application a dispatching activity injector keyed by activity class,
 * an empty fragment injector, a scheduler provider and the shared DataManager. When an activity is
 * dispatched, its map entry yields a fresh per-activity builder whose subcomponent sets the shared
 * ViewModelProviderFactory on it, and CanvasActivity also receives its own fragment injector for
 * ImageHomeSliderFragment.
 */
package com.quarinia.panoslicepro.di.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.quarinia.panoslicepro.MvvMApp;
import com.quarinia.panoslicepro.MvvMApp_MembersInjector;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.ViewModelProviderFactory_Factory;
import com.quarinia.panoslicepro.data.AppDataManager;
import com.quarinia.panoslicepro.data.AppDataManager_Factory;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.local.db.AppDatabase;
import com.quarinia.panoslicepro.data.local.db.AppDbHelper;
import com.quarinia.panoslicepro.data.local.db.AppDbHelper_Factory;
import com.quarinia.panoslicepro.data.local.db.DbHelper;
import com.quarinia.panoslicepro.data.local.prefs.AppPreferencesHelper_Factory;
import com.quarinia.panoslicepro.data.local.prefs.PreferencesHelper;
import com.quarinia.panoslicepro.data.remote.ApiHeader;
import com.quarinia.panoslicepro.data.remote.ApiHeader_Factory;
import com.quarinia.panoslicepro.data.remote.ApiHeader_PrivateApiHeader_Factory;
import com.quarinia.panoslicepro.data.remote.ApiHelper;
import com.quarinia.panoslicepro.data.remote.AppApiHelper;
import com.quarinia.panoslicepro.data.remote.AppApiHelper_Factory;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindCanvasActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindChangePasswordActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindFaqAcitivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindFavouriteActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindForgotPasswordActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindHomeActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindLoginActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindOTPActivityy;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindPaymentActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindPrivacyPolicyActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindProfiletActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindResultActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindSignUpActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindSplashActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindTemplateDyamicCanvasActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindTemplateFixedCanvasActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindTemplatePlatformCategoryActivity;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder_BindTemplateSubCategoryActivity;
import com.quarinia.panoslicepro.di.module.AppModule;
import com.quarinia.panoslicepro.di.module.AppModule_ProvideApiHelperFactory;
import com.quarinia.panoslicepro.di.module.AppModule_ProvideApiKeyFactory;
import com.quarinia.panoslicepro.di.module.AppModule_ProvideAppDatabaseFactory;
import com.quarinia.panoslicepro.di.module.AppModule_ProvideContextFactory;
import com.quarinia.panoslicepro.di.module.AppModule_ProvideDataManagerFactory;
import com.quarinia.panoslicepro.di.module.AppModule_ProvideDatabaseNameFactory;
import com.quarinia.panoslicepro.di.module.AppModule_ProvideDbHelperFactory;
import com.quarinia.panoslicepro.di.module.AppModule_ProvideGsonFactory;
import com.quarinia.panoslicepro.di.module.AppModule_ProvidePreferenceNameFactory;
import com.quarinia.panoslicepro.di.module.AppModule_ProvidePreferencesHelperFactory;
import com.quarinia.panoslicepro.di.module.AppModule_ProvideSchedulerProviderFactory;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasActivity;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.canvas.core.ImageHomeSliderFragment;
import com.quarinia.panoslicepro.ui.canvas.core.ImageHomeSliderFragment_MembersInjector;
import com.quarinia.panoslicepro.ui.canvas.module.CanvasModule_ProvideImageHomeSliderFragment;
import com.quarinia.panoslicepro.ui.faq.FaqAcitivity;
import com.quarinia.panoslicepro.ui.faq.FaqAcitivity_MembersInjector;
import com.quarinia.panoslicepro.ui.forgotpassword.ForgotPasswordActivity;
import com.quarinia.panoslicepro.ui.forgotpassword.ForgotPasswordActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.home.HomeActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.login.LoginActivity;
import com.quarinia.panoslicepro.ui.login.LoginActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.otp.OTPActivity;
import com.quarinia.panoslicepro.ui.otp.OTPActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.passwordupdate.ChangePasswordActivity;
import com.quarinia.panoslicepro.ui.passwordupdate.ChangePasswordActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.profile.ProfileActivity;
import com.quarinia.panoslicepro.ui.profile.ProfileActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.result.ResultActivity;
import com.quarinia.panoslicepro.ui.result.ResultActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.settings.PrivacyPolicyActivity;
import com.quarinia.panoslicepro.ui.settings.PrivacyPolicyActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.signup.SignUpActivity;
import com.quarinia.panoslicepro.ui.signup.SignUpActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.splash.SplashActivity;
import com.quarinia.panoslicepro.ui.splash.SplashActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.template.favourite.FavouriteActivity;
import com.quarinia.panoslicepro.ui.template.favourite.FavouriteActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.template.platforms.TemplatePlatformCategoryActivity;
import com.quarinia.panoslicepro.ui.template.platforms.TemplatePlatformCategoryActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.template.subcategory.TemplateSubCategoryActivity;
import com.quarinia.panoslicepro.ui.template.subcategory.TemplateSubCategoryActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity_MembersInjector;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * All state lives in the provider fields that initialize assigns once during construction. The
 * inner subcomponent classes are non-static, so they read those fields directly, chiefly
 * viewModelProviderFactoryProvider, instead of holding copies.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Scoped by DoubleCheck: the first get builds one ApiHeader from the private header factory, and
   * every later get, including those made by appApiHelperProvider, returns that same ApiHeader.
   */
  private Provider<ApiHeader> apiHeaderProvider;

  /**
   * Scoped AppApiHelper built from apiHeaderProvider; it is read only through
   * provideApiHelperProvider, so the module's ApiHelper binding sits on top of it.
   */
  private Provider<AppApiHelper> appApiHelperProvider;

  /**
   * Holds the one AppDataManager. Its first get pulls context, DbHelper, PreferencesHelper,
   * ApiHelper and Gson from the providers above it, which is what builds most of the graph.
   */
  private Provider<AppDataManager> appDataManagerProvider;

  /**
   * Scoped AppDbHelper fed by provideAppDatabaseProvider; it is consumed only by
   * provideDbHelperProvider.
   */
  private Provider<AppDbHelper> appDbHelperProvider;

  /**
   * Kept after construction only so injectMvvMApp can call the scheduler module method directly;
   * initialize itself reads the module straight from the builder, which is the same object.
   */
  private AppModule appModule;

  /**
   * Unscoped, so each get builds a new AppPreferencesHelper. Its only consumer,
   * providePreferencesHelperProvider, is scoped, so along this chain the helper is built at most
   * once.
   */
  private AppPreferencesHelper_Factory appPreferencesHelperProvider;

  /**
   * Returns on every get the Application passed to Builder.application; it is the root that
   * provideContextProvider reads from.
   */
  private Provider<Application> applicationProvider;

  /**
   * One of eighteen builder providers, each an anonymous Provider set in initialize. Every get
   * returns a new builder, so no seed or subcomponent carries over from one activity instance to
   * the next.
   */
  private Provider<ActivityBuilder_BindCanvasActivity.CanvasActivitySubcomponent.Builder>
      canvasActivitySubcomponentBuilderProvider;

  private
      Provider<ActivityBuilder_BindChangePasswordActivity.ChangePasswordActivitySubcomponent.Builder>
      changePasswordActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindFaqAcitivity.FaqAcitivitySubcomponent.Builder>
      faqAcitivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindFavouriteActivity.FavouriteActivitySubcomponent.Builder>
      favouriteActivitySubcomponentBuilderProvider;

  private
      Provider<ActivityBuilder_BindForgotPasswordActivity.ForgotPasswordActivitySubcomponent.Builder>
      forgotPasswordActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindHomeActivity.HomeActivitySubcomponent.Builder>
      homeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindOTPActivityy.OTPActivitySubcomponent.Builder>
      oTPActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindPaymentActivity.PaymentActivitySubcomponent.Builder>
      paymentActivitySubcomponentBuilderProvider;

  private
      Provider<ActivityBuilder_BindPrivacyPolicyActivity.PrivacyPolicyActivitySubcomponent.Builder>
      privacyPolicyActivitySubcomponentBuilderProvider;

  /**
   * Unscoped factory for the private header, fed by the API key provider; its only consumer is the
   * scoped apiHeaderProvider, so in practice it runs once.
   */
  private ApiHeader_PrivateApiHeader_Factory privateApiHeaderProvider;

  private Provider<ActivityBuilder_BindProfiletActivity.ProfileActivitySubcomponent.Builder>
      profileActivitySubcomponentBuilderProvider;

  /**
   * Scoped ApiHelper binding that the module method produces from the AppApiHelper; AppDataManager
   * receives this binding rather than the concrete helper provider.
   */
  private Provider<ApiHelper> provideApiHelperProvider;

  /**
   * Unscoped, so each get calls the module's API key method; it is reached only when the private
   * header is first built.
   */
  private AppModule_ProvideApiKeyFactory provideApiKeyProvider;

  /**
   * Scoped AppDatabase made from the database name and the context. The module method runs lazily
   * on the first get, not during initialize.
   */
  private Provider<AppDatabase> provideAppDatabaseProvider;

  /**
   * Scoped Context that the module derives from the Application; the database, the preferences
   * helper and the data manager all draw from this one provider.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Scoped DataManager handed both to MvvMApp and to the ViewModelProviderFactory, so both hold
   * the same instance.
   */
  private Provider<DataManager> provideDataManagerProvider;

  /**
   * Unscoped database name; it is read only when the scoped database is first created.
   */
  private AppModule_ProvideDatabaseNameFactory provideDatabaseNameProvider;

  /**
   * DbHelper binding over the scoped AppDbHelper; both layers are scoped, so the module method
   * also runs at most once.
   */
  private Provider<DbHelper> provideDbHelperProvider;

  /**
   * Scoped Gson from the module, passed into AppDataManager as its last argument.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Unscoped preference name; it is read only when the preferences helper is first built.
   */
  private AppModule_ProvidePreferenceNameFactory providePreferenceNameProvider;

  /**
   * Scoped PreferencesHelper binding, produced by the module from the AppPreferencesHelper.
   */
  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  /**
   * Unscoped: every get calls the module's scheduler method anew. It is asked once when the scoped
   * ViewModelProviderFactory is first built, while MvvMApp gets the result of a separate module
   * call in injectMvvMApp.
   */
  private AppModule_ProvideSchedulerProviderFactory provideSchedulerProvider;

  private Provider<ActivityBuilder_BindResultActivity.ResultActivitySubcomponent.Builder>
      resultActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindSignUpActivity.SignUpActivitySubcomponent.Builder>
      signUpActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder>
      splashActivitySubcomponentBuilderProvider;

  private
      Provider<ActivityBuilder_BindTemplateDyamicCanvasActivity.TemplateDyamicCanvasActivitySubcomponent.Builder>
      templateDyamicCanvasActivitySubcomponentBuilderProvider;

  private
      Provider<ActivityBuilder_BindTemplateFixedCanvasActivity.TemplateFixedCanvasActivitySubcomponent.Builder>
      templateFixedCanvasActivitySubcomponentBuilderProvider;

  private
      Provider<ActivityBuilder_BindTemplatePlatformCategoryActivity.TemplatePlatformCategoryActivitySubcomponent.Builder>
      templatePlatformCategoryActivitySubcomponentBuilderProvider;

  private
      Provider<ActivityBuilder_BindTemplateSubCategoryActivity.TemplateSubCategoryActivitySubcomponent.Builder>
      templateSubCategoryActivitySubcomponentBuilderProvider;

  /**
   * The single ViewModelProviderFactory that each of the eighteen activity subcomponents, and the
   * ImageHomeSliderFragment subcomponent, set on the object being injected.
   */
  private Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  /**
   * Private so instances come only from Builder.build, which has already checked for an
   * Application. initialize must finish before any inject call, since every provider field is null
   * until it runs.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers: application(...) must be called on the returned builder before
   * build(), or build throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Keys are activity classes and values are the builder providers. The raw Provider casts let
   * each typed builder provider sit under the map's wildcard value type, and the unchecked warning
   * is suppressed for that.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // The capacity of 18 matches the eighteen put calls that follow. A new map is built on every
    // call, and an activity class that is absent from it has no factory here.
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(18)
        .put(LoginActivity.class, ((Provider) loginActivitySubcomponentBuilderProvider))
        .put(SignUpActivity.class, ((Provider) signUpActivitySubcomponentBuilderProvider))
        .put(ForgotPasswordActivity.class, ((Provider) forgotPasswordActivitySubcomponentBuilderProvider))
        .put(SplashActivity.class, ((Provider) splashActivitySubcomponentBuilderProvider))
        .put(CanvasActivity.class, ((Provider) canvasActivitySubcomponentBuilderProvider))
        .put(HomeActivity.class, ((Provider) homeActivitySubcomponentBuilderProvider))
        .put(ProfileActivity.class, ((Provider) profileActivitySubcomponentBuilderProvider))
        .put(ChangePasswordActivity.class, ((Provider) changePasswordActivitySubcomponentBuilderProvider))
        .put(FaqAcitivity.class, ((Provider) faqAcitivitySubcomponentBuilderProvider))
        .put(PrivacyPolicyActivity.class, ((Provider) privacyPolicyActivitySubcomponentBuilderProvider))
        .put(PaymentActivity.class, ((Provider) paymentActivitySubcomponentBuilderProvider))
        .put(ResultActivity.class, ((Provider) resultActivitySubcomponentBuilderProvider))
        .put(OTPActivity.class, ((Provider) oTPActivitySubcomponentBuilderProvider))
        .put(TemplatePlatformCategoryActivity.class, ((Provider) templatePlatformCategoryActivitySubcomponentBuilderProvider))
        .put(TemplateSubCategoryActivity.class, ((Provider) templateSubCategoryActivitySubcomponentBuilderProvider))
        .put(TemplateDyamicCanvasActivity.class, ((Provider) templateDyamicCanvasActivitySubcomponentBuilderProvider))
        .put(TemplateFixedCanvasActivity.class, ((Provider) templateFixedCanvasActivitySubcomponentBuilderProvider))
        .put(FavouriteActivity.class, ((Provider) favouriteActivitySubcomponentBuilderProvider))
        .build();
  }

  /**
   * Wraps the activity map. Given an activity, the dispatching injector looks up its class, takes
   * a new builder from the matching provider, seeds it with the activity, builds the subcomponent
   * and calls its inject.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.<Activity>newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * The application-level fragment injector gets an empty map, so it holds no factory for any
   * fragment class; ImageHomeSliderFragment has a factory only in the injector that CanvasActivity
   * receives.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
        Collections
            .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                emptyMap());
  }

  /**
   * Assignment order matters for the non-builder providers: each create call reads the provider
   * fields at that moment, so a provider must be assigned before any line that passes it on. The
   * eighteen builder providers come first but are only read later, when inject builds the activity
   * map. Nothing here creates app objects; scoped providers build theirs on first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // get creates a new LoginActivitySubcomponentBuilder each time, so each LoginActivity
    // injection starts from an unseeded builder.
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    // Same pattern for SignUpActivity: each call returns a fresh builder whose seedInstance is
    // still null.
    this.signUpActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindSignUpActivity.SignUpActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindSignUpActivity.SignUpActivitySubcomponent.Builder get() {
            return new SignUpActivitySubcomponentBuilder();
          }
        };
    // ForgotPasswordActivity builders are made per call; the map entry at
    // getMapOfClassOfAndProviderOfFactoryOf points here.
    this.forgotPasswordActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindForgotPasswordActivity.ForgotPasswordActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindForgotPasswordActivity.ForgotPasswordActivitySubcomponent.Builder
              get() {
            return new ForgotPasswordActivitySubcomponentBuilder();
          }
        };
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    // CanvasActivity's builder leads to the only subcomponent here that sets up its own providers,
    // those for its fragment.
    this.canvasActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindCanvasActivity.CanvasActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindCanvasActivity.CanvasActivitySubcomponent.Builder get() {
            return new CanvasActivitySubcomponentBuilder();
          }
        };
    this.homeActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindHomeActivity.HomeActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindHomeActivity.HomeActivitySubcomponent.Builder get() {
            return new HomeActivitySubcomponentBuilder();
          }
        };
    this.profileActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindProfiletActivity.ProfileActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindProfiletActivity.ProfileActivitySubcomponent.Builder get() {
            return new ProfileActivitySubcomponentBuilder();
          }
        };
    this.changePasswordActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindChangePasswordActivity.ChangePasswordActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindChangePasswordActivity.ChangePasswordActivitySubcomponent
                  .Builder
              get() {
            return new ChangePasswordActivitySubcomponentBuilder();
          }
        };
    this.faqAcitivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindFaqAcitivity.FaqAcitivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindFaqAcitivity.FaqAcitivitySubcomponent.Builder get() {
            return new FaqAcitivitySubcomponentBuilder();
          }
        };
    this.privacyPolicyActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindPrivacyPolicyActivity.PrivacyPolicyActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindPrivacyPolicyActivity.PrivacyPolicyActivitySubcomponent.Builder
              get() {
            return new PrivacyPolicyActivitySubcomponentBuilder();
          }
        };
    this.paymentActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindPaymentActivity.PaymentActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindPaymentActivity.PaymentActivitySubcomponent.Builder get() {
            return new PaymentActivitySubcomponentBuilder();
          }
        };
    this.resultActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindResultActivity.ResultActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindResultActivity.ResultActivitySubcomponent.Builder get() {
            return new ResultActivitySubcomponentBuilder();
          }
        };
    this.oTPActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindOTPActivityy.OTPActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindOTPActivityy.OTPActivitySubcomponent.Builder get() {
            return new OTPActivitySubcomponentBuilder();
          }
        };
    this.templatePlatformCategoryActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindTemplatePlatformCategoryActivity.TemplatePlatformCategoryActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindTemplatePlatformCategoryActivity
                  .TemplatePlatformCategoryActivitySubcomponent.Builder
              get() {
            return new TemplatePlatformCategoryActivitySubcomponentBuilder();
          }
        };
    this.templateSubCategoryActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindTemplateSubCategoryActivity.TemplateSubCategoryActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindTemplateSubCategoryActivity.TemplateSubCategoryActivitySubcomponent
                  .Builder
              get() {
            return new TemplateSubCategoryActivitySubcomponentBuilder();
          }
        };
    this.templateDyamicCanvasActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindTemplateDyamicCanvasActivity.TemplateDyamicCanvasActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindTemplateDyamicCanvasActivity
                  .TemplateDyamicCanvasActivitySubcomponent.Builder
              get() {
            return new TemplateDyamicCanvasActivitySubcomponentBuilder();
          }
        };
    this.templateFixedCanvasActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindTemplateFixedCanvasActivity.TemplateFixedCanvasActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindTemplateFixedCanvasActivity.TemplateFixedCanvasActivitySubcomponent
                  .Builder
              get() {
            return new TemplateFixedCanvasActivitySubcomponentBuilder();
          }
        };
    this.favouriteActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindFavouriteActivity.FavouriteActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindFavouriteActivity.FavouriteActivitySubcomponent.Builder get() {
            return new FavouriteActivitySubcomponentBuilder();
          }
        };
    // Stored for injectMvvMApp; the lines below read builder.appModule directly.
    this.appModule = builder.appModule;
    // InstanceFactory returns the given Application on each get; Builder.build has already
    // rejected a missing Application.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck caches the first Context the module returns and hands out that object on every
    // later get.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule, applicationProvider));
    // Left unscoped since it is read only when the scoped database is first built.
    this.provideDatabaseNameProvider = AppModule_ProvideDatabaseNameFactory.create(builder.appModule);
    // Needs the database name and context providers assigned just above. The module's database
    // method runs only on the first get, and every later get returns that AppDatabase.
    this.provideAppDatabaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppDatabaseFactory.create(
                builder.appModule, provideDatabaseNameProvider, provideContextProvider));
    // With scoping here and again on the next line, both the AppDbHelper and its DbHelper binding
    // are made at most once.
    this.appDbHelperProvider =
        DoubleCheck.provider(AppDbHelper_Factory.create(provideAppDatabaseProvider));
    this.provideDbHelperProvider =
        DoubleCheck.provider(AppModule_ProvideDbHelperFactory.create(builder.appModule, appDbHelperProvider));
    // Unscoped name, read once through the scoped preferences chain below.
    this.providePreferenceNameProvider = AppModule_ProvidePreferenceNameFactory.create(builder.appModule);
    // Takes the context and the preference name; no DoubleCheck wrapper, as the next provider
    // supplies the caching.
    this.appPreferencesHelperProvider =
        AppPreferencesHelper_Factory.create(provideContextProvider, providePreferenceNameProvider);
    // Scoping here keeps the unscoped appPreferencesHelperProvider from being called more than
    // once along this chain.
    this.providePreferencesHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvidePreferencesHelperFactory.create(
                builder.appModule, appPreferencesHelperProvider));
    // Start of the API chain. A first get on provideApiHelperProvider runs appApiHelperProvider,
    // then apiHeaderProvider, then privateApiHeaderProvider, then this key method, and caches each
    // scoped result on the way back.
    this.provideApiKeyProvider = AppModule_ProvideApiKeyFactory.create(builder.appModule);
    // Unscoped; it is consumed only by the scoped header on the next line.
    this.privateApiHeaderProvider = ApiHeader_PrivateApiHeader_Factory.create(provideApiKeyProvider);
    this.apiHeaderProvider = DoubleCheck.provider(ApiHeader_Factory.create(privateApiHeaderProvider));
    this.appApiHelperProvider = DoubleCheck.provider(AppApiHelper_Factory.create(apiHeaderProvider));
    // The module's ApiHelper method receives the concrete AppApiHelper provider assigned on the
    // line above.
    this.provideApiHelperProvider =
        DoubleCheck.provider(AppModule_ProvideApiHelperFactory.create(builder.appModule, appApiHelperProvider));
    // Gson comes from the module alone and depends on no other provider.
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    // All five providers passed here must already be assigned above. The first get on this
    // provider, or on provideDataManagerProvider, builds the Context from the Application, then
    // AppDatabase from name and context, then AppDbHelper and DbHelper, then the preferences
    // helper, then the API chain and Gson, and keeps each scoped result.
    this.appDataManagerProvider =
        DoubleCheck.provider(
            AppDataManager_Factory.create(
                provideContextProvider,
                provideDbHelperProvider,
                providePreferencesHelperProvider,
                provideApiHelperProvider,
                provideGsonProvider));
    // DataManager binding over the AppDataManager; this is the provider both MvvMApp and the
    // ViewModelProviderFactory read.
    this.provideDataManagerProvider =
        DoubleCheck.provider(AppModule_ProvideDataManagerFactory.create(builder.appModule, appDataManagerProvider));
    // Unscoped, so a new module call happens each time it is asked.
    this.provideSchedulerProvider = AppModule_ProvideSchedulerProviderFactory.create(builder.appModule);
    // Scoped, so the DataManager and the scheduler it receives on first build stay fixed, and
    // every activity and the fragment get that same factory.
    this.viewModelProviderFactoryProvider =
        DoubleCheck.provider(
            ViewModelProviderFactory_Factory.create(provideDataManagerProvider, provideSchedulerProvider));
  }

  /**
   * Delegates to injectMvvMApp and discards the returned instance.
   */
  @Override
  public void inject(MvvMApp app) {
    injectMvvMApp(app);
  }

  /**
   * Order of steps: the activity injector is built from the current builder providers, the
   * fragment injector from an empty map, and the scheduler provider from a direct module call that
   * bypasses provideSchedulerProvider. The data manager get then triggers the whole data chain if
   * nothing has built it yet. Returns the same instance it was given.
   */
  private MvvMApp injectMvvMApp(MvvMApp instance) {
    // A fresh map and dispatching injector are built for this call; the application keeps this
    // injector for later activity lookups.
    MvvMApp_MembersInjector.injectActivityDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    // This injector has no fragment entries, so it can inject no fragment class.
    MvvMApp_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    // Calls the module method directly instead of through the provider field, so this scheduler
    // comes from its own module call.
    MvvMApp_MembersInjector.injectSchedulerProvider(
        instance, AppModule_ProvideSchedulerProviderFactory.proxyProvideSchedulerProvider(appModule));
    // On the first call this builds the AppDataManager and everything it depends on, as traced at
    // the AppDataManager provider in initialize.
    MvvMApp_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    return instance;
  }

  /**
   * The dispatcher calls seedInstance with the activity and then build. Calling build without a
   * seed throws IllegalStateException naming LoginActivity, and seeding with null throws from
   * checkNotNull.
   */
  private final class LoginActivitySubcomponentBuilder
      extends ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Builder {
    /**
     * Read only by build's null check; the subcomponent constructor does not keep it.
     */
    private LoginActivity seedInstance;

    @Override
    public ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Holds no state and ignores the builder; its only job is to set the shared factory on the
   * activity.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Every LoginActivity instance receives the same ViewModelProviderFactory; the first injection
     * of any activity builds that factory.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build contract as the login builder, for SignUpActivity; build fails with the
   * SignUpActivity name if no seed was set.
   */
  private final class SignUpActivitySubcomponentBuilder
      extends ActivityBuilder_BindSignUpActivity.SignUpActivitySubcomponent.Builder {
    private SignUpActivity seedInstance;

    @Override
    public ActivityBuilder_BindSignUpActivity.SignUpActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SignUpActivity.class.getCanonicalName() + " must be set");
      }
      return new SignUpActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignUpActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Stateless: each SignUpActivity injection gets a new impl that only sets the shared factory.
   */
  private final class SignUpActivitySubcomponentImpl
      implements ActivityBuilder_BindSignUpActivity.SignUpActivitySubcomponent {
    private SignUpActivitySubcomponentImpl(SignUpActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SignUpActivity activity) {
      injectSignUpActivity(activity);
    }

    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      SignUpActivity_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for ForgotPasswordActivity; one is created per injection by its provider in
   * initialize.
   */
  private final class ForgotPasswordActivitySubcomponentBuilder
      extends ActivityBuilder_BindForgotPasswordActivity.ForgotPasswordActivitySubcomponent
          .Builder {
    private ForgotPasswordActivity seedInstance;

    @Override
    public ActivityBuilder_BindForgotPasswordActivity.ForgotPasswordActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ForgotPasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new ForgotPasswordActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ForgotPasswordActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Sets only the factory on ForgotPasswordActivity; nothing else from the graph reaches it here.
   */
  private final class ForgotPasswordActivitySubcomponentImpl
      implements ActivityBuilder_BindForgotPasswordActivity.ForgotPasswordActivitySubcomponent {
    private ForgotPasswordActivitySubcomponentImpl(ForgotPasswordActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ForgotPasswordActivity activity) {
      injectForgotPasswordActivity(activity);
    }

    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      ForgotPasswordActivity_MembersInjector.injectFactory(
          instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for SplashActivity with the same null checks on seed and build.
   */
  private final class SplashActivitySubcomponentBuilder
      extends ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * SplashActivity gets only the shared factory; the DataManager reaches it, if at all, through
   * that factory.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CanvasActivity; build hands this builder to an impl that, unlike the other
   * activity impls, runs its own initialize.
   */
  private final class CanvasActivitySubcomponentBuilder
      extends ActivityBuilder_BindCanvasActivity.CanvasActivitySubcomponent.Builder {
    private CanvasActivity seedInstance;

    @Override
    public ActivityBuilder_BindCanvasActivity.CanvasActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CanvasActivity.class.getCanonicalName() + " must be set");
      }
      return new CanvasActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CanvasActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * The only activity subcomponent with state: a provider of fragment builders set in its own
   * initialize and used to give CanvasActivity a fragment injector.
   */
  private final class CanvasActivitySubcomponentImpl
      implements ActivityBuilder_BindCanvasActivity.CanvasActivitySubcomponent {
    /**
     * Per-subcomponent field, so each CanvasActivity injection gets its own fragment builder
     * provider.
     */
    private Provider<CanvasModule_ProvideImageHomeSliderFragment
        .ImageHomeSliderFragmentSubcomponent.Builder>
        imageHomeSliderFragmentSubcomponentBuilderProvider;

    /**
     * initialize must assign the fragment builder provider before inject builds the fragment map
     * from it.
     */
    private CanvasActivitySubcomponentImpl(CanvasActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Exactly one key, ImageHomeSliderFragment, so that is the only fragment class the
     * CanvasActivity injector can handle; other fragment classes have no entry in it.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              singletonMap(
                  ImageHomeSliderFragment.class, (Provider) imageHomeSliderFragmentSubcomponentBuilderProvider);
    }

    /**
     * Builds a new dispatching injector over the single-entry map each time it is called; it is
     * called once per CanvasActivity injection.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Mirrors the outer initialize: each get on the stored provider returns a new fragment
     * builder, so each fragment injection starts unseeded.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CanvasActivitySubcomponentBuilder builder) {
      this.imageHomeSliderFragmentSubcomponentBuilderProvider =
          new Provider<CanvasModule_ProvideImageHomeSliderFragment
              .ImageHomeSliderFragmentSubcomponent.Builder>() {
            @Override
            public CanvasModule_ProvideImageHomeSliderFragment
                    .ImageHomeSliderFragmentSubcomponent.Builder
                get() {
              return new ImageHomeSliderFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(CanvasActivity activity) {
      injectCanvasActivity(activity);
    }

    /**
     * Sets the factory first, then the fragment injector that CanvasActivity uses to dispatch
     * injection into ImageHomeSliderFragment.
     */
    private CanvasActivity injectCanvasActivity(CanvasActivity instance) {
      CanvasActivity_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
      CanvasActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Fragment-level builder with the same rules: build throws IllegalStateException without a
     * seed, and seedInstance rejects null.
     */
    private final class ImageHomeSliderFragmentSubcomponentBuilder
        extends CanvasModule_ProvideImageHomeSliderFragment.ImageHomeSliderFragmentSubcomponent
            .Builder {
      private ImageHomeSliderFragment seedInstance;

      @Override
      public CanvasModule_ProvideImageHomeSliderFragment.ImageHomeSliderFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ImageHomeSliderFragment.class.getCanonicalName() + " must be set");
        }
        return new ImageHomeSliderFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ImageHomeSliderFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Nested inside the CanvasActivity impl, and through the enclosing instances it reaches the
     * outer viewModelProviderFactoryProvider, so the fragment shares the activities' factory.
     */
    private final class ImageHomeSliderFragmentSubcomponentImpl
        implements CanvasModule_ProvideImageHomeSliderFragment.ImageHomeSliderFragmentSubcomponent {
      private ImageHomeSliderFragmentSubcomponentImpl(ImageHomeSliderFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ImageHomeSliderFragment fragment) {
        injectImageHomeSliderFragment(fragment);
      }

      private ImageHomeSliderFragment injectImageHomeSliderFragment(ImageHomeSliderFragment instance) {
        ImageHomeSliderFragment_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builder for HomeActivity; the HomeActivity class key in the activity map leads to its
   * provider.
   */
  private final class HomeActivitySubcomponentBuilder
      extends ActivityBuilder_BindHomeActivity.HomeActivitySubcomponent.Builder {
    private HomeActivity seedInstance;

    @Override
    public ActivityBuilder_BindHomeActivity.HomeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeActivity.class.getCanonicalName() + " must be set");
      }
      return new HomeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * HomeActivity receives the shared factory only.
   */
  private final class HomeActivitySubcomponentImpl
      implements ActivityBuilder_BindHomeActivity.HomeActivitySubcomponent {
    private HomeActivitySubcomponentImpl(HomeActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivity_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for ProfileActivity, reached through the profile entry of the activity map.
   */
  private final class ProfileActivitySubcomponentBuilder
      extends ActivityBuilder_BindProfiletActivity.ProfileActivitySubcomponent.Builder {
    private ProfileActivity seedInstance;

    @Override
    public ActivityBuilder_BindProfiletActivity.ProfileActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new ProfileActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProfileActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * ProfileActivity gets the same factory object as every other injected activity.
   */
  private final class ProfileActivitySubcomponentImpl
      implements ActivityBuilder_BindProfiletActivity.ProfileActivitySubcomponent {
    private ProfileActivitySubcomponentImpl(ProfileActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ProfileActivity activity) {
      injectProfileActivity(activity);
    }

    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      ProfileActivity_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for ChangePasswordActivity; a missing seed fails build with the ChangePasswordActivity
   * name.
   */
  private final class ChangePasswordActivitySubcomponentBuilder
      extends ActivityBuilder_BindChangePasswordActivity.ChangePasswordActivitySubcomponent
          .Builder {
    private ChangePasswordActivity seedInstance;

    @Override
    public ActivityBuilder_BindChangePasswordActivity.ChangePasswordActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChangePasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new ChangePasswordActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChangePasswordActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Stateless impl that sets the factory on ChangePasswordActivity.
   */
  private final class ChangePasswordActivitySubcomponentImpl
      implements ActivityBuilder_BindChangePasswordActivity.ChangePasswordActivitySubcomponent {
    private ChangePasswordActivitySubcomponentImpl(ChangePasswordActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ChangePasswordActivity activity) {
      injectChangePasswordActivity(activity);
    }

    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
      ChangePasswordActivity_MembersInjector.injectFactory(
          instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for FaqAcitivity, with the class spelling used as it stands in the map key.
   */
  private final class FaqAcitivitySubcomponentBuilder
      extends ActivityBuilder_BindFaqAcitivity.FaqAcitivitySubcomponent.Builder {
    private FaqAcitivity seedInstance;

    @Override
    public ActivityBuilder_BindFaqAcitivity.FaqAcitivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FaqAcitivity.class.getCanonicalName() + " must be set");
      }
      return new FaqAcitivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FaqAcitivity acitivity) {
      this.seedInstance = Preconditions.checkNotNull(acitivity);
    }
  }

  /**
   * Sets only the shared factory on FaqAcitivity.
   */
  private final class FaqAcitivitySubcomponentImpl
      implements ActivityBuilder_BindFaqAcitivity.FaqAcitivitySubcomponent {
    private FaqAcitivitySubcomponentImpl(FaqAcitivitySubcomponentBuilder builder) {}

    @Override
    public void inject(FaqAcitivity acitivity) {
      injectFaqAcitivity(acitivity);
    }

    private FaqAcitivity injectFaqAcitivity(FaqAcitivity instance) {
      FaqAcitivity_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PrivacyPolicyActivity; the seed is checked for null both on set and on build.
   */
  private final class PrivacyPolicyActivitySubcomponentBuilder
      extends ActivityBuilder_BindPrivacyPolicyActivity.PrivacyPolicyActivitySubcomponent
          .Builder {
    private PrivacyPolicyActivity seedInstance;

    @Override
    public ActivityBuilder_BindPrivacyPolicyActivity.PrivacyPolicyActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PrivacyPolicyActivity.class.getCanonicalName() + " must be set");
      }
      return new PrivacyPolicyActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PrivacyPolicyActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * PrivacyPolicyActivity receives the shared factory only.
   */
  private final class PrivacyPolicyActivitySubcomponentImpl
      implements ActivityBuilder_BindPrivacyPolicyActivity.PrivacyPolicyActivitySubcomponent {
    private PrivacyPolicyActivitySubcomponentImpl(PrivacyPolicyActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PrivacyPolicyActivity activity) {
      injectPrivacyPolicyActivity(activity);
    }

    private PrivacyPolicyActivity injectPrivacyPolicyActivity(PrivacyPolicyActivity instance) {
      PrivacyPolicyActivity_MembersInjector.injectFactory(
          instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PaymentActivity, one per injection.
   */
  private final class PaymentActivitySubcomponentBuilder
      extends ActivityBuilder_BindPaymentActivity.PaymentActivitySubcomponent.Builder {
    private PaymentActivity seedInstance;

    @Override
    public ActivityBuilder_BindPaymentActivity.PaymentActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PaymentActivity.class.getCanonicalName() + " must be set");
      }
      return new PaymentActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PaymentActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Sets the shared factory on PaymentActivity and holds nothing else.
   */
  private final class PaymentActivitySubcomponentImpl
      implements ActivityBuilder_BindPaymentActivity.PaymentActivitySubcomponent {
    private PaymentActivitySubcomponentImpl(PaymentActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PaymentActivity activity) {
      injectPaymentActivity(activity);
    }

    private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
      PaymentActivity_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for ResultActivity, following the same seed and build checks.
   */
  private final class ResultActivitySubcomponentBuilder
      extends ActivityBuilder_BindResultActivity.ResultActivitySubcomponent.Builder {
    private ResultActivity seedInstance;

    @Override
    public ActivityBuilder_BindResultActivity.ResultActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ResultActivity.class.getCanonicalName() + " must be set");
      }
      return new ResultActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ResultActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * ResultActivity gets the shared factory; the first call to its get may build the factory if no
   * other activity has yet.
   */
  private final class ResultActivitySubcomponentImpl
      implements ActivityBuilder_BindResultActivity.ResultActivitySubcomponent {
    private ResultActivitySubcomponentImpl(ResultActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ResultActivity activity) {
      injectResultActivity(activity);
    }

    private ResultActivity injectResultActivity(ResultActivity instance) {
      ResultActivity_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for OTPActivity, bound through the ActivityBuilder_BindOTPActivityy subcomponent type.
   */
  private final class OTPActivitySubcomponentBuilder
      extends ActivityBuilder_BindOTPActivityy.OTPActivitySubcomponent.Builder {
    private OTPActivity seedInstance;

    @Override
    public ActivityBuilder_BindOTPActivityy.OTPActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OTPActivity.class.getCanonicalName() + " must be set");
      }
      return new OTPActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OTPActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Sets only the factory on OTPActivity.
   */
  private final class OTPActivitySubcomponentImpl
      implements ActivityBuilder_BindOTPActivityy.OTPActivitySubcomponent {
    private OTPActivitySubcomponentImpl(OTPActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(OTPActivity activity) {
      injectOTPActivity(activity);
    }

    private OTPActivity injectOTPActivity(OTPActivity instance) {
      OTPActivity_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for TemplatePlatformCategoryActivity; the exception message uses that class's
   * canonical name.
   */
  private final class TemplatePlatformCategoryActivitySubcomponentBuilder
      extends ActivityBuilder_BindTemplatePlatformCategoryActivity
          .TemplatePlatformCategoryActivitySubcomponent.Builder {
    private TemplatePlatformCategoryActivity seedInstance;

    @Override
    public ActivityBuilder_BindTemplatePlatformCategoryActivity
            .TemplatePlatformCategoryActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TemplatePlatformCategoryActivity.class.getCanonicalName() + " must be set");
      }
      return new TemplatePlatformCategoryActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TemplatePlatformCategoryActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * TemplatePlatformCategoryActivity receives the shared factory only.
   */
  private final class TemplatePlatformCategoryActivitySubcomponentImpl
      implements ActivityBuilder_BindTemplatePlatformCategoryActivity
          .TemplatePlatformCategoryActivitySubcomponent {
    private TemplatePlatformCategoryActivitySubcomponentImpl(
        TemplatePlatformCategoryActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(TemplatePlatformCategoryActivity activity) {
      injectTemplatePlatformCategoryActivity(activity);
    }

    private TemplatePlatformCategoryActivity injectTemplatePlatformCategoryActivity(
        TemplatePlatformCategoryActivity instance) {
      TemplatePlatformCategoryActivity_MembersInjector.injectFactory(
          instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for TemplateSubCategoryActivity with the same seed contract.
   */
  private final class TemplateSubCategoryActivitySubcomponentBuilder
      extends ActivityBuilder_BindTemplateSubCategoryActivity
          .TemplateSubCategoryActivitySubcomponent.Builder {
    private TemplateSubCategoryActivity seedInstance;

    @Override
    public ActivityBuilder_BindTemplateSubCategoryActivity
            .TemplateSubCategoryActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TemplateSubCategoryActivity.class.getCanonicalName() + " must be set");
      }
      return new TemplateSubCategoryActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TemplateSubCategoryActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Stateless impl that sets the factory on TemplateSubCategoryActivity.
   */
  private final class TemplateSubCategoryActivitySubcomponentImpl
      implements ActivityBuilder_BindTemplateSubCategoryActivity
          .TemplateSubCategoryActivitySubcomponent {
    private TemplateSubCategoryActivitySubcomponentImpl(
        TemplateSubCategoryActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(TemplateSubCategoryActivity activity) {
      injectTemplateSubCategoryActivity(activity);
    }

    private TemplateSubCategoryActivity injectTemplateSubCategoryActivity(
        TemplateSubCategoryActivity instance) {
      TemplateSubCategoryActivity_MembersInjector.injectFactory(
          instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for TemplateDyamicCanvasActivity. Unlike CanvasActivity, its subcomponent sets up no
   * fragment injector.
   */
  private final class TemplateDyamicCanvasActivitySubcomponentBuilder
      extends ActivityBuilder_BindTemplateDyamicCanvasActivity
          .TemplateDyamicCanvasActivitySubcomponent.Builder {
    private TemplateDyamicCanvasActivity seedInstance;

    @Override
    public ActivityBuilder_BindTemplateDyamicCanvasActivity
            .TemplateDyamicCanvasActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TemplateDyamicCanvasActivity.class.getCanonicalName() + " must be set");
      }
      return new TemplateDyamicCanvasActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TemplateDyamicCanvasActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Sets only the factory on TemplateDyamicCanvasActivity.
   */
  private final class TemplateDyamicCanvasActivitySubcomponentImpl
      implements ActivityBuilder_BindTemplateDyamicCanvasActivity
          .TemplateDyamicCanvasActivitySubcomponent {
    private TemplateDyamicCanvasActivitySubcomponentImpl(
        TemplateDyamicCanvasActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(TemplateDyamicCanvasActivity activity) {
      injectTemplateDyamicCanvasActivity(activity);
    }

    private TemplateDyamicCanvasActivity injectTemplateDyamicCanvasActivity(
        TemplateDyamicCanvasActivity instance) {
      TemplateDyamicCanvasActivity_MembersInjector.injectFactory(
          instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for TemplateFixedCanvasActivity, reached through its own entry in the activity map.
   */
  private final class TemplateFixedCanvasActivitySubcomponentBuilder
      extends ActivityBuilder_BindTemplateFixedCanvasActivity
          .TemplateFixedCanvasActivitySubcomponent.Builder {
    private TemplateFixedCanvasActivity seedInstance;

    @Override
    public ActivityBuilder_BindTemplateFixedCanvasActivity
            .TemplateFixedCanvasActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TemplateFixedCanvasActivity.class.getCanonicalName() + " must be set");
      }
      return new TemplateFixedCanvasActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TemplateFixedCanvasActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * TemplateFixedCanvasActivity receives the shared factory only; no fragment injector is set
   * here.
   */
  private final class TemplateFixedCanvasActivitySubcomponentImpl
      implements ActivityBuilder_BindTemplateFixedCanvasActivity
          .TemplateFixedCanvasActivitySubcomponent {
    private TemplateFixedCanvasActivitySubcomponentImpl(
        TemplateFixedCanvasActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(TemplateFixedCanvasActivity activity) {
      injectTemplateFixedCanvasActivity(activity);
    }

    private TemplateFixedCanvasActivity injectTemplateFixedCanvasActivity(
        TemplateFixedCanvasActivity instance) {
      TemplateFixedCanvasActivity_MembersInjector.injectFactory(
          instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for FavouriteActivity, the last key put into the activity map.
   */
  private final class FavouriteActivitySubcomponentBuilder
      extends ActivityBuilder_BindFavouriteActivity.FavouriteActivitySubcomponent.Builder {
    private FavouriteActivity seedInstance;

    @Override
    public ActivityBuilder_BindFavouriteActivity.FavouriteActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FavouriteActivity.class.getCanonicalName() + " must be set");
      }
      return new FavouriteActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FavouriteActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Sets the shared factory on FavouriteActivity.
   */
  private final class FavouriteActivitySubcomponentImpl
      implements ActivityBuilder_BindFavouriteActivity.FavouriteActivitySubcomponent {
    private FavouriteActivitySubcomponentImpl(FavouriteActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(FavouriteActivity activity) {
      injectFavouriteActivity(activity);
    }

    private FavouriteActivity injectFavouriteActivity(FavouriteActivity instance) {
      FavouriteActivity_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Collects the inputs for the component; build checks them and passes itself to the private
   * constructor, which reads both fields.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Only ever assigned inside build, so the component always runs on a new AppModule.
     */
    private AppModule appModule;

    private Application application;

    /**
     * Fills in a default AppModule, then requires the Application. For example, builder().build()
     * with no application call throws IllegalStateException with the message
     * android.app.Application must be set.
     */
    @Override
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (application == null) {
        throw new IllegalStateException(
            Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull and returns this so build can be chained.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}

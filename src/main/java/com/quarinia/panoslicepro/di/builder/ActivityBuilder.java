/*
 * Lists the activities that dagger.android can inject. For each abstract method, Dagger registers
 * an injector factory under the returned activity type, so an activity that calls
 * AndroidInjection.inject gets its fields from a fresh subcomponent. Of these activities, only
 * CanvasActivity's subcomponent adds a module, CanvasModule; the rest rely on bindings visible
 * from the component that installs this module. An activity absent from this list has no injector
 * factory, and injecting it fails at runtime.
 */
package com.quarinia.panoslicepro.di.builder;

import com.quarinia.panoslicepro.ui.canvas.core.CanvasActivity;
import com.quarinia.panoslicepro.ui.canvas.module.CanvasModule;
import com.quarinia.panoslicepro.ui.faq.FaqAcitivity;
import com.quarinia.panoslicepro.ui.forgotpassword.ForgotPasswordActivity;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.login.LoginActivity;
import com.quarinia.panoslicepro.ui.otp.OTPActivity;
import com.quarinia.panoslicepro.ui.passwordupdate.ChangePasswordActivity;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.profile.ProfileActivity;
import com.quarinia.panoslicepro.ui.result.ResultActivity;
import com.quarinia.panoslicepro.ui.settings.PrivacyPolicyActivity;
import com.quarinia.panoslicepro.ui.signup.SignUpActivity;
import com.quarinia.panoslicepro.ui.splash.SplashActivity;
import com.quarinia.panoslicepro.ui.template.favourite.FavouriteActivity;
import com.quarinia.panoslicepro.ui.template.platforms.TemplatePlatformCategoryActivity;
import com.quarinia.panoslicepro.ui.template.subcategory.TemplateSubCategoryActivity;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * One injector per activity; each method gives its name to the ActivityBuilder_Bind* module that
 * DaggerAppComponent builds the activity's subcomponent from.
 */
@Module
public abstract class ActivityBuilder {

    /**
     * The method is never called and its name only labels the subcomponent; the return type
     * decides which activity gets the injector.
     */
    @ContributesAndroidInjector
    abstract LoginActivity bindLoginActivity();

    @ContributesAndroidInjector
    abstract SignUpActivity bindSignUpActivity();

    @ContributesAndroidInjector
    abstract ForgotPasswordActivity bindForgotPasswordActivity();

    @ContributesAndroidInjector
    abstract SplashActivity bindSplashActivity();

    /**
     * CanvasModule's bindings exist only in this subcomponent, so CanvasActivity alone can inject
     * them, and each inject call builds a new subcomponent.
     */
    @ContributesAndroidInjector(modules = CanvasModule.class)
    abstract CanvasActivity bindCanvasActivity();

    @ContributesAndroidInjector
    abstract HomeActivity bindHomeActivity();

    @ContributesAndroidInjector
    abstract ProfileActivity bindProfiletActivity();

    @ContributesAndroidInjector
    abstract ChangePasswordActivity bindChangePasswordActivity();

    @ContributesAndroidInjector
    abstract FaqAcitivity bindFaqAcitivity();

    @ContributesAndroidInjector
    abstract PrivacyPolicyActivity bindPrivacyPolicyActivity();

    @ContributesAndroidInjector
    abstract PaymentActivity bindPaymentActivity();

    @ContributesAndroidInjector
    abstract ResultActivity bindResultActivity();

    @ContributesAndroidInjector
    abstract OTPActivity bindOTPActivityy();

    @ContributesAndroidInjector
    abstract TemplatePlatformCategoryActivity bindTemplatePlatformCategoryActivity();

    @ContributesAndroidInjector
    abstract TemplateSubCategoryActivity bindTemplateSubCategoryActivity();

    /**
     * TemplateDyamicCanvasActivity and TemplateFixedCanvasActivity get their own subcomponents;
     * unlike CanvasActivity, neither receives CanvasModule.
     */
    @ContributesAndroidInjector
    abstract TemplateDyamicCanvasActivity bindTemplateDyamicCanvasActivity();

    @ContributesAndroidInjector
    abstract TemplateFixedCanvasActivity bindTemplateFixedCanvasActivity();

    /**
     * Each activity type may appear only once; a second method returning the same type would bind
     * two factories to one key and fail the Dagger build.
     */
    @ContributesAndroidInjector
    abstract FavouriteActivity bindFavouriteActivity();
}

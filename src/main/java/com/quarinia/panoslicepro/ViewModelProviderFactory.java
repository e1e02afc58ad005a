/*
 * Builds the app's view models for ViewModelProvider. One DataManager and one SchedulerProvider
 * are injected into this @Singleton factory, and create hands that same pair to every view model
 * it constructs, so all screens work through shared data and scheduling objects. create tests the
 * requested class against a fixed list of 20 view-model types in order, and the first match wins.
 * A class outside the list makes it throw.
 */
package com.quarinia.panoslicepro;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundViewModel;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasViewmodel;
import com.quarinia.panoslicepro.ui.canvas.sticker.StickerViewModel;
import com.quarinia.panoslicepro.ui.faq.FaqViewModel;
import com.quarinia.panoslicepro.ui.forgotpassword.ForgotPasswordViewModel;
import com.quarinia.panoslicepro.ui.home.HomeViewModel;
import com.quarinia.panoslicepro.ui.login.LoginViewModel;
import com.quarinia.panoslicepro.ui.otp.OTPViewModel;
import com.quarinia.panoslicepro.ui.passwordupdate.ChangePasswordViewModel;
import com.quarinia.panoslicepro.ui.payment.PaymentViewModel;
import com.quarinia.panoslicepro.ui.profile.ProfileViewModel;
import com.quarinia.panoslicepro.ui.result.ResultViewmodel;
import com.quarinia.panoslicepro.ui.settings.PrivacyPolicyViewModel;
import com.quarinia.panoslicepro.ui.signup.SignUpViewModel;
import com.quarinia.panoslicepro.ui.splash.SplashViewModel;
import com.quarinia.panoslicepro.ui.template.favourite.FavouriteViewModel;
import com.quarinia.panoslicepro.ui.template.platforms.TemplateCategoryViewModel;
import com.quarinia.panoslicepro.ui.template.subcategory.TemplateSubCategoryViewModel;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedViewModel;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDynamicViewModel;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ViewModelProviderFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Passed as the second constructor argument to every view model, after schedulerProvider.
     */
    private final DataManager dataManager;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public ViewModelProviderFactory(DataManager dataManager,
                                    SchedulerProvider schedulerProvider) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when modelClass is the listed type or a supertype of it. So a
        // request for a shared base type matches the first listed class that extends it, while a
        // request for a subclass of a listed type does not match that type. The (T) casts hold
        // because each branch runs only when the new object is an instance of modelClass.
        if (modelClass.isAssignableFrom(SplashViewModel.class)) {
            return (T) new SplashViewModel(schedulerProvider,dataManager);
        }else if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(schedulerProvider,dataManager);
        }
        else if (modelClass.isAssignableFrom(SignUpViewModel.class)) {
            return (T) new SignUpViewModel(schedulerProvider,dataManager);
        }
        else if (modelClass.isAssignableFrom(ForgotPasswordViewModel.class)) {
            return (T) new ForgotPasswordViewModel(schedulerProvider,dataManager);
        }
        else if (modelClass.isAssignableFrom(CanvasViewmodel.class)) {
            return (T) new CanvasViewmodel(schedulerProvider,dataManager);
        }
        else if (modelClass.isAssignableFrom(PrivacyPolicyViewModel.class)) {
            return (T) new PrivacyPolicyViewModel(schedulerProvider,dataManager);
        }
        else if (modelClass.isAssignableFrom(ResultViewmodel.class)) {
            return (T) new ResultViewmodel(schedulerProvider,dataManager);
        }
        else if (modelClass.isAssignableFrom(FaqViewModel.class)) {
            return (T) new FaqViewModel(schedulerProvider,dataManager);
        }
        else if (modelClass.isAssignableFrom(BackgroundViewModel.class)) {
            return (T) new BackgroundViewModel(schedulerProvider,dataManager);
        }
        else if (modelClass.isAssignableFrom(StickerViewModel.class)) {
            return (T) new StickerViewModel(schedulerProvider,dataManager);
        }  else if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            // Every branch passes the arguments in the same order, (schedulerProvider,
            // dataManager), so a new view model must take its constructor arguments in that order
            // to follow the pattern.
            return (T) new HomeViewModel(schedulerProvider,dataManager);
        }
        else if (modelClass.isAssignableFrom(ProfileViewModel.class)) {
            return (T) new ProfileViewModel(schedulerProvider,dataManager);
        }
        else if (modelClass.isAssignableFrom(PaymentViewModel.class)) {
            return (T) new PaymentViewModel(schedulerProvider,dataManager);
        } else if (modelClass.isAssignableFrom(ChangePasswordViewModel.class)) {
            return (T) new ChangePasswordViewModel(schedulerProvider,dataManager);
        }else if (modelClass.isAssignableFrom(OTPViewModel.class)) {
            return (T) new OTPViewModel(schedulerProvider,dataManager);
        }else if (modelClass.isAssignableFrom(TemplateCategoryViewModel.class)) {
            return (T) new TemplateCategoryViewModel(schedulerProvider,dataManager);
        }else if (modelClass.isAssignableFrom(TemplateSubCategoryViewModel.class)) {
            return (T) new TemplateSubCategoryViewModel(schedulerProvider,dataManager);
        } else if (modelClass.isAssignableFrom(FavouriteViewModel.class)) {
            return (T) new FavouriteViewModel(schedulerProvider,dataManager);
        } else if (modelClass.isAssignableFrom(TemplateFixedViewModel.class)) {
            return (T) new TemplateFixedViewModel(schedulerProvider,dataManager);
        }
        else if (modelClass.isAssignableFrom(TemplateDynamicViewModel.class)) {
            // Last entry; a view model that gets no branch of its own reaches the exception below
            // whenever it is requested.
            return (T) new TemplateDynamicViewModel(schedulerProvider,dataManager);
        }

        // Reached only when none of the 20 tests matched, and the message names the requested
        // class.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}

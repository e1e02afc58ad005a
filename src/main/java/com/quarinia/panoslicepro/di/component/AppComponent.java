/*
 * Root @Singleton component: it merges the Android-injection, app and activity-builder modules and
 * injects MvvMApp.
 */
package com.quarinia.panoslicepro.di.component;

import android.app.Application;

import com.quarinia.panoslicepro.MvvMApp;
import com.quarinia.panoslicepro.di.builder.ActivityBuilder;
import com.quarinia.panoslicepro.di.module.AppModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AndroidInjectionModule.class, AppModule.class, ActivityBuilder.class})
public interface AppComponent {

    // Fills MvvMApp's @Inject members from this graph.
    void inject(MvvMApp app);

    @Component.Builder
    interface Builder {

        /**
         * The Application must be set before build(), or build() throws IllegalStateException;
         * AppModule turns it into the Context binding.
         */
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}

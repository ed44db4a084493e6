/*
 * Injects a LoginActivity with four values read from the AppComponent on each inject call: the
 * activity injector, remote config, view-model factory, and consentHandler, which is served by
 * locationSupplierProvider.
 */
package app.di;

import com.telvinor.delivered4all.LoginActivity;

import dagger.android.AndroidInjector;

public final class LoginActivityMembersInjector implements AndroidInjector<LoginActivity> {
   public final AppComponent component;

   public LoginActivityMembersInjector(AppComponent component, LoginActivity instance) {
      this.component = component;
   }

   @Override
   public void inject(LoginActivity instance) {
      instance.injector = this.component.createActivityInjector();
      instance.remoteConfig = this.component.remoteConfigInitializer.get();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
      instance.consentHandler = this.component.locationSupplierProvider.get();
   }
}

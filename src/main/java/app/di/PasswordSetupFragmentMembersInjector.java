/*
 * Sets a PasswordSetupFragment's injector and viewModelFactory from the AppComponent, using
 * createActivityInjector and debugLocalDataProvider. Both are fetched again on every inject call.
 */
package app.di;

import com.telvinor.delivered4all.auth.ui.registration.passwordsetup.PasswordSetupFragment;

import dagger.android.AndroidInjector;

public final class PasswordSetupFragmentMembersInjector implements AndroidInjector<PasswordSetupFragment> {
   public final AppComponent component;

   public PasswordSetupFragmentMembersInjector(AppComponent component, PasswordSetupFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(PasswordSetupFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

/*
 * Sets a LoginFragment's injector from createActivityInjector and its viewModelFactory from
 * debugLocalDataProvider. Both are pulled from the AppComponent whenever inject runs.
 */
package app.di;

import com.telvinor.delivered4all.auth.ui.LoginFragment;

import dagger.android.AndroidInjector;

public final class LoginFragmentMembersInjector implements AndroidInjector<LoginFragment> {
   public final AppComponent component;

   public LoginFragmentMembersInjector(AppComponent component, LoginFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(LoginFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

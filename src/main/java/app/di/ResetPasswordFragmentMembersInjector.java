/*
 * Gives a ResetPasswordFragment its activity injector and view-model factory, both read from the
 * AppComponent through createActivityInjector and debugLocalDataProvider when inject is called.
 */
package app.di;

import com.telvinor.delivered4all.auth.ui.resetpassword.ResetPasswordFragment;

import dagger.android.AndroidInjector;

public final class ResetPasswordFragmentMembersInjector implements AndroidInjector<ResetPasswordFragment> {
   public final AppComponent component;

   public ResetPasswordFragmentMembersInjector(AppComponent component, ResetPasswordFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(ResetPasswordFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

/*
 * Sets a ForgotPasswordFragment's injector from the AppComponent's createActivityInjector and its
 * viewModelFactory from debugLocalDataProvider, using the component stored when this injector was
 * built.
 */
package app.di;

import com.telvinor.delivered4all.auth.ui.forgotpassword.ForgotPasswordFragment;

import dagger.android.AndroidInjector;

public final class ForgotPasswordFragmentMembersInjector implements AndroidInjector<ForgotPasswordFragment> {
   public final AppComponent component;

   public ForgotPasswordFragmentMembersInjector(AppComponent component, ForgotPasswordFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(ForgotPasswordFragment instance) {
      // The fragment lives in another package, so these fields must be public for Java to assign
      // them here.
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

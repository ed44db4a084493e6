/*
 * Sets a VerifyAccountCodeFragment's injector and viewModelFactory fields from the stored
 * AppComponent: the first from createActivityInjector, the second from
 * debugLocalDataProvider.get().
 */
package app.di;

import com.telvinor.delivered4all.auth.ui.registration.verifyaccount.VerifyAccountCodeFragment;

import dagger.android.AndroidInjector;

public final class VerifyAccountCodeFragmentMembersInjector implements AndroidInjector<VerifyAccountCodeFragment> {
   public final AppComponent component;

   public VerifyAccountCodeFragmentMembersInjector(AppComponent component, VerifyAccountCodeFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(VerifyAccountCodeFragment instance) {
      // Nothing is cached here; both values are looked up again on every inject call.
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

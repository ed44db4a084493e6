/*
 * Supplies an EmailSetupFragment with an activity injector and a view-model factory, both read
 * from the AppComponent when inject is called. The factory comes from debugLocalDataProvider, as
 * in the other fragment injectors.
 */
package app.di;

import com.telvinor.delivered4all.auth.ui.registration.emailsetup.EmailSetupFragment;

import dagger.android.AndroidInjector;

public final class EmailSetupFragmentMembersInjector implements AndroidInjector<EmailSetupFragment> {
   public final AppComponent component;

   public EmailSetupFragmentMembersInjector(AppComponent component, EmailSetupFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(EmailSetupFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

/*
 * Turns an EmailSetupFragment into its members injector, tied to the AppComponent passed to the
 * constructor. create rejects a null fragment with NullPointerException and otherwise returns a
 * new EmailSetupFragmentMembersInjector each time.
 */
package app.di;

import com.telvinor.delivered4all.auth.ui.registration.emailsetup.EmailSetupFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class EmailSetupFragmentSubcomponentFactory implements AndroidInjector.Factory<EmailSetupFragment> {
   public final AppComponent component;

   public EmailSetupFragmentSubcomponentFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public AndroidInjector<EmailSetupFragment> create(EmailSetupFragment instance) {
      Objects.requireNonNull(instance);
      return new EmailSetupFragmentMembersInjector(this.component, instance);
   }
}

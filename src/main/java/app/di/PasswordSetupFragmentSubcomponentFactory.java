/*
 * Returns a PasswordSetupFragmentMembersInjector tied to the AppComponent passed to the
 * constructor. A null fragment makes create throw NullPointerException; otherwise each call yields
 * a new injector.
 */
package app.di;

import com.telvinor.delivered4all.auth.ui.registration.passwordsetup.PasswordSetupFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class PasswordSetupFragmentSubcomponentFactory implements AndroidInjector.Factory<PasswordSetupFragment> {
   public final AppComponent component;

   public PasswordSetupFragmentSubcomponentFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public AndroidInjector<PasswordSetupFragment> create(PasswordSetupFragment instance) {
      Objects.requireNonNull(instance);
      return new PasswordSetupFragmentMembersInjector(this.component, instance);
   }
}

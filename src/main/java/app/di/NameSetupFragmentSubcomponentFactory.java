/*
 * Makes the members injector for a NameSetupFragment, passing along the AppComponent stored at
 * construction. A null fragment is rejected by requireNonNull with NullPointerException before
 * anything is built.
 */
package app.di;

import com.telvinor.delivered4all.auth.ui.registration.namesetup.NameSetupFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class NameSetupFragmentSubcomponentFactory implements AndroidInjector.Factory<NameSetupFragment> {
   public final AppComponent component;

   public NameSetupFragmentSubcomponentFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public AndroidInjector<NameSetupFragment> create(NameSetupFragment instance) {
      Objects.requireNonNull(instance);
      return new NameSetupFragmentMembersInjector(this.component, instance);
   }
}

/*
 * Builds a PrivacyFragmentMembersInjector from the held AppComponent for the given fragment. A
 * null fragment throws NullPointerException in create instead of producing an injector.
 */
package app.di;

import com.telvinor.delivered4all.profile.PrivacyFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class PrivacyFragmentSubcomponentFactory implements AndroidInjector.Factory<PrivacyFragment> {
   public final AppComponent component;

   public PrivacyFragmentSubcomponentFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public AndroidInjector<PrivacyFragment> create(PrivacyFragment instance) {
      Objects.requireNonNull(instance);
      return new PrivacyFragmentMembersInjector(this.component, instance);
   }
}

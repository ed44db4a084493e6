/*
 * Returns a new ProfileFragmentMembersInjector for each fragment passed in, tied to the stored
 * AppComponent. A null fragment is stopped by requireNonNull with NullPointerException.
 */
package app.di;

import com.telvinor.delivered4all.profile.ui.profile.ProfileFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class ProfileFragmentSubcomponentFactory implements AndroidInjector.Factory<ProfileFragment> {
   public final AppComponent component;

   public ProfileFragmentSubcomponentFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public AndroidInjector<ProfileFragment> create(ProfileFragment instance) {
      Objects.requireNonNull(instance);
      return new ProfileFragmentMembersInjector(this.component, instance);
   }
}

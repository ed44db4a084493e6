/*
 * Sets three fields of a ProfileFragment from the AppComponent on each inject call. The injector
 * and view-model factory are set as in the other fragments, and remoteConfig comes from
 * remoteConfigInitializer, the same provider the activity injectors use.
 */
package app.di;

import com.telvinor.delivered4all.profile.ui.profile.ProfileFragment;

import dagger.android.AndroidInjector;

public final class ProfileFragmentMembersInjector implements AndroidInjector<ProfileFragment> {
   public final AppComponent component;

   public ProfileFragmentMembersInjector(AppComponent component, ProfileFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(ProfileFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
      instance.remoteConfig = this.component.remoteConfigInitializer.get();
   }
}

/*
 * Fills a PrivacyFragment's injector via createActivityInjector and its viewModelFactory via
 * debugLocalDataProvider. Both are taken from the AppComponent on each inject call.
 */
package app.di;

import com.telvinor.delivered4all.profile.PrivacyFragment;

import dagger.android.AndroidInjector;

public final class PrivacyFragmentMembersInjector implements AndroidInjector<PrivacyFragment> {
   public final AppComponent component;

   public PrivacyFragmentMembersInjector(AppComponent component, PrivacyFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(PrivacyFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

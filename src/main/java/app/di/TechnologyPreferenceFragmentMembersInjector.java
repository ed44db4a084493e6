/*
 * Fills a TechnologyPreferenceFragment's injector and viewModelFactory fields from the
 * AppComponent given to the constructor, through createActivityInjector and debugLocalDataProvider
 * respectively.
 */
package app.di;

import com.telvinor.delivered4all.profile.TechnologyPreferenceFragment;

import dagger.android.AndroidInjector;

public final class TechnologyPreferenceFragmentMembersInjector implements AndroidInjector<TechnologyPreferenceFragment> {
   public final AppComponent component;

   public TechnologyPreferenceFragmentMembersInjector(AppComponent component, TechnologyPreferenceFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(TechnologyPreferenceFragment instance) {
      // Both lookups run again on every inject call; this injector keeps nothing but the
      // component.
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

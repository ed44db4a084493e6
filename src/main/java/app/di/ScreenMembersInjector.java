/*
 * Fills a CybeToListFragment's injector and viewModelFactory from the AppComponent. The values
 * come from createActivityInjector and debugLocalDataProvider on each inject call.
 */
package app.di;

import app.claim.list.CybeToListFragment;

import dagger.android.AndroidInjector;

public final class ScreenMembersInjector implements AndroidInjector<CybeToListFragment> {
   public final AppComponent component;

   public ScreenMembersInjector(AppComponent component, CybeToListFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(CybeToListFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

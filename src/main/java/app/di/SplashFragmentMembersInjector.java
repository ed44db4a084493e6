/*
 * Injects a SplashFragment: the injector field comes from the AppComponent's
 * createActivityInjector, the viewModelFactory field from debugLocalDataProvider.get().
 */
package app.di;

import com.telvinor.delivered4all.SplashFragment;

import dagger.android.AndroidInjector;

public final class SplashFragmentMembersInjector implements AndroidInjector<SplashFragment> {
   public final AppComponent component;

   public SplashFragmentMembersInjector(AppComponent component, SplashFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(SplashFragment instance) {
      // Each inject call repeats both lookups on the component; nothing is cached in this
      // injector.
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

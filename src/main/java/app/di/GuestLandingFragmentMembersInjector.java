/*
 * Gives a GuestLandingFragment its injector, made by the AppComponent's createActivityInjector,
 * and its viewModelFactory, got from debugLocalDataProvider; the component is the one passed to
 * the constructor.
 */
package app.di;

import com.telvinor.delivered4all.order.ui.GuestLandingFragment;

import dagger.android.AndroidInjector;

public final class GuestLandingFragmentMembersInjector implements AndroidInjector<GuestLandingFragment> {
   public final AppComponent component;

   public GuestLandingFragmentMembersInjector(AppComponent component, GuestLandingFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(GuestLandingFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

/*
 * Gives a PridaVanFragment its activity injector and view-model factory. Both are read from the
 * AppComponent when inject runs, through createActivityInjector and debugLocalDataProvider.
 */
package app.di;

import com.telvinor.delivered4all.commons.permissions.pridavan.ui.PridaVanFragment;

import dagger.android.AndroidInjector;

public final class PridaVanFragmentMembersInjector implements AndroidInjector<PridaVanFragment> {
   public final AppComponent component;

   public PridaVanFragmentMembersInjector(AppComponent component, PridaVanFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(PridaVanFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

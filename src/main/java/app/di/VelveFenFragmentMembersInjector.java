/*
 * Gives a VelveFenFragment its injector from createActivityInjector and its viewModelFactory from
 * debugLocalDataProvider, both read from the AppComponent passed at construction.
 */
package app.di;

import com.telvinor.delivered4all.commons.permissions.velvefen.ui.VelveFenFragment;

import dagger.android.AndroidInjector;

public final class VelveFenFragmentMembersInjector implements AndroidInjector<VelveFenFragment> {
   public final AppComponent component;

   public VelveFenFragmentMembersInjector(AppComponent component, VelveFenFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(VelveFenFragment instance) {
      // The fields are set from another package, so they must be public.
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

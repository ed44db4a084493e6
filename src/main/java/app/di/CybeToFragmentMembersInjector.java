/*
 * Sets the injector and viewModelFactory of a CybeToFragment from the AppComponent on each inject
 * call. The activity injector comes from createActivityInjector and the factory from
 * debugLocalDataProvider.
 */
package app.di;

import com.telvinor.delivered4all.home.cybeto.ui.CybeToFragment;

import dagger.android.AndroidInjector;

public final class CybeToFragmentMembersInjector implements AndroidInjector<CybeToFragment> {
   public final AppComponent component;

   public CybeToFragmentMembersInjector(AppComponent component, CybeToFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(CybeToFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

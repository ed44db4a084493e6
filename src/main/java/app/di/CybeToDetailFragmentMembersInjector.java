/*
 * Gives a CybeToDetailFragment its injector and viewModelFactory, taken from the AppComponent when
 * inject runs, via createActivityInjector and debugLocalDataProvider. No other field of the
 * fragment is set here.
 */
package app.di;

import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment;

import dagger.android.AndroidInjector;

public final class CybeToDetailFragmentMembersInjector implements AndroidInjector<CybeToDetailFragment> {
   public final AppComponent component;

   public CybeToDetailFragmentMembersInjector(AppComponent component, CybeToDetailFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(CybeToDetailFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

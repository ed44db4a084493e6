/*
 * Fills a BagFragment's injector and viewModelFactory from the shared AppComponent. Both values
 * are fetched each time inject runs, through createActivityInjector and debugLocalDataProvider.
 */
package app.di;

import com.telvinor.delivered4all.order.ui.bag.BagFragment;

import dagger.android.AndroidInjector;

public final class BagFragmentMembersInjector implements AndroidInjector<BagFragment> {
   public final AppComponent component;

   public BagFragmentMembersInjector(AppComponent component, BagFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(BagFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

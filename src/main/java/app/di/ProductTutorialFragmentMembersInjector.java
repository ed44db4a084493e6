/*
 * Supplies a ProductTutorialFragment with an injector and a view-model factory from the
 * AppComponent. The values come from createActivityInjector and debugLocalDataProvider, requested
 * anew whenever inject runs.
 */
package app.di;

import com.telvinor.delivered4all.profile.ProductTutorialFragment;

import dagger.android.AndroidInjector;

public final class ProductTutorialFragmentMembersInjector implements AndroidInjector<ProductTutorialFragment> {
   public final AppComponent component;

   public ProductTutorialFragmentMembersInjector(AppComponent component, ProductTutorialFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(ProductTutorialFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

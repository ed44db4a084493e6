/*
 * Makes the members injector for a ProductTutorialFragment, bound to the AppComponent given at
 * construction. create null-checks the fragment first, so a null argument fails with
 * NullPointerException.
 */
package app.di;

import com.telvinor.delivered4all.profile.ProductTutorialFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class ProductTutorialFragmentSubcomponentFactory implements AndroidInjector.Factory<ProductTutorialFragment> {
   public final AppComponent component;

   public ProductTutorialFragmentSubcomponentFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public AndroidInjector<ProductTutorialFragment> create(ProductTutorialFragment instance) {
      Objects.requireNonNull(instance);
      return new ProductTutorialFragmentMembersInjector(this.component, instance);
   }
}

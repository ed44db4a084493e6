/*
 * Creates the AndroidInjector for a BagFragment by pairing the fragment with the AppComponent held
 * here. A null fragment makes create throw NullPointerException, so no injector is built without a
 * target.
 */
package app.di;

import com.telvinor.delivered4all.order.ui.bag.BagFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class BagFragmentSubcomponentFactory implements AndroidInjector.Factory<BagFragment> {
   public final AppComponent component;

   public BagFragmentSubcomponentFactory(AppComponent component, Object ignored) {
      this.component = component;
   }

   @Override
   public AndroidInjector<BagFragment> create(BagFragment instance) {
      Objects.requireNonNull(instance);
      return new BagFragmentMembersInjector(this.component, instance);
   }
}

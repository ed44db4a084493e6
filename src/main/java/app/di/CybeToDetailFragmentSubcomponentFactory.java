/*
 * Produces a CybeToDetailFragmentMembersInjector for each fragment passed to create, and all of
 * them share the one AppComponent stored at construction. A null fragment stops at
 * Objects.requireNonNull with a NullPointerException.
 */
package app.di;

import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class CybeToDetailFragmentSubcomponentFactory implements AndroidInjector.Factory<CybeToDetailFragment> {
   public final AppComponent component;

   public CybeToDetailFragmentSubcomponentFactory(AppComponent component, Object ignored) {
      this.component = component;
   }

   @Override
   public AndroidInjector<CybeToDetailFragment> create(CybeToDetailFragment instance) {
      Objects.requireNonNull(instance);
      return new CybeToDetailFragmentMembersInjector(this.component, instance);
   }
}

/*
 * Creates a PridaVanFragmentMembersInjector for each fragment passed in, reusing the AppComponent
 * stored at construction. requireNonNull rejects a null fragment with NullPointerException before
 * anything is built.
 */
package app.di;

import com.telvinor.delivered4all.commons.permissions.pridavan.ui.PridaVanFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class PridaVanFragmentSubcomponentFactory implements AndroidInjector.Factory<PridaVanFragment> {
   public final AppComponent component;

   public PridaVanFragmentSubcomponentFactory(AppComponent component, RatioCalculator ignored) {
      this.component = component;
   }

   @Override
   public AndroidInjector<PridaVanFragment> create(PridaVanFragment instance) {
      Objects.requireNonNull(instance);
      return new PridaVanFragmentMembersInjector(this.component, instance);
   }
}

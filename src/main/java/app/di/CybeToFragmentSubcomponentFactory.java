/*
 * Builds the members injector for a CybeToFragment on each create call, binding it to the stored
 * AppComponent. The fragment must not be null: requireNonNull throws before the injector is made.
 */
package app.di;

import com.telvinor.delivered4all.home.cybeto.ui.CybeToFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class CybeToFragmentSubcomponentFactory implements AndroidInjector.Factory<CybeToFragment> {
   public final AppComponent component;

   public CybeToFragmentSubcomponentFactory(AppComponent component, Object ignored) {
      this.component = component;
   }

   @Override
   public AndroidInjector<CybeToFragment> create(CybeToFragment instance) {
      Objects.requireNonNull(instance);
      return new CybeToFragmentMembersInjector(this.component, instance);
   }
}

/*
 * Creates the CybeToListFragment members injector from the held AppComponent. A null fragment
 * passed to create fails at requireNonNull with NullPointerException.
 */
package app.di;

import app.claim.list.CybeToListFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class ScreenSubcomponentFactory implements AndroidInjector.Factory<CybeToListFragment> {
   public final AppComponent component;

   public ScreenSubcomponentFactory(AppComponent component, Object ignored) {
      this.component = component;
   }

   @Override
   public AndroidInjector<CybeToListFragment> create(CybeToListFragment instance) {
      Objects.requireNonNull(instance);
      return new ScreenMembersInjector(this.component, instance);
   }
}

/*
 * Builds a ViewMembersInjector for the given ScanQrFragment from the stored AppComponent. create
 * throws NullPointerException when the fragment is null.
 */
package app.di;

import app.scanqr.ScanQrFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class ViewSubcomponentFactory implements AndroidInjector.Factory<ScanQrFragment> {
   public final AppComponent component;

   public ViewSubcomponentFactory(AppComponent component, Object ignored) {
      this.component = component;
   }

   @Override
   public AndroidInjector<ScanQrFragment> create(ScanQrFragment instance) {
      Objects.requireNonNull(instance);
      return new ViewMembersInjector(this.component, instance);
   }
}

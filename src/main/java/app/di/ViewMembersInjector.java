/*
 * Sets a ScanQrFragment's injector and viewModelFactory from the AppComponent on each inject call,
 * using createActivityInjector and debugLocalDataProvider.
 */
package app.di;

import app.scanqr.ScanQrFragment;

import dagger.android.AndroidInjector;

public final class ViewMembersInjector implements AndroidInjector<ScanQrFragment> {
   public final AppComponent component;

   public ViewMembersInjector(AppComponent component, ScanQrFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(ScanQrFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

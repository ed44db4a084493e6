/*
 * Wires a MainActivity to the application-wide AppComponent. The fragment injectors mostly set
 * just the injector and view-model factory; this one also fills config, repository, token and
 * message-handling fields. The providers whose names differ from their target fields are listed in
 * the method comment. Every value is read when inject runs, so the activity must be injected
 * before it uses any of them.
 */
package app.di;

import com.telvinor.delivered4all.MainActivity;

import dagger.android.AndroidInjector;

public final class MainActivityMembersInjector implements AndroidInjector<MainActivity> {
   public final AppComponent component;

   public MainActivityMembersInjector(AppComponent component, MainActivity instance) {
      this.component = component;
   }

   @Override
   public void inject(MainActivity instance) {
      // Sets eight fields, each taken from the component at call time; deeplinkHandler comes from
      // broadcastManagerProvider, remoteMessageHandler from notificationManagerHolder and
      // isOnboardingCompleted from locationSupplierProvider.
      instance.injector = this.component.createActivityInjector();
      instance.remoteConfig = this.component.remoteConfigInitializer.get();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
      instance.orderRepository = this.component.orderRepositoryProvider.get();
      instance.tokenRefresher = this.component.tokenRefresherProvider.get();
      instance.deeplinkHandler = this.component.broadcastManagerProvider.get();
      instance.remoteMessageHandler = this.component.notificationManagerHolder.get();
      instance.isOnboardingCompleted = this.component.locationSupplierProvider.get();
   }
}

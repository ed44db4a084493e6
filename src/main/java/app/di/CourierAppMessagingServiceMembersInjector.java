/*
 * Injects the three dependencies of a CourierAppMessagingService through the AndroidInjector
 * interface. authRepository and notificationRepository are obtained by static AppComponent calls
 * that take the component, and remoteMessageHandler comes from notificationManagerHolder. Each
 * inject call requests all three again.
 */
package app.di;

import com.telvinor.delivered4all.CourierAppMessagingService;

import dagger.android.AndroidInjector;

public final class CourierAppMessagingServiceMembersInjector implements AndroidInjector<CourierAppMessagingService> {
   public final AppComponent component;

   public CourierAppMessagingServiceMembersInjector(AppComponent component, CourierAppMessagingService instance) {
      this.component = component;
   }

   @Override
   public void inject(CourierAppMessagingService instance) {
      instance.authRepository = AppComponent.provideRouteDataSource(this.component);
      instance.notificationRepository = AppComponent.provideCourierDataSource(this.component);
      instance.remoteMessageHandler = this.component.notificationManagerHolder.get();
   }
}

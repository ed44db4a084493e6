/*
 * Fills a CourierAppMessagingService through the ServiceInjectorBase type. Two repository fields
 * come from static AppComponent methods that are passed the component, and remoteMessageHandler
 * comes from notificationManagerHolder. The assignments match
 * CourierAppMessagingServiceMembersInjector.
 */
package app.di;

import android.app.Service;

import com.telvinor.delivered4all.CourierAppMessagingService;

public final class CourierAppMessagingServiceInjector extends ServiceInjectorBase {
   public final AppComponent component;

   public CourierAppMessagingServiceInjector(AppComponent component, Service service) {
      this.component = component;
   }

   @Override
   public void inject(CourierAppMessagingService instance) {
      instance.authRepository = AppComponent.provideRouteDataSource(this.component);
      instance.notificationRepository = AppComponent.provideCourierDataSource(this.component);
      instance.remoteMessageHandler = this.component.notificationManagerHolder.get();
   }
}

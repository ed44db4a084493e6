/*
 * Hands out a NotificationOrderDeliveryServiceMembersInjector bound to the AppComponent given at
 * construction. create checks the service with requireNonNull, throwing NullPointerException on
 * null, and otherwise builds a new injector per call.
 */
package app.di;

import com.telvinor.delivered4all.notification.NotificationOrderDeliveryService;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class NotificationOrderDeliveryServiceSubcomponentFactory implements AndroidInjector.Factory<NotificationOrderDeliveryService> {
   public final AppComponent component;

   public NotificationOrderDeliveryServiceSubcomponentFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public AndroidInjector<NotificationOrderDeliveryService> create(NotificationOrderDeliveryService instance) {
      Objects.requireNonNull(instance);
      return new NotificationOrderDeliveryServiceMembersInjector(this.component, instance);
   }
}

/*
 * Supplies a NotificationOrderDeliveryService with five collaborators, pulled from the
 * AppComponent when inject runs. Some providers are named differently from their target fields:
 * deliveryTracker comes from broadcastManagerHolder and broadcastManager from
 * localBroadcastManagerProvider. notificationAnalyticsTracker comes from the static
 * provideAppRestarterHolder call, which is passed the component.
 */
package app.di;

import com.telvinor.delivered4all.notification.NotificationOrderDeliveryService;

import dagger.android.AndroidInjector;

public final class NotificationOrderDeliveryServiceMembersInjector implements AndroidInjector<NotificationOrderDeliveryService> {
   public final AppComponent component;

   public NotificationOrderDeliveryServiceMembersInjector(AppComponent component, NotificationOrderDeliveryService instance) {
      this.component = component;
   }

   @Override
   public void inject(NotificationOrderDeliveryService instance) {
      instance.orderRepository = this.component.orderRepositoryProvider.get();
      instance.notificationManager = this.component.notificationManagerProvider.get();
      instance.deliveryTracker = this.component.broadcastManagerHolder.get();
      instance.notificationAnalyticsTracker = AppComponent.provideAppRestarterHolder(this.component);
      instance.broadcastManager = this.component.localBroadcastManagerProvider.get();
   }
}

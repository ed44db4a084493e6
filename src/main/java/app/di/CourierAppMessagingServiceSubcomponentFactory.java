/*
 * Hands out a CourierAppMessagingServiceMembersInjector bound to the AppComponent given at
 * construction. create checks the service for null first and throws NullPointerException if it is
 * null; otherwise it builds a new injector on every call.
 */
package app.di;

import com.telvinor.delivered4all.CourierAppMessagingService;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class CourierAppMessagingServiceSubcomponentFactory implements AndroidInjector.Factory<CourierAppMessagingService> {
   public final AppComponent component;

   public CourierAppMessagingServiceSubcomponentFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public AndroidInjector<CourierAppMessagingService> create(CourierAppMessagingService instance) {
      Objects.requireNonNull(instance);
      return new CourierAppMessagingServiceMembersInjector(this.component, instance);
   }
}

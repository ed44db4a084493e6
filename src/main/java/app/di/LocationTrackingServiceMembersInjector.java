/*
 * Sets a LocationTrackingService's location uploader, location provider and notification manager,
 * each taken with get() from the matching provider on the AppComponent stored at construction.
 */
package app.di;

import com.telvinor.delivered4all.location.LocationTrackingService;

import dagger.android.AndroidInjector;

public final class LocationTrackingServiceMembersInjector implements AndroidInjector<LocationTrackingService> {
   public final AppComponent component;

   public LocationTrackingServiceMembersInjector(AppComponent component, LocationTrackingService instance) {
      this.component = component;
   }

   @Override
   public void inject(LocationTrackingService instance) {
      // The service is in another package, so each of these fields must be public to be assigned
      // one by one here.
      instance.locationUploader = this.component.locationUploaderProvider.get();
      instance.locationProvider = this.component.locationProviderProvider.get();
      instance.notificationManager = this.component.notificationManagerProvider.get();
   }
}

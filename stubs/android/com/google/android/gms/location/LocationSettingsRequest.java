// Stand-in for play-services-location (com.google.android.gms:play-services-location), whose fused location
// provider needs Google Play services (under Robolectric its calls fail with "LocationServices.API is not
// available on this device"). It hands on to Android's LocationManager: the locations the device's providers
// report (under Robolectric, those fed through ShadowLocationManager). Only the members the app calls.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LocationSettingsRequest {

    private final List<LocationRequest> requests;

    private LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = requests;
    }

    public static final class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();

        public Builder addAllLocationRequests(Collection<LocationRequest> requests) {
            this.requests.addAll(requests);
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(requests));
        }
    }
}

// Stand-in for play-services-location (com.google.android.gms:play-services-location), whose fused location
// provider needs Google Play services (under Robolectric its calls fail with "LocationServices.API is not
// available on this device"). It hands on to Android's LocationManager: the locations the device's providers
// report (under Robolectric, those fed through ShadowLocationManager). Only the members the app calls.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/** The locations delivered at once, oldest first. */
public final class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public List<Location> getLocations() {
        return locations;
    }
}

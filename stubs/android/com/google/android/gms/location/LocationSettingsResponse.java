// Stand-in for play-services-location (com.google.android.gms:play-services-location), whose fused location
// provider needs Google Play services (under Robolectric its calls fail with "LocationServices.API is not
// available on this device"). It hands on to Android's LocationManager: the locations the device's providers
// report (under Robolectric, those fed through ShadowLocationManager). Only the members the app calls.
package com.google.android.gms.location;

/** The answer of a successful settings check. */
public class LocationSettingsResponse {
}

// Stand-in for play-services-location (com.google.android.gms:play-services-location), whose fused location
// provider needs Google Play services (under Robolectric its calls fail with "LocationServices.API is not
// available on this device"). It hands on to Android's LocationManager: the locations the device's providers
// report (under Robolectric, those fed through ShadowLocationManager). Only the members the app calls.
package com.google.android.gms.location;

/** How often and how precisely locations are wanted. */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3_600_000L;
    private int priority = 102;
    private boolean waitForAccurateLocation;

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isWaitForAccurateLocation() {
        return waitForAccurateLocation;
    }

    public void setWaitForAccurateLocation(boolean waitForAccurateLocation) {
        this.waitForAccurateLocation = waitForAccurateLocation;
    }
}

// Stand-in for play-services-location (com.google.android.gms:play-services-location), whose fused location
// provider needs Google Play services (under Robolectric its calls fail with "LocationServices.API is not
// available on this device"). It hands on to Android's LocationManager: the locations the device's providers
// report (under Robolectric, those fed through ShadowLocationManager). Only the members the app calls.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FusedLocationProviderClient {

    /** One LocationManager listener for each registered callback, whichever client registered it. */
    private static final Map<LocationCallback, Relay> RELAYS = Collections.synchronizedMap(new WeakHashMap<>());

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device's enabled providers, passive aside. */
    static List<String> providers(LocationManager manager) {
        List<String> providers = new ArrayList<>(manager.getProviders(true));
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        return providers;
    }

    /**
     * Registers the callback (again) for every enabled provider at the request's interval; its availability is
     * reported when it first registers and whenever a provider is switched on or off.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Relay relay = RELAYS.get(callback);
        if (relay == null) {
            relay = new Relay(callback);
            RELAYS.put(callback, relay);
        }
        manager.removeUpdates(relay);
        for (String provider : providers(manager)) {
            manager.requestLocationUpdates(provider, request.getInterval(), 0f, relay, looper);
        }
        new Handler(looper).post(relay::reportAvailability);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Relay relay = RELAYS.remove(callback);
        if (relay != null) {
            manager.removeUpdates(relay);
        }
        return Tasks.forResult(null);
    }

    /** The newest location any enabled provider knows, or null. */
    public Task<Location> getLastLocation() {
        Location last = null;
        for (String provider : providers(manager)) {
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
        }
        return Tasks.forResult(last);
    }

    private final class Relay implements LocationListener {
        private final LocationCallback callback;
        // Read and written on the callback's looper only.
        private Boolean reported;

        Relay(LocationCallback callback) {
            this.callback = callback;
        }

        void reportAvailability() {
            boolean available = !providers(manager).isEmpty();
            if (reported == null || reported != available) {
                reported = available;
                callback.onLocationAvailability(new LocationAvailability(available));
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        }

        @Override
        public void onProviderEnabled(String provider) {
            reportAvailability();
        }

        @Override
        public void onProviderDisabled(String provider) {
            reportAvailability();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }
}

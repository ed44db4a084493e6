/*
 * Pairs a source of service connectors with a string-keyed map of named instances; the map starts
 * empty and is a plain HashMap with no synchronization.
 */
package firebase.component;

import android.content.Context;

import connector.ServiceConnector;

import inject.ValueSource;

import instances.NamedInstance;

import java.util.HashMap;
import java.util.Map;

public class ProviderHolder {
    public final ValueSource<ServiceConnector> provider;
    public final Map<String, NamedInstance> registrations;

    public ProviderHolder(Context context, ValueSource<ServiceConnector> source) {
        registrations = new HashMap<>();
        provider = source;
    }
}

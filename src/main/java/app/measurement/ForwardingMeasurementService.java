/*
 * Wraps another MeasurementService and forwards each call to it unchanged. The only addition is
 * getAllUserProperties, which maps onto the delegate's filtered property query. The constructor
 * rejects a null delegate immediately, so later calls can rely on it being present. Return values
 * and exceptions come straight from the delegate, and this class keeps no state of its own beyond
 * that reference.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import measurement.MeasurementEventListener;
import measurement.MeasurementEventListenerRemover;
import measurement.MeasurementService;

public final class ForwardingMeasurementService extends AbstractMeasurementService {
    /**
     * Set once in the constructor and never reassigned, so all calls go to the same underlying
     * service.
     */
    public final MeasurementService delegate;

    public ForwardingMeasurementService(MeasurementService measurementService) {
        // A null argument throws NullPointerException with the message "null reference" before the
        // field is set.
        Objects.requireNonNull(measurementService, "null reference");
        this.delegate = measurementService;
    }

    @Override
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override
    public final void setCurrentScreen(String screenName) {
        this.delegate.setCurrentScreen(screenName);
    }

    @Override
    public final long generateEventId() {
        // Event ids come from the delegate, so their uniqueness and ordering are whatever the
        // delegate provides.
        return this.delegate.generateEventId();
    }

    @Override
    public final void registerOnMeasurementEventListener(MeasurementEventListener measurementEventListener) {
        this.delegate.registerOnMeasurementEventListener(measurementEventListener);
    }

    @Override
    public final void logEvent(String origin, String eventName, Bundle bundle) {
        this.delegate.logEvent(origin, eventName, bundle);
    }

    @Override
    public final String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String origin, String name) {
        return this.delegate.getConditionalUserProperties(origin, name);
    }

    @Override
    public final String getGmpAppId() {
        return this.delegate.getGmpAppId();
    }

    @Override
    public final Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
        return this.delegate.getUserProperties(origin, name, includeInternal);
    }

    @Override
    public final String getCurrentScreenClass() {
        return this.delegate.getCurrentScreenClass();
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        this.delegate.beginAdUnitExposure(adUnitId);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return this.delegate.getMaxUserProperties(origin);
    }

    @Override
    public final void logEventInternal(String origin, String eventName, Bundle bundle, long timestamp) {
        // Unlike logEvent, this call takes a caller-supplied timestamp and passes it through
        // untouched.
        this.delegate.logEventInternal(origin, eventName, bundle, timestamp);
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        this.delegate.setConditionalUserProperty(bundle);
    }

    @Override
    public final void clearConditionalUserProperty(String origin, String name, Bundle bundle) {
        this.delegate.clearConditionalUserProperty(origin, name, bundle);
    }

    @Override
    public final void unregisterOnMeasurementEventListener(MeasurementEventListenerRemover measurementEventListenerRemover) {
        // Listeners are removed through a remover object rather than the listener registered
        // earlier, and it is passed to the delegate as is.
        this.delegate.unregisterOnMeasurementEventListener(measurementEventListenerRemover);
    }

    @Override
    public final Map<String, Object> getAllUserProperties(boolean includeInternal) {
        // Passes a null origin and a null name to the delegate's filtered query, so what comes
        // back as all properties depends on how the delegate treats null filters. The
        // includeInternal flag is forwarded as given.
        return this.delegate.getUserProperties(null, null, includeInternal);
    }
}

/*
 * Measurement service base that adds one abstract call returning all user properties at once.
 */
package app.measurement;

import java.util.Map;

import measurement.MeasurementService;

public abstract class AbstractMeasurementService implements MeasurementService {
    public abstract Map<String, Object> getAllUserProperties(boolean includeInternal);
}

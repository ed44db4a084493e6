/*
 * Each get() calls backend.a with "FIREBASE_ML_SDK", byte[].class, a new "json" n6.b_2 and
 * MultiTransform.JSON_TRANSFORM, and returns that result without caching it.
 */
package encoding;

public final class JsonTransportFactory implements t9.b_2 {
    public final n6.g_2 backend;

    public JsonTransportFactory(n6.g_2 transport) {
        backend = transport;
    }

    @Override
    public final Object get() {
        String name = "FIREBASE_ML_SDK";
        Class<byte[]> cls = byte[].class;
        return backend.a(name, cls, new n6.b_2("json"), MultiTransform.JSON_TRANSFORM);
    }
}

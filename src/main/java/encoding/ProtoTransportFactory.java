/*
 * Each get() calls backend.a with "FIREBASE_ML_SDK", byte[].class, a new "proto" n6.b_2 and
 * ProtoTransform.PROTO_TRANSFORM, and returns that result without caching it.
 */
package encoding;

public final class ProtoTransportFactory implements t9.b_2 {
    public final n6.g_2 backend;

    public ProtoTransportFactory(n6.g_2 transport) {
        backend = transport;
    }

    @Override
    public final Object get() {
        String name = "FIREBASE_ML_SDK";
        Class<byte[]> cls = byte[].class;
        return backend.a(name, cls, new n6.b_2("proto"), ProtoTransform.PROTO_TRANSFORM);
    }
}

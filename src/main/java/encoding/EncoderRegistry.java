/*
 * Maps classes to encoders; a registers an ObjectEncoder for a class, removes any value encoder
 * for that class so the class keeps only the new entry, and returns this for chaining.
 */
package encoding;

import com.google.firebase.encoders.ObjectEncoder;

import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry implements n9.b_2 {
    public static final int DEFAULT_FLAGS = 0;

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, m9.f_2<?>> valueEncoders = new HashMap<>();
    public final ObjectEncoder<Object> fallbackEncoder = FallbackEncoder.INSTANCE;

    @Override
    public final n9.b_2 a(Class clazz, ObjectEncoder encoder) {
        this.objectEncoders.put(clazz, encoder);
        this.valueEncoders.remove(clazz);

        return this;
    }
}

package encoding;

import com.google.firebase.encoders.EncodingException;

/**
 * Registered as the fallbackEncoder in EncoderRegistry.
 */
public final class FallbackEncoder implements m9.d_2 {
    public static final FallbackEncoder INSTANCE = new FallbackEncoder();

    @Override
    public void encode(Object o, Object ctx) throws EncodingException {
        final var dst = (m9.e_2) ctx;

        // A null o throws NullPointerException from getClass() instead.
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }
}

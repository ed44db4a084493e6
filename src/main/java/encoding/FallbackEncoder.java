/*
 * Singleton encoder that always fails with EncodingException naming o's canonical class, which is
 * null for anonymous or local classes; a null o throws NullPointerException instead.
 */
package encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.google.firebase.encoders.EncodingException;

public final class FallbackEncoder implements ObjectEncoder {
    public static final FallbackEncoder INSTANCE = new FallbackEncoder();

    @Override
    public void encode(Object o, Object ctx) throws EncodingException {
        final var dst = (ObjectEncoderContext) ctx;

        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }
}

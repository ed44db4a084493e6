/*
 * Offers one shared ObjectEncoder instance for FrameMessage, whose static block numbers four tags
 * 1 through 4 when the class initializes, after INSTANCE is set; encode casts its arguments to
 * FrameMessage and ObjectEncoderContext.
 */
package encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.telvinor.android.ui.widget.LiveDataUtils;
import support.TagMaps;

import java.io.IOException;
import java.util.HashMap;

public final class FrameMessageEncoder implements ObjectEncoder {
    public static final FrameMessageEncoder INSTANCE = new FrameMessageEncoder();

    // One tag per encoded field, numbered from 1.
    static {
        // Tag n is built with e() and passed, with a new HashMap, to nextTagBuilder, whose result
        // receives n + 1; tag 4 instead goes to TagMaps.putTag.
        final var builder1 = new z.a1_2();
        builder1.a = 1;
        final var tag1 = builder1.e();
        final HashMap map1 = new HashMap<>();
        final var builder2 = LiveDataUtils.nextTagBuilder(tag1, map1, tag1, map1);
        builder2.a = 2;
        final var tag2 = builder2.e();
        final HashMap map2 = new HashMap<>();
        final var builder3 = LiveDataUtils.nextTagBuilder(tag2, map2, tag2, map2);
        builder3.a = 3;
        final var tag3 = builder3.e();
        final HashMap map3 = new HashMap<>();
        final var builder4 = LiveDataUtils.nextTagBuilder(tag3, map3, tag3, map3);
        builder4.a = 4;
        final var tag4 = builder4.e();
        final HashMap map4 = new HashMap<>();
        TagMaps.putTag(tag4, map4, tag4, map4);
    }

    @Override public final void encode(Object o, Object ctx) throws IOException {
        // A value that is not a FrameMessage throws ClassCastException here.
        final var value = (FrameMessage) o;
        final var dst = (ObjectEncoderContext) ctx;

        throw null;
    }
}

/*
 * Offers one shared ObjectEncoder instance for ReportMessage. When the class initializes, INSTANCE
 * is assigned first and then the static block numbers seven tags 1 through 7, each depending on
 * the one before it.
 */
package encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.telvinor.android.ui.widget.LiveDataUtils;
import support.TagMaps;

import java.io.IOException;
import java.util.HashMap;

public final class ReportMessageEncoder implements ObjectEncoder {
    public static final ReportMessageEncoder INSTANCE = new ReportMessageEncoder();

    // One tag per encoded field, numbered from 1.
    static {
        // Every step sets a on the current builder to n, builds tag n with e(), and passes it with
        // a new HashMap, each twice, to LiveDataUtils.nextTagBuilder to get the builder for n + 1.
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
        // The pattern repeats unchanged for numbers 4 to 6, so the chain length equals the highest
        // number used.
        final var builder4 = LiveDataUtils.nextTagBuilder(tag3, map3, tag3, map3);
        builder4.a = 4;
        final var tag4 = builder4.e();
        final HashMap map4 = new HashMap<>();
        final var builder5 = LiveDataUtils.nextTagBuilder(tag4, map4, tag4, map4);
        builder5.a = 5;
        final var tag5 = builder5.e();
        final HashMap map5 = new HashMap<>();
        final var builder6 = LiveDataUtils.nextTagBuilder(tag5, map5, tag5, map5);
        builder6.a = 6;
        final var tag6 = builder6.e();
        final HashMap map6 = new HashMap<>();
        final var builder7 = LiveDataUtils.nextTagBuilder(tag6, map6, tag6, map6);
        builder7.a = 7;
        final var tag7 = builder7.e();
        final HashMap map7 = new HashMap<>();
        // Tag 7, the last, is handed to TagMaps.putTag rather than nextTagBuilder, so no builder
        // for 8 is created.
        TagMaps.putTag(tag7, map7, tag7, map7);
    }

    @Override public final void encode(Object o, Object ctx) throws IOException {
        // The casts throw ClassCastException unless o is a ReportMessage and ctx an ObjectEncoderContext.
        final var value = (ReportMessage) o;
        final var dst = (ObjectEncoderContext) ctx;

        throw null;
    }
}

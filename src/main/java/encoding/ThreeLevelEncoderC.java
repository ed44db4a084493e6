/*
 * Firebase ObjectEncoder for ThreeLevelMessageC, held as a shared instance. Loading the class
 * builds Protobuf values for tags 1, 2 and 3 in order. Each value is passed twice, with a new
 * HashMap, to a helper. encode casts its arguments to ThreeLevelMessageC and ObjectEncoderContext,
 * so a wrong type fails with ClassCastException, then throws NullPointerException.
 */
package encoding;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import schema.SchemaWriter;
import com.telvinor.android.ui.widget.LiveDataUtils;
import model.ModelBuilder;

public final class ThreeLevelEncoderC implements ObjectEncoder {
    public static final ThreeLevelEncoderC instance = new ThreeLevelEncoderC();

    static {
        ModelBuilder builder = new ModelBuilder();
        builder.tag = 1;
        Protobuf tag = builder.build();
        HashMap map = new HashMap<>();
        ModelBuilder builder2 = LiveDataUtils.addField(tag, map, tag, map);
        builder2.tag = 2;
        Protobuf tag2 = builder2.build();
        HashMap map2 = new HashMap<>();
        ModelBuilder builder3 = LiveDataUtils.addField(tag2, map2, tag2, map2);
        builder3.tag = 3;
        Protobuf tag3 = builder3.build();
        HashMap map3 = new HashMap<>();
        SchemaWriter.addLastField(tag3, map3, tag3, map3);
    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        ThreeLevelMessageC message = (ThreeLevelMessageC) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}

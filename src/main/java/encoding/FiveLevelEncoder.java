/*
 * Firebase ObjectEncoder for FiveLevelMessage, exposed through one shared instance. Loading the
 * class runs a static chain that builds Protobuf values for tags 1 to 5 in order. Each value is
 * handed twice, along with a new HashMap, to a helper. encode casts its two arguments to
 * FiveLevelMessage and ObjectEncoderContext, so a wrong type fails with ClassCastException, and
 * then throws NullPointerException.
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

public final class FiveLevelEncoder implements ObjectEncoder {
    public static final FiveLevelEncoder instance = new FiveLevelEncoder();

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
        ModelBuilder builder4 = LiveDataUtils.addField(tag3, map3, tag3, map3);
        builder4.tag = 4;
        Protobuf tag4 = builder4.build();
        HashMap map4 = new HashMap<>();
        ModelBuilder builder5 = LiveDataUtils.addField(tag4, map4, tag4, map4);
        builder5.tag = 5;
        Protobuf tag5 = builder5.build();
        HashMap map5 = new HashMap<>();
        SchemaWriter.addLastField(tag5, map5, tag5, map5);
    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        FiveLevelMessage message = (FiveLevelMessage) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}

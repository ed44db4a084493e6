/*
 * Firebase ObjectEncoder for FourFieldMessageA, reachable through INSTANCE. Class initialization
 * walks four ModelBuilder stages numbered 1 to 4. Each stage builds a Protobuf and a new HashMap,
 * and LiveDataUtils.builderFor derives the next builder from that pair. The final field-4
 * descriptor and its map go to SchemaWriter.write.
 */
package encoding;

import com.google.firebase.encoders.proto.Protobuf;

import schema.SchemaWriter;
import com.telvinor.android.ui.widget.LiveDataUtils;
import java.io.IOException;
import java.util.HashMap;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import z.ModelBuilder;

public final class ProtoEncoder4a implements ObjectEncoder {

    public static final ProtoEncoder4a INSTANCE = new ProtoEncoder4a();

    static {
        ModelBuilder b = new ModelBuilder();
        b.fieldNumber = 0x1;
        Protobuf f = b.build();
        HashMap h = new HashMap();
        ModelBuilder b2 = LiveDataUtils.builderFor(f, h, f, h);
        b2.fieldNumber = 0x2;
        Protobuf f2 = b2.build();
        HashMap h2 = new HashMap();
        ModelBuilder b3 = LiveDataUtils.builderFor(f2, h2, f2, h2);
        b3.fieldNumber = 0x3;
        Protobuf f3 = b3.build();
        HashMap h3 = new HashMap();
        // In the fourth stage, the field-3 descriptor and map yield the builder numbered 4, the
        // last in the chain.
        ModelBuilder b4 = LiveDataUtils.builderFor(f3, h3, f3, h3);
        b4.fieldNumber = 0x4;
        Protobuf f4 = b4.build();
        HashMap h4 = new HashMap();
        SchemaWriter.write(f4, h4, f4, h4);
    }

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        // A value that is not a FourFieldMessageA fails here with ClassCastException.
        FourFieldMessageA obj = (FourFieldMessageA) o;
        ObjectEncoderContext ctx = (ObjectEncoderContext) o2;
        throw null;
    }
}

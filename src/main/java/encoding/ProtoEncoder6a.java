/*
 * Firebase ObjectEncoder for SixFieldMessageA, reachable through INSTANCE. Class initialization
 * walks six ModelBuilder stages numbered 1 to 6. Each stage builds a Protobuf and a new HashMap,
 * and LiveDataUtils.builderFor derives the next builder from that pair. Only the final field-6
 * descriptor and its map are passed to SchemaWriter.write.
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

public final class ProtoEncoder6a implements ObjectEncoder {

    public static final ProtoEncoder6a INSTANCE = new ProtoEncoder6a();

    static {
        // The first stage starts the numbering at 1, and each later stage raises it by one. Static
        // initializers run in textual order, so INSTANCE already exists by now.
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
        ModelBuilder b4 = LiveDataUtils.builderFor(f3, h3, f3, h3);
        b4.fieldNumber = 0x4;
        Protobuf f4 = b4.build();
        HashMap h4 = new HashMap();
        ModelBuilder b5 = LiveDataUtils.builderFor(f4, h4, f4, h4);
        b5.fieldNumber = 0x5;
        Protobuf f5 = b5.build();
        HashMap h5 = new HashMap();
        // In the sixth stage, the field-5 descriptor and map yield the builder numbered 6, the
        // last one built.
        ModelBuilder b6 = LiveDataUtils.builderFor(f5, h5, f5, h5);
        b6.fieldNumber = 0x6;
        Protobuf f6 = b6.build();
        HashMap h6 = new HashMap();
        SchemaWriter.write(f6, h6, f6, h6);
    }

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        // A value that is not a SixFieldMessageA fails here with ClassCastException.
        SixFieldMessageA obj = (SixFieldMessageA) o;
        ObjectEncoderContext ctx = (ObjectEncoderContext) o2;
        throw null;
    }
}

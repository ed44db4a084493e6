/*
 * Firebase ObjectEncoder for ThreeFieldMessageA, exposed as INSTANCE. The static block chains
 * three ModelBuilder stages. Each stage builds a Protobuf with the next field number and a fresh
 * HashMap, and LiveDataUtils.builderFor turns that pair into the following builder. Only the
 * field-3 descriptor is handed to SchemaWriter.write.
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

public final class ProtoEncoder3a implements ObjectEncoder {

    public static final ProtoEncoder3a INSTANCE = new ProtoEncoder3a();

    static {
        ModelBuilder b = new ModelBuilder();
        b.fieldNumber = 0x1;
        Protobuf f = b.build();
        HashMap h = new HashMap();
        ModelBuilder b2 = LiveDataUtils.builderFor(f, h, f, h);
        b2.fieldNumber = 0x2;
        Protobuf f2 = b2.build();
        HashMap h2 = new HashMap();
        // Trace: the field-1 pair gives the builder set to 2, and the field-2 pair gives this one,
        // set to 3.
        ModelBuilder b3 = LiveDataUtils.builderFor(f2, h2, f2, h2);
        b3.fieldNumber = 0x3;
        Protobuf f3 = b3.build();
        HashMap h3 = new HashMap();
        SchemaWriter.write(f3, h3, f3, h3);
    }

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        ThreeFieldMessageA obj = (ThreeFieldMessageA) o;
        ObjectEncoderContext ctx = (ObjectEncoderContext) o2;
        throw null;
    }
}

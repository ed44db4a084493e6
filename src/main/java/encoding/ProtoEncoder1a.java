/*
 * Firebase ObjectEncoder for SingleFieldMessageA, shared through INSTANCE. When the class
 * initializes, it builds a Protobuf descriptor with field number 1 through ModelBuilder and passes
 * it, with an empty HashMap, to SchemaWriter.write.
 */
package encoding;

import com.google.firebase.encoders.proto.Protobuf;

import schema.SchemaWriter;
import java.io.IOException;
import java.util.HashMap;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import z.ModelBuilder;

public final class ProtoEncoder1a implements ObjectEncoder {

    public static final ProtoEncoder1a INSTANCE = new ProtoEncoder1a();

    static {
        // Static initializers run in textual order, so INSTANCE is already assigned when this
        // block runs, once, at class load.
        ModelBuilder b = new ModelBuilder();
        b.fieldNumber = 0x1;
        Protobuf f = b.build();
        HashMap h = new HashMap();
        SchemaWriter.write(f, h, f, h);
    }

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        SingleFieldMessageA obj = (SingleFieldMessageA) o;
        ObjectEncoderContext ctx = (ObjectEncoderContext) o2;
        throw null;
    }
}

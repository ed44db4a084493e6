/*
 * Firebase ObjectEncoder for TwoFieldMessage, shared through INSTANCE. At class load it numbers
 * fields 1 and 2: LiveDataUtils.builderFor takes the field-1 Protobuf and its map and returns a
 * builder, that builder gets field number 2, and the resulting descriptor reaches
 * SchemaWriter.write.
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

public final class ProtoEncoder2a implements ObjectEncoder {

    public static final ProtoEncoder2a INSTANCE = new ProtoEncoder2a();

    static {
        ModelBuilder b = new ModelBuilder();
        b.fieldNumber = 0x1;
        Protobuf f = b.build();
        HashMap h = new HashMap();
        // The next builder is derived from the previous descriptor and map, so these stages depend
        // on running in this order.
        ModelBuilder b2 = LiveDataUtils.builderFor(f, h, f, h);
        b2.fieldNumber = 0x2;
        Protobuf f2 = b2.build();
        HashMap h2 = new HashMap();
        SchemaWriter.write(f2, h2, f2, h2);
    }

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        TwoFieldMessage obj = (TwoFieldMessage) o;
        ObjectEncoderContext ctx = (ObjectEncoderContext) o2;
        throw null;
    }
}

/*
 * Firebase ObjectEncoder for OneLevelMessage, held as a shared instance. Loading the class builds
 * one Protobuf value with tag 1 and passes it twice, with a new HashMap, to
 * SchemaWriter.addLastField. encode casts its arguments to the message and context types and then
 * throws NullPointerException.
 */
package encoding;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import schema.SchemaWriter;
import model.ModelBuilder;

public final class OneLevelEncoder implements ObjectEncoder {
    public static final OneLevelEncoder instance = new OneLevelEncoder();

    static {
        ModelBuilder builder = new ModelBuilder();
        builder.tag = 1;
        Protobuf tag = builder.build();
        HashMap map = new HashMap<>();
        SchemaWriter.addLastField(tag, map, tag, map);
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        OneLevelMessage message = (OneLevelMessage) object;
        ObjectEncoderContext context = (ObjectEncoderContext) object2;
        throw null;
    }

}

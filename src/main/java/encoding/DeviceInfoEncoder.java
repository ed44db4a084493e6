/*
 * Encodes DeviceInfo values through the shared INSTANCE. On class load it builds one Protobuf
 * annotation value for tag 1 and hands it, with a fresh map, straight to SchemaWriter.addField,
 * with no builder chaining.
 */
package encoding;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import proto.ModelBuilder;
import schema.SchemaWriter;

public final class DeviceInfoEncoder implements ObjectEncoder {
  public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();

  // Field properties for the protobuf tag 1.
  static {
    // Runs once at class initialization, after INSTANCE already exists.
    ModelBuilder builder1 = new ModelBuilder();
    builder1.tag = 1;
    Protobuf protobuf1 = builder1.build();
    HashMap map1 = new HashMap<>();
    SchemaWriter.addField(protobuf1, map1, protobuf1, map1);
  }

  @Override
  public final void encode(Object value, Object ctx) throws IOException {
    // A value that is not a DeviceInfo fails this cast from the raw Object parameter with
    // ClassCastException.
    DeviceInfo type = (DeviceInfo) value;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
}

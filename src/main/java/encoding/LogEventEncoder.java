/*
 * Encodes LogEvent values through the shared INSTANCE. On class load it builds the tag 1 Protobuf
 * annotation value, gets the tag 2 builder from LiveDataUtils.addFieldAndNext, and hands the tag 2
 * annotation to SchemaWriter.addField.
 */
package encoding;

import com.google.firebase.encoders.proto.Protobuf;

import com.telvinor.android.ui.widget.LiveDataUtils;
import java.io.IOException;
import java.util.HashMap;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import proto.ModelBuilder;
import schema.SchemaWriter;

public final class LogEventEncoder implements ObjectEncoder {
  public static final LogEventEncoder INSTANCE = new LogEventEncoder();

  // Field properties for the protobuf tags 1 to 2.
  static {
    // Runs once during class initialization, after INSTANCE is set, since static initializers run
    // in textual order.
    ModelBuilder builder1 = new ModelBuilder();
    builder1.tag = 1;
    Protobuf protobuf1 = builder1.build();
    HashMap map1 = new HashMap<>();
    ModelBuilder builder2 = LiveDataUtils.addFieldAndNext(protobuf1, map1, protobuf1, map1);
    builder2.tag = 2;
    Protobuf protobuf2 = builder2.build();
    HashMap map2 = new HashMap<>();
    SchemaWriter.addField(protobuf2, map2, protobuf2, map2);
  }

  @Override
  public final void encode(Object value, Object ctx) throws IOException {
    // A non-LogEvent value fails this cast from the raw Object parameter with ClassCastException.
    LogEvent type = (LogEvent) value;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
}

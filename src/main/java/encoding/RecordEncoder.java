/*
 * Encodes Record values through the shared INSTANCE. When the class loads, it builds Protobuf
 * annotation values for four tags by chaining builders: LiveDataUtils.addFieldAndNext receives
 * each annotation with a new map and returns the ModelBuilder for the next tag, and the fourth
 * goes to SchemaWriter.addField.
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

public final class RecordEncoder implements ObjectEncoder {
  public static final RecordEncoder INSTANCE = new RecordEncoder();

  // Field properties for the protobuf tags 1 to 4.
  static {
    // Static initializers run once in textual order, so INSTANCE is assigned before this runs.
    // Each tag is set before build().
    ModelBuilder builder1 = new ModelBuilder();
    builder1.tag = 1;
    Protobuf protobuf1 = builder1.build();
    HashMap map1 = new HashMap<>();
    ModelBuilder builder2 = LiveDataUtils.addFieldAndNext(protobuf1, map1, protobuf1, map1);
    builder2.tag = 2;
    Protobuf protobuf2 = builder2.build();
    HashMap map2 = new HashMap<>();
    ModelBuilder builder3 = LiveDataUtils.addFieldAndNext(protobuf2, map2, protobuf2, map2);
    builder3.tag = 3;
    Protobuf protobuf3 = builder3.build();
    HashMap map3 = new HashMap<>();
    // builder4 comes from the third annotation, so changing the step order changes which builder
    // gets tag 4.
    ModelBuilder builder4 = LiveDataUtils.addFieldAndNext(protobuf3, map3, protobuf3, map3);
    builder4.tag = 4;
    Protobuf protobuf4 = builder4.build();
    HashMap map4 = new HashMap<>();
    SchemaWriter.addField(protobuf4, map4, protobuf4, map4);
  }

  @Override
  public final void encode(Object value, Object ctx) throws IOException {
    // The raw ObjectEncoder signature passes Object, so a non-Record value fails with
    // ClassCastException.
    Record type = (Record) value;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
}

/*
 * Encodes Message values through the shared INSTANCE. When the class loads, it builds Protobuf
 * annotation values for seven tags by chaining: each annotation and a new map go to
 * LiveDataUtils.addFieldAndNext, which returns the ModelBuilder for the next tag, and the seventh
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

public final class MessageEncoder implements ObjectEncoder {
  public static final MessageEncoder INSTANCE = new MessageEncoder();

  // Field properties for the protobuf tags 1 to 7.
  static {
    // Static initializers run in textual order, so this block runs once, after INSTANCE is
    // assigned. Each tag is set before build() so the annotation records it.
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
    ModelBuilder builder4 = LiveDataUtils.addFieldAndNext(protobuf3, map3, protobuf3, map3);
    builder4.tag = 4;
    Protobuf protobuf4 = builder4.build();
    HashMap map4 = new HashMap<>();
    // Every builder after the first comes from the previous step's call, so the steps must stay in
    // ascending tag order for builder5 to receive tag 5.
    ModelBuilder builder5 = LiveDataUtils.addFieldAndNext(protobuf4, map4, protobuf4, map4);
    builder5.tag = 5;
    Protobuf protobuf5 = builder5.build();
    HashMap map5 = new HashMap<>();
    ModelBuilder builder6 = LiveDataUtils.addFieldAndNext(protobuf5, map5, protobuf5, map5);
    builder6.tag = 6;
    Protobuf protobuf6 = builder6.build();
    HashMap map6 = new HashMap<>();
    ModelBuilder builder7 = LiveDataUtils.addFieldAndNext(protobuf6, map6, protobuf6, map6);
    builder7.tag = 7;
    Protobuf protobuf7 = builder7.build();
    HashMap map7 = new HashMap<>();
    // The seventh annotation ends the chain here, and no further builder is obtained.
    SchemaWriter.addField(protobuf7, map7, protobuf7, map7);
  }

  @Override
  public final void encode(Object value, Object ctx) throws IOException {
    // The raw ObjectEncoder signature passes Object, so a value that is not a Message fails with
    // ClassCastException.
    Message type = (Message) value;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
}

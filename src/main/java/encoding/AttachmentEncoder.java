/*
 * Encodes Attachment values through the shared INSTANCE. On class load it creates Protobuf
 * annotation values for three tags in sequence, where each ModelBuilder after the first is
 * returned by LiveDataUtils.addFieldAndNext from the previous annotation and a new map.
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

public final class AttachmentEncoder implements ObjectEncoder {
  public static final AttachmentEncoder INSTANCE = new AttachmentEncoder();

  // Field properties for the protobuf tags 1 to 3.
  static {
    // Runs once during class initialization, after INSTANCE is set. The order matters because
    // builder2 and builder3 only exist once the earlier step's call returns them.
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
    SchemaWriter.addField(protobuf3, map3, protobuf3, map3);
  }

  @Override
  public final void encode(Object value, Object ctx) throws IOException {
    // A value of any other type fails this cast from the raw Object parameter with
    // ClassCastException.
    Attachment type = (Attachment) value;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
}

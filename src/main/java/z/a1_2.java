package z;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/** Builds the Protobuf field annotation of one encoder field from its number. */
public final class a1_2 {
    public int a;

    public Protobuf e() {
        return AtProtobuf.builder().tag(a).build();
    }
}

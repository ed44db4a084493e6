package proto;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/** Builds the Protobuf field annotation of one encoder field from its number. */
public final class ModelBuilder {
    public int tag;

    public Protobuf build() {
        return AtProtobuf.builder().tag(tag).build();
    }
}

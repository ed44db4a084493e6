package z;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/** Builds the Protobuf field annotation of one encoder field from its number. */
public final class ModelBuilder {
    public int fieldNumber;

    public Protobuf build() {
        return AtProtobuf.builder().tag(fieldNumber).build();
    }
}

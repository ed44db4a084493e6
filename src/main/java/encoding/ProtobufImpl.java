/*
 * Implements the Protobuf annotation interface as a plain class, so a tag and an intEncoding can
 * be supplied at run time. Its equals treats any Protobuf with the same members as equal.
 */
package encoding;

import com.google.firebase.encoders.proto.Protobuf;
import java.lang.annotation.Annotation;

public final class ProtobufImpl implements Protobuf {
  public final int tag;
  public final IntEncoding intEncoding;

  public ProtobufImpl(int tag, IntEncoding intEncoding) {
      this.tag = tag;
      this.intEncoding = intEncoding;
  }

  @Override
  public int tag() {
    return tag;
  }

  @Override
  public IntEncoding intEncoding() {
    return intEncoding;
  }

  @Override
  public final Class<? extends Annotation> annotationType() {
    // Returns the annotation interface rather than this class, as an annotation instance reports
    // its type.
    return Protobuf.class;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Accepts any Protobuf implementation and compares through its accessors. intEncoding must be
    // non-null, because equals and hashCode dereference it.
    if (!(obj instanceof Protobuf)) {
      return false;
    }
    Protobuf other = (Protobuf) obj;
    return this.tag == other.tag()
        && this.intEncoding.equals(other.intEncoding());
  }

  @Override
  public final int hashCode() {
    // XORs each member's hash with a fixed constant and adds the two results, so equal tag and
    // intEncoding always give equal hashes.
    return (0xde0d66 ^ tag) + (intEncoding.hashCode() ^ 0x79ad669e);
  }

  @Override
  public final String toString() {
    return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + "intEncoding=" + intEncoding
        + ")";
  }
}

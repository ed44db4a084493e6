/*
 * Accepts at most one value per instance: c writes a String and d writes a boolean as int 1 or 0,
 * each passing objectContext and inline to writer as they stand.
 */
package encoding;

import com.google.firebase.encoders.EncodingException;
import java.io.IOException;
import m9.c_2;
import m9.g_2;

public final class ValueContextImpl implements g_2 {
  public c_2 objectContext;
  public final ValueWriter writer;
  public boolean valueEncoded = false;
  public boolean inline = false;

  public ValueContextImpl(ValueWriter writer) {
    this.writer = writer;
  }

  @Override
  public final g_2 c(String value) throws IOException {
    if (valueEncoded) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    // The flag is set before the write, so even a write that throws IOException leaves the context
    // used, and any later call is rejected.
    this.valueEncoded = true;
    writer.writeString(objectContext, value, inline);
    return this;
  }

  @Override
  public final g_2 d(boolean value) throws IOException {
    if (valueEncoded) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    this.valueEncoded = true;
    writer.writeInt(objectContext, value ? 1 : 0, inline);
    return this;
  }
}

/*
 * Counts bytes instead of storing them: each write override adds its byte total to the public
 * count.
 */
package encoding;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
  public long count = 0L;

  @Override
  public final void write(byte[] b) {
    count += b.length;
  }

  @Override
  public final void write(byte[] b, int off, int len) {
    // Applies the OutputStream range rules. The sum check catches int overflow: off 1 with len
    // Integer.MAX_VALUE wraps to a negative sum.
    if ((off < 0) || (off > b.length) || (len < 0) || ((off + len) > b.length) || ((off + len) < 0)) {
      throw new IndexOutOfBoundsException();
    }

    count += len;
  }

  @Override
  public final void write(int b) {
    count++;
  }
}

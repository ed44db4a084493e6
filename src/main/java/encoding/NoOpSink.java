/*
 * Offers a shared INSTANCE of ByteSink whose self returns the receiver and whose two long writes
 * and close have empty bodies.
 */
package encoding;

// Discards everything written to it.
public final class NoOpSink extends ByteSink {
  public static final NoOpSink INSTANCE = new NoOpSink();

  @Override
  public final ByteSink self() {
    return this;
  }

  @Override
  public final void writeLongValueNoTag(long v) {}

  @Override
  public final void writeLongNoTag(long v) {}

  @Override
  public final void close() {}
}

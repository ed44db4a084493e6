/*
 * Declares a final class with a no-argument constructor that overrides equals and hashCode.
 */
package encoding;

public final class EqualsStub {
  public EqualsStub() {}

  @Override
  public final boolean equals(Object obj) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}

/*
 * Declares a final class with a public no-argument constructor and its own equals and hashCode
 * overrides.
 */
package encoding;

public final class EqualsStubB {
  public EqualsStubB() {}

  @Override
  public final boolean equals(Object obj) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}

/*
 * Declares a final class with a no-argument constructor, overriding equals and hashCode.
 */
package encoding;

public final class EqualsStubC {
  public EqualsStubC() {}

  @Override
  public final boolean equals(Object obj) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}

/*
 * Final class whose equals and hashCode overrides each throw NullPointerException.
 */
package encoding;

public final class EqualityStub {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }


    @Override
    public final int hashCode() {
        throw null;
    }
}

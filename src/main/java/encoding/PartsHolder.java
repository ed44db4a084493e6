/*
 * Splits a SourceParts into typed fields by casting its b, c and d members. If any member has
 * another type, the constructor throws ClassCastException.
 */
package encoding;

public final class PartsHolder {
    public final ImmutableRecord headerPart;
    public final KeyPart keyPart;
    public final ValuePart valuePart;

    public PartsHolder(app.advertising.SourceParts sourceParts) {
        headerPart = (ImmutableRecord) sourceParts.b;
        keyPart = (KeyPart) sourceParts.c;
        valuePart = (ValuePart) sourceParts.d;
    }
}

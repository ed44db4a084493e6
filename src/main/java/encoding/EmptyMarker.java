/*
 * Declares a final class with no fields or methods, so it carries no state.
 */
package encoding;

public final class EmptyMarker {}

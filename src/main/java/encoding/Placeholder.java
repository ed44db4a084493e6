/*
 * Declares an empty final class with no declared members.
 */
package encoding;

public final class Placeholder {}

/*
 * Declares one method, tag, which returns an int for implementing types to supply.
 */
package encoding;

public interface TagProvider {

  int tag();
}

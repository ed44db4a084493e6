/*
 * Identifies a list item by its index and an optional key used for reordering.
 */
package reorder

data class ItemPosition(val index: Int, val key: Any?)

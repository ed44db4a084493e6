/*
 * Contract exposing the current drag offset and the dragged item, if any, and moving an item by an
 * offset.
 */
package reorder

import androidx.compose.ui.geometry.Offset

interface ReorderDragTarget {
    val dragOffset: Offset

    suspend fun moveItem(item: ItemPosition, offset: Offset)

    fun getDraggedItem(): ItemPosition?
}

// Stand-in for the parts of the reorderable library (org.burnoutcrew.composereorderable, whose Android
// artifact the registry does not serve) that the tree's reorder/ copy names and lacks: the state that a
// list's reorder handles post their drags to, its lazy-list form, and the handle modifier. Written from
// their callers; it moves items for real, through ItemPosition, detectReorder and DragGestures.
package reorder

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.channels.Channel

/** A drag that a handle started: its pointer, and how far that pointer went past the touch slop. */
data class StartDrag(val id: PointerId, val offset: Offset? = null)

/**
 * The drag of one item of a list: handles send the drags they start to [dragStartChannel]; the list's
 * reorderable modifier then starts the drag on the item under the pointer and moves it, calling onMove
 * each time the dragged item's middle passes into another item.
 */
abstract class ReorderState<T>(private val onMove: (ItemPosition, ItemPosition) -> Unit) : ReorderDragTarget {
    val dragStartChannel = Channel<StartDrag>()
    private var dragged by mutableStateOf<ItemPosition?>(null)
    override var dragOffset by mutableStateOf(Offset.Zero)
        private set

    /** The items laid out now, with their position, start and size along the list. */
    protected abstract val items: List<T>
    protected abstract fun T.position(): ItemPosition
    protected abstract fun T.start(): Int
    protected abstract fun T.size(): Int

    override fun getDraggedItem() = dragged

    /** Starts dragging the item at [y] along the list; false when none is there. */
    fun startDrag(y: Float): Boolean {
        val item = items.firstOrNull { y >= it.start() && y < it.start() + it.size() } ?: return false
        dragged = item.position()
        dragOffset = Offset.Zero
        return true
    }

    override suspend fun moveItem(item: ItemPosition, offset: Offset) {
        dragOffset += Offset(0f, offset.y)
        val current = items.firstOrNull { it.position().key == item.key } ?: return
        val middle = current.start() + dragOffset.y + current.size() / 2
        val target = items.firstOrNull { it.position().key != item.key && middle >= it.start() && middle < it.start() + it.size() } ?: return
        val from = current.position()
        val to = target.position()
        onMove(from, to)
        // The dragged item now takes the target's place; it stays under the pointer.
        val newStart = if (to.index > from.index) target.start() + target.size() - current.size() else target.start()
        dragOffset += Offset(0f, (current.start() - newStart).toFloat())
        dragged = ItemPosition(to.index, from.key)
    }

    fun endDrag() {
        dragged = null
        dragOffset = Offset.Zero
    }
}

/** The reorder state of a LazyColumn, kept with the column's own [listState]. */
class ListState(val listState: LazyListState, onMove: (ItemPosition, ItemPosition) -> Unit) :
    ReorderState<LazyListItemInfo>(onMove) {
    override val items: List<LazyListItemInfo> get() = listState.layoutInfo.visibleItemsInfo
    override fun LazyListItemInfo.position() = ItemPosition(index, key)
    override fun LazyListItemInfo.start() = offset
    override fun LazyListItemInfo.size() = size
}

/** Makes this element the drag handle of its item: a drag that starts on it moves the item. */
fun Modifier.reorderHandle(state: ReorderState<*>) = pointerInput(state) { detectReorder(state) }

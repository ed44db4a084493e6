/*
 * Derives Android accessibility collection metadata from Compose semantics nodes. A node is a
 * collection when it carries CollectionInfo or SelectableGroup. setCollectionInfo copies declared
 * row and column counts; otherwise it counts the group's children that define Selected and reports
 * them as one row or one column, using isHorizontalLayout. setCollectionItemInfo copies declared
 * item indices, then under a SelectableGroup parent overwrites them with a position counted from
 * earlier-placed selectable siblings. Both setters write only into the AccessibilityNodeInfoCompat
 * passed in and leave it untouched when no case applies.
 */
package accessibility

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kotlin.math.abs

object CollectionInfoHelper {

    // Sums the center distances of neighbouring items; a larger spread along x than y means a row.
    fun isHorizontalLayout(collectionNodes: List<SemanticsNode>): Boolean {
        // With fewer than two nodes zipWithNext yields an empty list, and reduce would throw on
        // it, so a single node (or none) is treated as a row.
        if (collectionNodes.size < 2) {
            return true
        }
        val diffPoints = collectionNodes.zipWithNext { current, next ->
            Offset(
                abs(current.boundsInRoot.center.x - next.boundsInRoot.center.x),
                abs(current.boundsInRoot.center.y - next.boundsInRoot.center.y)
            )
        }
        val diffPoint = diffPoints.reduce { acc, point -> acc + point }
        // Example: centers (10,50), (60,50), (110,52) give steps (50,0) and (50,2), summing to
        // (100,2), so the result is horizontal; equal sums fall through to vertical.
        return diffPoint.y < diffPoint.x
    }

    /**
     * Only the node's own configuration is checked; its children are not inspected.
     */
    fun isCollection(node: SemanticsNode): Boolean {
        val semanticsConfiguration = node.config
        return (semanticsConfiguration.getOrNull(SemanticsProperties.CollectionInfo) != null) ||
                (semanticsConfiguration.getOrNull(SemanticsProperties.SelectableGroup) != null)
    }

    fun setCollectionInfo(
        node: SemanticsNode,
        info: AccessibilityNodeInfoCompat
    ) {
        val semanticsConfiguration = node.config
        val collectionInfo = semanticsConfiguration.getOrNull(SemanticsProperties.CollectionInfo)
        if (collectionInfo != null) {
            // Declared counts pass straight through, marked non-hierarchical with selection mode
            // 0.
            info.setCollectionInfo(
                AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                    collectionInfo.rowCount,
                    collectionInfo.columnCount,
                    false,
                    0
                )
            )
        } else {
            val collectionNodes = ArrayList<SemanticsNode>()
            if (semanticsConfiguration.getOrNull(SemanticsProperties.SelectableGroup) != null) {
                // contains tests whether Selected is present, not its value, so both selected and
                // unselected children count as items.
                node.replacedChildren.forEach { child ->
                    if (child.config.contains(SemanticsProperties.Selected)) collectionNodes.add(
                        child
                    )
                }

            }
            if (collectionNodes.isNotEmpty()) {
                val isHorizontalLayout = isHorizontalLayout(collectionNodes)
                // A horizontal group becomes 1 row by n columns, otherwise n rows by 1 column;
                // three side-by-side tabs report 1×3.
                info.setCollectionInfo(
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                        if (isHorizontalLayout) 1 else collectionNodes.size,
                        if (isHorizontalLayout) collectionNodes.size else 1,
                        false,
                        0
                    )
                )
            }
        }
    }

    fun setCollectionItemInfo(
        node: SemanticsNode,
        info: AccessibilityNodeInfoCompat
    ) {
        val semanticsConfiguration = node.config
        // Declared indices and spans are reported; when the parent is a SelectableGroup, the call
        // below replaces this item info.
        val declaredItemInfo = semanticsConfiguration.getOrNull(SemanticsProperties.CollectionItemInfo)
        if (declaredItemInfo != null) {
            val collectionItemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                declaredItemInfo.rowIndex,
                declaredItemInfo.rowSpan,
                declaredItemInfo.columnIndex,
                declaredItemInfo.columnSpan,
                false,
                node.config.getOrElse(SemanticsProperties.Selected) { false }
            )
            info.setCollectionItemInfo(collectionItemInfo)
        }
        val parentNode = node.parent ?: return
        val parentSemanticsConfiguration = parentNode.config
        if (parentSemanticsConfiguration.getOrNull(SemanticsProperties.SelectableGroup) != null) {
            val collectionInfo =
                parentSemanticsConfiguration.getOrNull(SemanticsProperties.CollectionInfo)
            // Negative counts mean the collection size is unknown; no item position is reported then.
            if (collectionInfo != null && (collectionInfo.rowCount < 0 || collectionInfo.columnCount < 0)) {
                return
            }
            // An item that does not define Selected gets no computed position, though any declared
            // item info set above stays.
            if (!node.config.contains(SemanticsProperties.Selected)) {
                return
            }
            val items = ArrayList<SemanticsNode>()
            var beforeItemCount = 0
            // The index is the number of selectable siblings with a smaller placeOrder; the node
            // itself is never counted, so placeOrders 0, 1, 2 with this node at 2 give index 2.
            parentNode.replacedChildren.forEach { sibling ->
                if (sibling.config.contains(SemanticsProperties.Selected)) {
                    items.add(sibling)
                    if (sibling.layoutNode.placeOrder < node.layoutNode.placeOrder) {
                        beforeItemCount++
                    }
                }
            }
            if (items.isNotEmpty()) {
                // The same sibling filter and orientation test as setCollectionInfo keep the
                // item's axis consistent with the parent's reported counts.
                val isHorizontalLayout = isHorizontalLayout(items)
                // Horizontal puts the item at row 0, column beforeItemCount; vertical swaps them;
                // spans are always 1.
                val collectionItemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                    if (isHorizontalLayout) 0 else beforeItemCount,
                    1,
                    if (isHorizontalLayout) beforeItemCount else 0,
                    1,
                    false,
                    node.config.getOrElse(SemanticsProperties.Selected, DefaultFalseSupplier)
                )
                info.setCollectionItemInfo(collectionItemInfo)
            }
        }
    }

}

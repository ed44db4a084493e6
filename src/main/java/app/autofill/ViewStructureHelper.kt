/*
 * Forwards the ViewStructure calls used to build a virtual child hierarchy: reserve child slots,
 * create each child, then set its position, size and resource id.
 */
package app.autofill

import android.view.ViewStructure

internal object ViewStructureHelper {
    /**
     * Returns the index of the first newly added slot; pass indexes from that one onward to
     * newChild.
     */
    fun addChildCount(structure: ViewStructure, childCount: Int): Int =
        structure.addChildCount(childCount)

    fun newChild(structure: ViewStructure, index: Int): ViewStructure =
        structure.newChild(index)

    fun setDimens(
        structure: ViewStructure,
        left: Int,
        top: Int,
        scrollX: Int,
        scrollY: Int,
        width: Int,
        height: Int
    ) {
        structure.setDimens(left, top, scrollX, scrollY, width, height)
    }

    fun setId(
        structure: ViewStructure,
        id: Int,
        packageName: String?,
        typeName: String?,
        entryName: String?
    ) {
        structure.setId(id, packageName, typeName, entryName)
    }
}

/*
 * Builds the Gallery media attach label with the selection count, then passes it through
 * formatLabel.
 */
package app.logs

import labels.formatLabel

object GalleryAttachLabel : (Int) -> String {
    override fun invoke(selectedItemCount: Int): String = formatLabel("Attach media items" +
            " from the Gallery ($selectedItemCount selected)")
}

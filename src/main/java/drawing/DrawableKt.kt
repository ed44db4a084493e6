/*
 * Renders a Drawable into a Bitmap of a chosen size. A BitmapDrawable's own bitmap is reused or
 * scaled, and any other drawable is drawn onto a fresh canvas.
 */
package drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config = Bitmap.Config.ARGB_8888
): Bitmap {
    val result = if (this is BitmapDrawable) {
        require(bitmap != null) { "bitmap is null" }
        // When the size matches, the drawable's own bitmap is returned rather than a copy, and
        // config is ignored on this branch.
        if (width == bitmap.width && height == bitmap.height) {
            bitmap
        } else {
            Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
    } else {
        // Bounds are saved so the drawable is left as it was found after setBounds is used for
        // drawing.
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom

        // Drawn in the config that is passed.
        Bitmap.createBitmap(width, height, config).also { bitmap ->
            setBounds(0, 0, width, height)
            draw(Canvas(bitmap))
            setBounds(left, top, right, bottom)
        }
    }

    return result
}

package ui.style

import android.text.style.StyleSpan
import androidx.compose.ui.graphics.Brush

/**
 * Each object is a typed key: T is the type of value kept under that key, so ColorProperty and
 * BrushProperty carry Brush, and the rest carry Float or a span list.
 */
sealed class StyleProperty<T> {
    object ColorProperty : StyleProperty<Brush>()
    object AlphaProperty : StyleProperty<Float>()
    object SpanListProperty : StyleProperty<List<StyleSpan>>()
    object FontSizeProperty : StyleProperty<Float>()
    object LetterSpacingProperty : StyleProperty<Float>()
    object LineHeightProperty : StyleProperty<Float>()
    object BaselineShiftProperty : StyleProperty<Float>()
    object ScaleXProperty : StyleProperty<Float>()
    object BrushProperty : StyleProperty<Brush>()
    object SkewXProperty : StyleProperty<Float>()
    object ShadowProperty : StyleProperty<Float>()
    object OffsetXProperty : StyleProperty<Float>()
    object OffsetYProperty : StyleProperty<Float>()
    object WidthProperty : StyleProperty<Float>()
    object HeightProperty : StyleProperty<Float>()
    object WeightProperty : StyleProperty<Float>()
}

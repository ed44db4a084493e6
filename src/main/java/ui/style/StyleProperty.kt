package ui.style

import s1.n_2

/**
 * Each object is a typed key: T is the type of value kept under that key, so ColorProperty and
 * BrushProperty carry n_2, and the rest carry Float or a span list.
 */
sealed class StyleProperty<T> {
    object ColorProperty : StyleProperty<n_2>()
    object AlphaProperty : StyleProperty<Float>()
    object SpanListProperty : StyleProperty<List<StyleSpan>>()
    object FontSizeProperty : StyleProperty<Float>()
    object LetterSpacingProperty : StyleProperty<Float>()
    object LineHeightProperty : StyleProperty<Float>()
    object BaselineShiftProperty : StyleProperty<Float>()
    object ScaleXProperty : StyleProperty<Float>()
    object BrushProperty : StyleProperty<n_2>()
    object SkewXProperty : StyleProperty<Float>()
    object ShadowProperty : StyleProperty<Float>()
    object OffsetXProperty : StyleProperty<Float>()
    object OffsetYProperty : StyleProperty<Float>()
    object WidthProperty : StyleProperty<Float>()
    object HeightProperty : StyleProperty<Float>()
    object WeightProperty : StyleProperty<Float>()
}

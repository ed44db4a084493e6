package styles

/**
 * Attribute sets read by index with obtainStyledAttributes. SquaredRipplePulseLayout reads
 * 1 maxRadius (dimension), 2 duration (integer), 3 ripple drawable, 4 repeat count (integer) and
 * 5 colour; index 0 is not read. Framework attributes of the matching formats stand for them.
 */
object Styleables {
    @JvmField
    val squaredRipplePulseLayout: IntArray = intArrayOf(
        android.R.attr.interpolator,
        android.R.attr.radius,
        android.R.attr.duration,
        android.R.attr.drawable,
        android.R.attr.repeatCount,
        android.R.attr.color
    )
}

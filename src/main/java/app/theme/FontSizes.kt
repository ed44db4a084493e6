/*
 * Lists the fixed pairs of text size and line height that the typography styles draw from, ordered
 * from smallest to largest text.
 */
package app.theme

import androidx.compose.ui.unit.sp

/**
 * Line heights never fall as text size rises; Huge and Title share 28.sp.
 */
object FontSizes {

    /**
     * Line height exceeds text size by 4.sp here, by 6.sp for Medium, by 9.sp for Huge and by 8.sp
     * for every other entry.
     */
    val Small = FontSize(
        textSize = 12.sp,
        lineHeight = 16.sp,
    )

    val Medium = FontSize(
        textSize =14.sp,
        lineHeight =  20.sp,
    )

    val Large = FontSize(
        textSize =  16.sp,
        lineHeight = 24.sp,
    )

    val Huge = FontSize(
        textSize =  19.sp,
        lineHeight = 28.sp,
    )

    val Title = FontSize(
        textSize = 20.sp,
        lineHeight =  28.sp,
    )

    val Headline = FontSize(
        textSize = 24.sp,
        lineHeight =  32.sp,
    )


    val Subtitle = FontSize(
        textSize =  28.sp,
        lineHeight =  36.sp
    )

    val Caption = FontSize(
        textSize = 32.sp,
        lineHeight =  40.sp
    )

    // Computed without being kept.
    init {
        48.sp
        56.sp
    }
}

/*
 * Builds the app's fixed set of Compose TextStyle values from one three-weight font family and the
 * FontSizes table, and exposes them as read-only properties of a singleton. Each style is created
 * once, when the object is first accessed, and is then shared. Several names map to the same size
 * and weight, so they produce styles that compare equal and can be swapped without any visible
 * change.
 */
package app.theme

import com.telvinor.delivered4all.R
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

// Every style: font size, weight, this family, "tnum" features and line height; the rest is default.
object AppTypography {

    /**
     * Declared before every style because object properties initialize top to bottom, and each
     * style reads family. Only ExtraBold, Bold and Normal have a resource, and every style below
     * asks for one of those three weights, so each style gets a declared face by exact weight
     * match.
     */
    private val family = FontFamily(
        listOf(
            Font(R.font.jetsansdigitalextrabold, FontWeight.ExtraBold),
            Font(R.font.jetsansdigitalbold, FontWeight.Bold),
            Font(R.font.jetsansdigitalregular, FontWeight.Normal),
        )
    )

    /**
     * Each style sets text size, weight, family, the feature string and line height. Size and
     * line height always come from the same FontSizes entry.
     */
    val displayLarge: TextStyle = TextStyle(
        fontSize = FontSizes.Large.textSize, fontWeight = FontWeight.ExtraBold, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Large.lineHeight
    )
    /**
     * Title gives 20.sp text on 28.sp lines, so displayMedium is larger than displayLarge, which
     * uses Large at 16.sp.
     */
    val displayMedium = TextStyle(
        fontSize = FontSizes.Title.textSize, fontWeight = FontWeight.ExtraBold, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Title.lineHeight
    )

    /**
     * The feature string "tnum" turns on the OpenType tabular-figures feature, so digits share one
     * advance width and columns of numbers line up.
     */
    val headlineLarge = TextStyle(
        fontSize = FontSizes.Headline.textSize, fontWeight = FontWeight.ExtraBold, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Headline.lineHeight
    )

    val headlineMedium = TextStyle(
        fontSize = FontSizes.Subtitle.textSize, fontWeight = FontWeight.ExtraBold, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Subtitle.lineHeight
    )
    /**
     * titleLarge uses Caption, the largest entry at 32.sp on 40.sp lines, so it is bigger than
     * every display and headline style.
     */
    val titleLarge = TextStyle(
        fontSize = FontSizes.Caption.textSize, fontWeight = FontWeight.ExtraBold, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Caption.lineHeight
    )

    /**
     * Same arguments as captionRegular (Large, Normal), so the two compare equal.
     */
    val titleMedium = TextStyle(
        fontSize = FontSizes.Large.textSize, fontWeight = FontWeight.Normal, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Large.lineHeight
    )

    /**
     * bodyLarge and labelSmall differ only in weight: both use Title at 20.sp on 28.sp, Normal
     * here and Bold there.
     */
    val bodyLarge = TextStyle(
        fontSize = FontSizes.Title.textSize, fontWeight = FontWeight.Normal, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Title.lineHeight
    )

    /**
     * Same arguments as priceLarge, so the two compare equal, as TextStyle compares by value.
     */
    val bodyMedium= TextStyle(
        fontSize = FontSizes.Medium.textSize, fontWeight = FontWeight.Bold, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Medium.lineHeight
    )

    /**
     * Same arguments as priceSmall: Large size with Bold weight.
     */
    val labelLarge= TextStyle(
        fontSize = FontSizes.Large.textSize, fontWeight = FontWeight.Bold, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Large.lineHeight
    )

    /**
     * Huge gives 19.sp text on the same 28.sp line height as Title, so labelMedium and labelSmall
     * share line spacing and differ by 1.sp in size.
     */
    val labelMedium = TextStyle(
        fontSize = FontSizes.Huge.textSize, fontWeight = FontWeight.Bold, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Huge.lineHeight
    )

    val labelSmall = TextStyle(
        fontSize = FontSizes.Title.textSize, fontWeight = FontWeight.Bold, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Title.lineHeight
    )

    /**
     * Normal weight at Medium size, 14.sp on 20.sp; the Bold style at this size is bodyMedium.
     */
    val captionStrong = TextStyle(
        fontSize = FontSizes.Medium.textSize, fontWeight = FontWeight.Normal, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Medium.lineHeight
    )

    // Built without being kept.
    init {
        TextStyle(
            fontSize = FontSizes.Medium.textSize, fontWeight = FontWeight.Normal, fontFamily = family, fontFeatureSettings = "tnum",
            lineHeight = FontSizes.Medium.lineHeight
        )
    }

    val captionRegular = TextStyle(
        fontSize = FontSizes.Large.textSize, fontWeight = FontWeight.Normal, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Large.lineHeight
    )

    // Built without being kept.
    init {
        TextStyle(
            fontSize = FontSizes.Large.textSize, fontWeight = FontWeight.Normal, fontFamily = family, fontFeatureSettings = "tnum",
            lineHeight = FontSizes.Large.lineHeight
        )
    }

    val priceLarge= TextStyle(
        fontSize = FontSizes.Medium.textSize, fontWeight = FontWeight.Bold, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Medium.lineHeight
    )

    // Built without being kept.
    init {
        TextStyle(
            fontSize = FontSizes.Medium.textSize, fontWeight = FontWeight.Bold, fontFamily = family, fontFeatureSettings = "tnum",
            lineHeight = FontSizes.Medium.lineHeight
        )
    }

    val priceSmall= TextStyle(
        fontSize = FontSizes.Large.textSize, fontWeight = FontWeight.Bold, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Large.lineHeight
    )

    // Built without being kept.
    init {
        TextStyle(
            fontSize = FontSizes.Large.textSize, fontWeight = FontWeight.Bold, fontFamily = family, fontFeatureSettings = "tnum",
            lineHeight = FontSizes.Large.lineHeight
        )
    }

    /**
     * numberStyle is the only kept style at Small, 12.sp on 16.sp lines, which is the smallest
     * entry in FontSizes.
     */
    val numberStyle= TextStyle(
        fontSize = FontSizes.Small.textSize, fontWeight = FontWeight.Normal, fontFamily = family, fontFeatureSettings = "tnum",
        lineHeight = FontSizes.Small.lineHeight
    )

    // Built without being kept.
    init {
        // Same arguments as numberStyle; the two after it are the same size with weight FontWeight.Bold, and
        // are identical to each other.
        TextStyle(
            fontSize = FontSizes.Small.textSize, fontWeight = FontWeight.Normal, fontFamily = family, fontFeatureSettings = "tnum",
            lineHeight = FontSizes.Small.lineHeight
        )
        TextStyle(
            fontSize = FontSizes.Small.textSize, fontWeight = FontWeight.Bold, fontFamily = family, fontFeatureSettings = "tnum",
            lineHeight = FontSizes.Small.lineHeight
        )
        TextStyle(
            fontSize = FontSizes.Small.textSize, fontWeight = FontWeight.Bold, fontFamily = family, fontFeatureSettings = "tnum",
            lineHeight = FontSizes.Small.lineHeight
        )
    }
}

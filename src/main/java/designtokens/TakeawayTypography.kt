/*
 * Defines the brand typography for Compose: a font family built from three font resources, a
 * Material Typography that uses it for every style, and helpers that return text styles for common
 * roles. Most helpers take one style from the current LocalTypography and override its color, and
 * sometimes its weight, so they must run inside composition.
 */
package designtokens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material.Typography
import com.telvinor.delivered4all.R

/**
 * Only regular, bold and italic files exist, so Compose matches other weights to the nearest one;
 * SemiBold (600), for example, resolves to the bold file.
 */
val defaultFontFamily = FontFamily(
    Font(R.font.takeaway_sans_regular),
    Font(R.font.takeaway_sans_bold, weight = FontWeight.Bold),
    Font(R.font.takeaway_sans_italic, style = FontStyle.Italic),
)

// Material's default styles, each switched to the brand font family.
val typography = with(Typography()) {
    // The receiver is a fresh default Typography, so each style keeps Material's stock size and
    // spacing.
    Typography(
        h1 = h1.copy(fontFamily = defaultFontFamily),
        h2 = h2.copy(fontFamily = defaultFontFamily),
        h3 = h3.copy(fontFamily = defaultFontFamily),
        h4 = h4.copy(fontFamily = defaultFontFamily),
        h5 = h5.copy(fontFamily = defaultFontFamily),
        h6 = h6.copy(fontFamily = defaultFontFamily),
        subtitle1 = subtitle1.copy(fontFamily = defaultFontFamily),
        subtitle2 = subtitle2.copy(fontFamily = defaultFontFamily),
        body1 = body1.copy(fontFamily = defaultFontFamily),
        body2 = body2.copy(fontFamily = defaultFontFamily),
        button = button.copy(fontFamily = defaultFontFamily),
        caption = caption.copy(fontFamily = defaultFontFamily),
        overline = overline.copy(fontFamily = defaultFontFamily),
    )
}

@Composable
fun getPrimaryTextStyle(
    color: Color = ColorPalette.Background,
): TextStyle {
    // Reading LocalTypography.current makes this result follow whatever Typography is provided
    // higher in the tree.
    return LocalTypography.current
        .body2
        .copy(
            color = color
        )
}

@Composable
fun getPrimaryBoldTextStyle(
    color: Color = ColorPalette.Background,
): TextStyle {
    return LocalTypography.current
        .body2
        .copy(
            fontWeight = FontWeight.Bold,
            color = color
        )
}

@Composable
fun getSecondaryTextStyle(
    color: Color = ColorPalette.Background,
): TextStyle {
    return LocalTypography.current
        .body1
        .copy(
            color = color
        )
}

@Composable
fun getSecondaryBoldTextStyle(
    color: Color = ColorPalette.Background,
): TextStyle {
    return LocalTypography.current
        .body1
        .copy(
            fontWeight = FontWeight.Bold,
            color = color
        )
}

@Composable
fun getTertiaryBoldTextStyle(
    color: Color = ColorPalette.Background,
): TextStyle {
    return LocalTypography.current
        .h6
        .copy(
            fontWeight = FontWeight.Bold,
            color = color
        )
}

@Composable
fun getLabelTextStyle(
    color: Color = ColorPalette.Background
): SpanStyle {
    // Built from fixed values rather than the current Typography, so labels ignore a provided
    // Typography; fields left unset, such as letter spacing, come from the text the span is merged
    // into.
    return SpanStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        color = color,
        fontFamily = defaultFontFamily
    )
}

@Composable
fun getAccentTextStyle(
    color: Color = ColorPalette.Background
): TextStyle {
    // Bold is set explicitly, so subtitle2's own weight is replaced while its size and spacing
    // stay.
    return LocalTypography.current
        .subtitle2
        .copy(
            fontWeight = FontWeight.Bold,
            color = color
        )
}

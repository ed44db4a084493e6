package ui.text.font

import android.graphics.Typeface
import android.os.Build

/**
 * Returns a typeface that has been synthesized if necessary.
 */
internal fun synthesize(
    fontSynthesis: FontSynthesis,
    typeface: Any,
    font: Font,
    requestedWeight: FontWeight,
    fontStyle: FontStyle
): Any {
    // Only platform typefaces can be synthesized.
    if (typeface !is Typeface) {
        return typeface
    }

    // Bold is faked only when the requested weight reaches the bold threshold and the font's own
    // weight is below it.
    val fakeBold = (fontSynthesis == FontSynthesis(1) ||
            fontSynthesis == FontSynthesis(2)) &&
            font.weight != requestedWeight &&
            (requestedWeight >= FontWeight.SemiBold && font.weight < FontWeight.SemiBold)

    // Italic is faked whenever the styles differ, including an italic font asked for normal.
    val fakeItalic = (fontSynthesis == FontSynthesis(1) ||
            fontSynthesis == FontSynthesis(3)) &&
            fontStyle != font.style

    if (!fakeBold && !fakeItalic) {
        return typeface
    }

    // Below API 28, Typeface.create takes only bold and italic flags, so the exact weight cannot
    // be passed.
    return if (Build.VERSION.SDK_INT < 28) {
        // The italic flag is set only when italic was requested, never to remove italics.
        val fontWeightStyle = typefaceStyle(fakeBold, fakeItalic && fontStyle == FontStyle(1))
        Typeface.create(typeface, fontWeightStyle)
    } else {
        Api28Typeface.create(
            typeface,
            // Use requested weight if synthetic bold, otherwise use original weight.
            if (fakeBold) requestedWeight.weight else font.weight.weight,
            // Use requested style if synthetic italic, otherwise use original style.
            if (fakeItalic) fontStyle == FontStyle(1) else font.style == FontStyle(1)
        )
    }
}

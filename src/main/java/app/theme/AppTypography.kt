package app.theme

import com.telvinor.delivered4all.R
import m2.v_2
import ui.text.font.q_2
import ui.text.font.r_2
import ui.text.font.z_2

// Every style: font size, weight, this family, "tnum" features and line height; the rest is default.
object AppTypography {

    /**
     * Has to stay first: the styles below read family as they are initialized, and one declared
     * above it would see it still unset. Each entry pairs a font resource with one of the three
     * weights the styles use.
     */
    private val family = r_2(
        listOf(
            q_2.a(R.font.jetsansdigitalextrabold, z_2.A, 0, 0, 12),
            q_2.a(R.font.jetsansdigitalbold, z_2.z, 0, 0, 12),
            q_2.a(R.font.jetsansdigitalregular, z_2.w, 0, 0, 12),
        )
    )

    /**
     * Argument positions: 2 is text size, 3 weight, 6 family, 7 the feature string, 17 line
     * height. Size and line height always come from the same FontSizes entry, and the trailing
     * 4128665 is identical in every call.
     */
    val displayLarge: v_2 = v_2(
        0L, FontSizes.Large.textSize, z_2.A, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Large.lineHeight, null, null, null, null, null, 4128665
    )
    val displayMedium = v_2(
        0L, FontSizes.Title.textSize, z_2.A, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Title.lineHeight, null, null, null, null, null, 4128665
    )

    val headlineLarge = v_2(
        0L, FontSizes.Headline.textSize, z_2.A, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Headline.lineHeight, null, null, null, null, null, 4128665
    )

    val headlineMedium = v_2(
        0L, FontSizes.Subtitle.textSize, z_2.A, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Subtitle.lineHeight, null, null, null, null, null, 4128665
    )
    /**
     * Names don't follow size: titleLarge takes Caption, the largest entry, while displayLarge
     * takes Large.
     */
    val titleLarge = v_2(
        0L, FontSizes.Caption.textSize, z_2.A, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Caption.lineHeight, null, null, null, null, null, 4128665
    )

    val titleMedium = v_2(
        0L, FontSizes.Large.textSize, z_2.w, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Large.lineHeight, null, null, null, null, null, 4128665
    )

    /**
     * Uses the same arguments as labelSmall except the weight.
     */
    val bodyLarge = v_2(
        0L, FontSizes.Title.textSize, z_2.w, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Title.lineHeight, null, null, null, null, null, 4128665
    )

    /**
     * Same arguments as priceLarge, so the two compare equal if v_2 compares by value.
     */
    val bodyMedium= v_2(
        0L, FontSizes.Medium.textSize, z_2.z, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Medium.lineHeight, null, null, null, null, null, 4128665
    )

    /**
     * Same arguments as priceSmall.
     */
    val labelLarge= v_2(
        0L, FontSizes.Large.textSize, z_2.z, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Large.lineHeight, null, null, null, null, null, 4128665
    )

    val labelMedium = v_2(
        0L, FontSizes.Huge.textSize, z_2.z, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Huge.lineHeight, null, null, null, null, null, 4128665
    )

    val labelSmall = v_2(
        0L, FontSizes.Title.textSize, z_2.z, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Title.lineHeight, null, null, null, null, null, 4128665
    )

    val captionStrong = v_2(
        0L, FontSizes.Medium.textSize, z_2.w, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Medium.lineHeight, null, null, null, null, null, 4128665
    )

    // Built without being kept.
    init {
        // Same arguments as captionStrong. Init blocks run in declaration order, interleaved with
        // the properties.
        v_2(
            0L, FontSizes.Medium.textSize, z_2.w, null, null, family, "tnum", 0L, null, null, null, 0L,
            null, null, null, null, FontSizes.Medium.lineHeight, null, null, null, null, null, 4128665
        )
    }

    /**
     * Same arguments as titleMedium.
     */
    val captionRegular = v_2(
        0L, FontSizes.Large.textSize, z_2.w, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Large.lineHeight, null, null, null, null, null, 4128665
    )

    // Built without being kept.
    init {
        // Same arguments as captionRegular.
        v_2(
            0L, FontSizes.Large.textSize, z_2.w, null, null, family, "tnum", 0L, null, null, null, 0L,
            null, null, null, null, FontSizes.Large.lineHeight, null, null, null, null, null, 4128665
        )
    }

    val priceLarge= v_2(
        0L, FontSizes.Medium.textSize, z_2.z, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Medium.lineHeight, null, null, null, null, null, 4128665
    )

    // Built without being kept.
    init {
        // Same arguments as priceLarge.
        v_2(
            0L, FontSizes.Medium.textSize, z_2.z, null, null, family, "tnum", 0L, null, null, null, 0L,
            null, null, null, null, FontSizes.Medium.lineHeight, null, null, null, null, null, 4128665
        )
    }

    val priceSmall= v_2(
        0L, FontSizes.Large.textSize, z_2.z, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Large.lineHeight, null, null, null, null, null, 4128665
    )

    // Built without being kept.
    init {
        // Same arguments as priceSmall.
        v_2(
            0L, FontSizes.Large.textSize, z_2.z, null, null, family, "tnum", 0L, null, null, null, 0L,
            null, null, null, null, FontSizes.Large.lineHeight, null, null, null, null, null, 4128665
        )
    }

    val numberStyle= v_2(
        0L, FontSizes.Small.textSize, z_2.w, null, null, family, "tnum", 0L, null, null, null, 0L,
        null, null, null, null, FontSizes.Small.lineHeight, null, null, null, null, null, 4128665
    )

    // Built without being kept.
    init {
        // Same arguments as numberStyle; the two after it are the same size with weight z_2.z, and
        // are identical to each other.
        v_2(
            0L, FontSizes.Small.textSize, z_2.w, null, null, family, "tnum", 0L, null, null, null, 0L,
            null, null, null, null, FontSizes.Small.lineHeight, null, null, null, null, null, 4128665
        )
        v_2(
            0L, FontSizes.Small.textSize, z_2.z, null, null, family, "tnum", 0L, null, null, null, 0L,
            null, null, null, null, FontSizes.Small.lineHeight, null, null, null, null, null, 4128665
        )
        v_2(
            0L, FontSizes.Small.textSize, z_2.z, null, null, family, "tnum", 0L, null, null, null, 0L,
            null, null, null, null, FontSizes.Small.lineHeight, null, null, null, null, null, 4128665
        )
    }
}

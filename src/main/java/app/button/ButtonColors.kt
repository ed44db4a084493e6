package app.button

import b1.h_2
import b1.w2_2
import f.e_2
import s1.s_2
import z0.j0

/**
 * Holds four raw color longs. a picks the container color and b picks the content color, each
 * choosing the enabled or disabled value before passing it to e_2.A.
 */
class ButtonColors(val contentEnabled: Long, val containerEnabled: Long, val contentDisabled: Long, val containerDisabled: Long) : j0 {

    override fun a(enabled: Boolean, composer: h_2, changed: Int): w2_2<s_2> {
        composer.f(-805000807);
        val animatedContainerColor = e_2.A(
            if (enabled) s_2(this.containerEnabled) else s_2(
                this.containerDisabled
            ), composer, 0
        );
        composer.F();
        return animatedContainerColor;
    }

    override fun b(enabled: Boolean, composer: h_2, changed: Int): w2_2<s_2> {
        composer.f(-1699197016);
        val animatedContentColor = e_2.A(
            if (enabled) s_2(this.contentEnabled) else s_2(
                this.contentDisabled
            ), composer, 0
        );
        composer.F();
        return animatedContentColor;
    }

    /**
     * Only the exact same runtime class can be equal; a subclass instance never is. hashCode folds
     * the same four colors with multiplier 31, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        } else if (other != null && this::class.java == other::class.java) {
            val colors = other as ButtonColors;

            return s_2.c(this.contentEnabled, colors.contentEnabled) && s_2.c(
                this.containerEnabled,
                colors.containerEnabled
            ) && s_2.c(
                this.contentDisabled,
                colors.contentDisabled
            ) && s_2.c(
                this.containerDisabled,
                colors.containerDisabled
            );
        } else {
            return false;
        }
    }

    override fun hashCode(): Int {
        return ((s_2.i(this.contentEnabled) * 31 + s_2.i(this.containerEnabled)) * 31 + s_2.i(this.contentDisabled)) * 31 + s_2.i(
            this.containerDisabled
        );
    }
}

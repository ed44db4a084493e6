package app.button

import a1.g_2
import a1.q_2

import b1.h_2

import z0.w0_2

object ButtonRippleTheme : q_2 {

    /**
     * Takes field a of the value read from w0_2.a_5, so the result follows whatever that provides
     * rather than a fixed color.
     */
    override fun a(composer: h_2, changed: Int): Long {
        composer.f(-1911293317);
        val contentColor = composer.I(w0_2.a_5).a;
        composer.F();
        return contentColor;
    }

    override fun b(composer: h_2, changed: Int): g_2 {
        composer.f(-350862144);
        // All four values are 0.4f, whatever the composer provides.
        val alpha = g_2(0.4f, 0.4f, 0.4f, 0.4f);
        composer.F();
        return alpha;
    }
}

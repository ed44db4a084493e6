package app.theme

import b1.d1_2

/**
 * All twelve floats get the same treatment: wrapped by a3.f_2, then passed to f.e_2.z with the
 * same trailing null, 2, null.
 */
class FloatStates(first: Float ,
                  second: Float,
                  third: Float,
                  fourth: Float,
                  fifth: Float,
                  sixth: Float,
                  seventh: Float,
                  eighth: Float,
                  ninth: Float,
                  tenth: Float,
                  eleventh: Float,
                  twelfth: Float,
                  ) {

    /**
     * The initializer reads the constructor parameter, which shadows the property of the same
     * name.
     */
    val first: d1_2 = f.e_2.z(a3.f_2(first), null, 2, null)
    val second: d1_2 = f.e_2.z(a3.f_2(second), null, 2, null)
    val third: d1_2 = f.e_2.z(a3.f_2(third), null, 2, null)
    val fourth: d1_2 = f.e_2.z(a3.f_2(fourth), null, 2, null)
    val fifth: d1_2 = f.e_2.z(a3.f_2(fifth), null, 2, null)
    val sixth: d1_2 = f.e_2.z(a3.f_2(sixth), null, 2, null)
    val seventh: d1_2 = f.e_2.z(a3.f_2(seventh), null, 2, null)
    val eighth: d1_2 = f.e_2.z(a3.f_2(eighth), null, 2, null)
    val ninth: d1_2 = f.e_2.z(a3.f_2(ninth), null, 2, null)
    val tenth: d1_2 = f.e_2.z(a3.f_2(tenth), null, 2, null)
    val eleventh: d1_2 = f.e_2.z(a3.f_2(eleventh), null, 2, null)
    val twelfth: d1_2 = f.e_2.z(a3.f_2(twelfth), null, 2, null)
}

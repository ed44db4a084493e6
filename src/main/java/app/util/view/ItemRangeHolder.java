/*
 * Takes its range from the object that the given x0_2 returns for a_2.class, or stores null when
 * nothing is returned.
 */
package app.util.view;

import android.util.Range;

import v.a_2;

import z.x0_2;

public class ItemRangeHolder {
    public final Range<Integer> range;

    public ItemRangeHolder(x0_2 paramCommonProperties) {
        final a_2 cast = paramCommonProperties.d(a_2.class);
        if (cast != null) {
            range = cast.a;
            return;
        }
        range = null;
    }
}

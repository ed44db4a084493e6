/*
 * Records once, at construction, whether f_2.a returns a non-null result for o_2.class.
 */
package app.util.view;

import v.f_2;
import v.o_2;

public class OptionalDependencyCheck {
    public final boolean available = f_2.a(o_2.class) != null;
}

/*
 * Implements two binding interfaces in one object that holds a fixed reference to its
 * BindingHolder.
 */
package app.binding;

import bindings.Bindings;

public final class BindingPairEF implements Bindings.BindingE, Bindings.BindingS {
    public final BindingHolder parent;

    public BindingPairEF(BindingHolder bindingHolder) {
        this.parent = bindingHolder;
    }
}

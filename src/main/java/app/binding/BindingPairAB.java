/*
 * Implements two binding interfaces in one object that holds a fixed reference to its
 * BindingHolder.
 */
package app.binding;

import bindings.Bindings;

public final class BindingPairAB implements Bindings.BindingB, Bindings.BindingQ {
    public final BindingHolder parent;

    public BindingPairAB(BindingHolder bindingHolder) {
        this.parent = bindingHolder;
    }
}

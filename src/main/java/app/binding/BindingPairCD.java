/*
 * Implements two binding interfaces in one object that holds a fixed reference to its
 * BindingHolder.
 */
package app.binding;

import bindings.Bindings;

public final class BindingPairCD implements Bindings.BindingC, Bindings.BindingR {
    public final BindingHolder parent;

    public BindingPairCD(BindingHolder bindingHolder) {
        this.parent = bindingHolder;
    }
}

/*
 * Implements two binding interfaces in one object that holds a fixed reference to its
 * ClaimListItem.
 */
package app.binding;

import bindings.Bindings;

public final class BindingPairFK implements Bindings.BindingF, Bindings.BindingK {
    public final ClaimListItem parent;

    public BindingPairFK(ClaimListItem claimListItem) {
        this.parent = claimListItem;
    }
}

/*
 * Dismiss listener that runs its stored action when the dialog closes. Kind 0 and every other kind
 * reach identical branches: the action is null-checked, then invoked once per dismiss.
 */
package app.common;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDismissActionListener implements DialogInterface.OnDismissListener {
    /**
     * Any int is accepted. Only 0 has its own branch, and it behaves like the default branch.
     */
    public final int kind;
    public final Function0<?> action;

    public DismissDismissActionListener(Function0<?> action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                Function0<?> dismissAction = this.action;
                // The constructor does not check for null, so a null action is only caught here,
                // when the dialog is dismissed.
                Intrinsics.checkNotNullParameter(dismissAction, "$dismissAction");
                dismissAction.invoke();
                return;
            }
            default: {
                Function0<?> dismissAction = this.action;
                Intrinsics.checkNotNullParameter(dismissAction, "$dismissAction");
                dismissAction.invoke();
                return;
            }
        }
    }
}

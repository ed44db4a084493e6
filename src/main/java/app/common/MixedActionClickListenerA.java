/*
 * Dialog click listener that invokes its stored action on every click. Kind only chooses which
 * label, negative or positive, the null check reports. Kind 1 uses the positive label, while 0 and
 * any other value use the negative one, and every branch then invokes the same action.
 */
package app.common;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MixedActionClickListenerA implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function0<?> action;

    public MixedActionClickListenerA(Function0<?> action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the index of the clicked button are not used, so the kind fixed at
        // construction alone decides the branch.
        switch (this.kind) {
            case 0: {
                Function0<?> negativeAction = this.action;
                Intrinsics.checkNotNullParameter(negativeAction, "$negativeAction");
                negativeAction.invoke();
                return;
            }
            case 1: {
                Function0<?> positiveAction = this.action;
                Intrinsics.checkNotNullParameter(positiveAction, "$positiveAction");
                positiveAction.invoke();
                return;
            }
            // The default branch covers negative kinds and every value above 1.
            default: {
                Function0<?> negativeAction = this.action;
                Intrinsics.checkNotNullParameter(negativeAction, "$negativeAction");
                negativeAction.invoke();
                return;
            }
        }
    }
}

/*
 * Dialog click listener that invokes its stored action on every click. Kind only decides the label
 * used when the action is null-checked. Kinds 1 and 3 use the positive label. Kinds 0, 2 and any
 * other value use the negative one. All branches then run the same action.
 */
package app.common;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MixedActionClickListenerB implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function0<?> action;

    public MixedActionClickListenerB(Function0<?> action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index passed to onClick is ignored, so the branch depends only on the kind
        // set at construction.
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
            // Kind 2 behaves exactly like kind 0.
            case 2: {
                Function0<?> negativeAction = this.action;
                Intrinsics.checkNotNullParameter(negativeAction, "$negativeAction");
                negativeAction.invoke();
                return;
            }
            case 3: {
                Function0<?> positiveAction = this.action;
                Intrinsics.checkNotNullParameter(positiveAction, "$positiveAction");
                positiveAction.invoke();
                return;
            }
            // The default branch covers negative kinds and all values above 3.
            default: {
                Function0<?> negativeAction = this.action;
                Intrinsics.checkNotNullParameter(negativeAction, "$negativeAction");
                negativeAction.invoke();
                return;
            }
        }
    }
}

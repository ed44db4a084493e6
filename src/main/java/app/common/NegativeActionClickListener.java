/*
 * Dialog click listener that runs its stored action on every click. Kinds 0, 1 and 2 null-check it
 * under the negative label, and any other kind checks it under the neutral label. Every branch
 * invokes the same action, so the kind affects only the message thrown when the action is null.
 */
package app.common;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NegativeActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function0<?> action;

    public NegativeActionClickListener(Function0<?> action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the index of the clicked button are ignored, so only the kind chosen at
        // construction selects the branch.
        switch (this.kind) {
            case 0: {
                Function0<?> negativeAction = this.action;
                Intrinsics.checkNotNullParameter(negativeAction, "$negativeAction");
                negativeAction.invoke();
                return;
            }
            case 1: {
                Function0<?> negativeAction = this.action;
                Intrinsics.checkNotNullParameter(negativeAction, "$negativeAction");
                negativeAction.invoke();
                return;
            }
            case 2: {
                Function0<?> negativeAction = this.action;
                Intrinsics.checkNotNullParameter(negativeAction, "$negativeAction");
                negativeAction.invoke();
                return;
            }
            // The default branch is reached by kind 3, by larger values and by negative kinds.
            default: {
                Function0<?> neutralAction = this.action;
                Intrinsics.checkNotNullParameter(neutralAction, "$neutralAction");
                neutralAction.invoke();
                return;
            }
        }
    }
}

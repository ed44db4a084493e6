/*
 * Dialog button listener that runs a stored no-argument action when its button is pressed. Every
 * kind, 0 through 3 and any other value, null-checks and invokes the same stored action. The only
 * difference is the label, positive or negative, that appears in the exception message when the
 * action is null. The dialog and button index passed to onClick are ignored.
 */
package app.common;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Selects a switch branch. Any int is accepted, and values outside 0 to 3 take the default
     * branch.
     */
    public final int kind;
    public final Function0<?> action;

    public DialogButtonListener(Function0<?> action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                Function0<?> positiveAction = this.action;
                // A null action throws here with this label in the message, rather than failing
                // inside invoke.
                Intrinsics.checkNotNullParameter(positiveAction, "$positiveAction");
                positiveAction.invoke();
                return;
            }
            // Kind 1 is the only branch that reports the action as negative in the null check.
            case 1: {
                Function0<?> negativeAction = this.action;
                Intrinsics.checkNotNullParameter(negativeAction, "$negativeAction");
                negativeAction.invoke();
                return;
            }
            case 2: {
                Function0<?> positiveAction = this.action;
                Intrinsics.checkNotNullParameter(positiveAction, "$positiveAction");
                positiveAction.invoke();
                return;
            }
            case 3: {
                Function0<?> positiveAction = this.action;
                Intrinsics.checkNotNullParameter(positiveAction, "$positiveAction");
                positiveAction.invoke();
                return;
            }
            default: {
                Function0<?> positiveAction = this.action;
                Intrinsics.checkNotNullParameter(positiveAction, "$positiveAction");
                positiveAction.invoke();
                return;
            }
        }
    }
}

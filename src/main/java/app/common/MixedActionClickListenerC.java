/*
 * Dialog click listener that runs its stored action on every click. The kind only picks the label
 * used by the null check. Kinds 0 and 2 use the negative label. Kind 1 and every other value use
 * the positive one. Each branch invokes the same action.
 */
package app.common;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MixedActionClickListenerC implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function0<?> action;

    public MixedActionClickListenerC(Function0<?> action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and button index are unused, so the kind given at construction alone picks
        // the branch.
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
            case 2: {
                Function0<?> negativeAction = this.action;
                Intrinsics.checkNotNullParameter(negativeAction, "$negativeAction");
                negativeAction.invoke();
                return;
            }
            // The default branch is reached by kind 3, by anything larger and by negative kinds,
            // and it reports the action as positive.
            default: {
                Function0<?> positiveAction = this.action;
                Intrinsics.checkNotNullParameter(positiveAction, "$positiveAction");
                positiveAction.invoke();
                return;
            }
        }
    }
}

/*
 * Invokes a stored action whenever its dialog is dismissed, ignoring which dialog it was. If the
 * action is null, the null check throws before anything runs.
 */
package app.common;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DismissActionListenerB implements DialogInterface.OnDismissListener {
    public final Function0<?> dismissAction;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Function0<?> dismissAction = this.dismissAction;
        Intrinsics.checkNotNullParameter(dismissAction, "$dismissAction");
        dismissAction.invoke();
    }

    public DismissActionListenerB(Function0<?> dismissAction) {
        this.dismissAction = dismissAction;
    }
}

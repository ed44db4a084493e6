/*
 * Runs a stored action once each time the dialog it is attached to is dismissed. The
 * DialogInterface argument is ignored, and a null action fails the null check before anything is
 * invoked.
 */
package app.common;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DismissActionListenerA implements DialogInterface.OnDismissListener {
    public final Function0<?> dismissAction;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Function0<?> dismissAction = this.dismissAction;
        Intrinsics.checkNotNullParameter(dismissAction, "$dismissAction");
        dismissAction.invoke();
    }

    public DismissActionListenerA(Function0<?> dismissAction) {
        this.dismissAction = dismissAction;
    }
}

/*
 * Adapts a Kotlin no-argument function to the platform back-invoked callback, calling it on each
 * back event.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class n_2 implements OnBackInvokedCallback {
    public final Function0 a;

    public n_2(Function0 onBackInvoked) {
        this.a = onBackInvoked;
    }

    @Override
    public final void onBackInvoked() {
        Function0 function0 = this.a;
        function0.invoke();
    }
}

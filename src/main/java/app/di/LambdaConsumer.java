/*
 * Adapts a Kotlin Function1 to a Play services OnSuccessListener, so the success result of a task
 * goes straight to the function. The kind value only selects a switch branch, and the callback's
 * return value is discarded.
 */
package app.di;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaConsumer implements OnSuccessListener<Object> {
   public final int kind;
   public final Function1<Object, ?> callback;

   public LambdaConsumer(Function1<Object, ?> callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object primitive) {
      // Every kind forwards the value to the wrapped callback.
      switch (this.kind) {
         case 0:
            // Fails with Kotlin's null-parameter exception before invoking if callback is null.
            Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
            this.callback.invoke(primitive);
            break;
         default:
            Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
            this.callback.invoke(primitive);
      }
   }
}

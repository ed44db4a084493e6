package app.di;

public final class LambdaConsumer implements s8.f_2 {
   /**
    * Only 0 is matched explicitly; any other kind takes the default branch, which does the same
    * forwarding.
    */
   public final int kind;
   public final qf.l_2 callback;

   public LambdaConsumer(qf.l_2 callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void a(Object primitive) {
      // Every kind forwards the value to the wrapped callback.
      switch (this.kind) {
         case 0:
            rf.k_2.f(this.callback, "$tmp0");
            this.callback.invoke(primitive);
            break;
         default:
            rf.k_2.f(this.callback, "$tmp0");
            this.callback.invoke(primitive);
      }
   }
}

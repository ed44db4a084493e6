/*
 * Produces the OrderPagerFragment members injector from the stored AppComponent. The fragment
 * passed to create must not be null; requireNonNull throws NullPointerException before
 * construction.
 */
package app.di;

import com.telvinor.delivered4all.order.ui.OrderPagerFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class OrderPagerFragmentSubcomponentFactory implements AndroidInjector.Factory<OrderPagerFragment> {
   public final AppComponent component;

   public OrderPagerFragmentSubcomponentFactory(AppComponent component, Object ignored) {
      this.component = component;
   }

   @Override
   public AndroidInjector<OrderPagerFragment> create(OrderPagerFragment instance) {
      Objects.requireNonNull(instance);
      return new OrderPagerFragmentMembersInjector(this.component, instance);
   }
}

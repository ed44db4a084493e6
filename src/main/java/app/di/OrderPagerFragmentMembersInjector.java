/*
 * Fills an OrderPagerFragment's injector, view-model factory and review manager from the
 * AppComponent. The review manager comes from reviewManagerProvider, which no other injector here
 * uses.
 */
package app.di;

import com.telvinor.delivered4all.order.ui.OrderPagerFragment;

import dagger.android.AndroidInjector;

public final class OrderPagerFragmentMembersInjector implements AndroidInjector<OrderPagerFragment> {
   public final AppComponent component;

   public OrderPagerFragmentMembersInjector(AppComponent component, OrderPagerFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(OrderPagerFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
      instance.reviewManager = this.component.reviewManagerProvider.get();
   }
}

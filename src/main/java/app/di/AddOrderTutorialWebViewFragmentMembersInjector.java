/*
 * Fills in an AddOrderTutorialWebViewFragment from AppComponent: each inject gives it a newly
 * built dispatching injector and a new ViewModelFactory over the component's view-model map, both
 * taken from the kept component.
 */
package app.di;

import com.telvinor.delivered4all.commons.webview.AddOrderTutorialWebViewFragment;

import dagger.android.AndroidInjector;

public final class AddOrderTutorialWebViewFragmentMembersInjector implements AndroidInjector<AddOrderTutorialWebViewFragment> {
   public final AppComponent component;

   public AddOrderTutorialWebViewFragmentMembersInjector(AppComponent component, AddOrderTutorialWebViewFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(AddOrderTutorialWebViewFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

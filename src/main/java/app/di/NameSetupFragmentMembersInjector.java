/*
 * Gives a NameSetupFragment its activity injector and view-model factory, both taken from the
 * AppComponent at inject time through createActivityInjector and debugLocalDataProvider.
 */
package app.di;

import com.telvinor.delivered4all.auth.ui.registration.namesetup.NameSetupFragment;

import dagger.android.AndroidInjector;

public final class NameSetupFragmentMembersInjector implements AndroidInjector<NameSetupFragment> {
   public final AppComponent component;

   public NameSetupFragmentMembersInjector(AppComponent component, NameSetupFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(NameSetupFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

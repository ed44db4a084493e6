/*
 * Builds a MainActivityMembersInjector for the given activity from the held AppComponent. create
 * throws NullPointerException on a null activity and otherwise makes a new injector per call.
 */
package app.di;

import com.telvinor.delivered4all.MainActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class MainActivitySubcomponentFactory implements AndroidInjector.Factory<MainActivity> {
   public final AppComponent component;

   public MainActivitySubcomponentFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public AndroidInjector<MainActivity> create(MainActivity instance) {
      Objects.requireNonNull(instance);
      return new MainActivityMembersInjector(this.component, instance);
   }
}

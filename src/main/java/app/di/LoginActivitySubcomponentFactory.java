/*
 * Creates a LoginActivityMembersInjector for the given activity using the stored AppComponent. A
 * null activity throws NullPointerException in create, before any injector exists.
 */
package app.di;

import com.telvinor.delivered4all.LoginActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class LoginActivitySubcomponentFactory implements AndroidInjector.Factory<LoginActivity> {
   public final AppComponent component;

   public LoginActivitySubcomponentFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public AndroidInjector<LoginActivity> create(LoginActivity instance) {
      Objects.requireNonNull(instance);
      return new LoginActivityMembersInjector(this.component, instance);
   }
}

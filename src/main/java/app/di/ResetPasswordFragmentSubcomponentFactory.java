/*
 * Produces a ResetPasswordFragmentMembersInjector bound to the AppComponent passed to the
 * constructor. create throws NullPointerException for a null fragment and otherwise builds a new
 * injector each call.
 */
package app.di;

import com.telvinor.delivered4all.auth.ui.resetpassword.ResetPasswordFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class ResetPasswordFragmentSubcomponentFactory implements AndroidInjector.Factory<ResetPasswordFragment> {
   public final AppComponent component;

   public ResetPasswordFragmentSubcomponentFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public AndroidInjector<ResetPasswordFragment> create(ResetPasswordFragment instance) {
      Objects.requireNonNull(instance);
      return new ResetPasswordFragmentMembersInjector(this.component, instance);
   }
}

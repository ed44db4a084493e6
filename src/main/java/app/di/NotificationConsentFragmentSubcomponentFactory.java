/*
 * Creates a NotificationConsentFragmentMembersInjector for each fragment handed to create, reusing
 * the AppComponent from the constructor. The fragment is null-checked first, so a null argument
 * ends in NullPointerException rather than an injector.
 */
package app.di;

import com.telvinor.delivered4all.commons.permissions.notificationconsent.ui.NotificationConsentFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class NotificationConsentFragmentSubcomponentFactory implements AndroidInjector.Factory<NotificationConsentFragment> {
   public final AppComponent component;

   public NotificationConsentFragmentSubcomponentFactory(AppComponent component, StatusTextMapper ignored) {
      this.component = component;
   }

   @Override
   public AndroidInjector<NotificationConsentFragment> create(NotificationConsentFragment instance) {
      Objects.requireNonNull(instance);
      return new NotificationConsentFragmentMembersInjector(this.component, instance);
   }
}

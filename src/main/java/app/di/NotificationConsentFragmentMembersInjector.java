/*
 * Fills a NotificationConsentFragment with an injector from createActivityInjector and a
 * viewModelFactory from debugLocalDataProvider. Both values are requested from the AppComponent
 * each time inject is called, and no other field of the fragment is set.
 */
package app.di;

import com.telvinor.delivered4all.commons.permissions.notificationconsent.ui.NotificationConsentFragment;

import dagger.android.AndroidInjector;

public final class NotificationConsentFragmentMembersInjector implements AndroidInjector<NotificationConsentFragment> {
   public final AppComponent component;

   public NotificationConsentFragmentMembersInjector(AppComponent component, NotificationConsentFragment instance) {
      this.component = component;
   }

   @Override
   public void inject(NotificationConsentFragment instance) {
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

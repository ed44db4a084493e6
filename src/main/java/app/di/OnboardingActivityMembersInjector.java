/*
 * Sets an OnboardingActivity's injector from createActivityInjector and its viewModelFactory from
 * debugLocalDataProvider, both on the AppComponent held since construction.
 */
package app.di;

import com.telvinor.delivered4all.onboarding.OnboardingActivity;

import dagger.android.AndroidInjector;

public final class OnboardingActivityMembersInjector implements AndroidInjector<OnboardingActivity> {
   public final AppComponent component;

   public OnboardingActivityMembersInjector(AppComponent component, OnboardingActivity instance) {
      this.component = component;
   }

   @Override
   public void inject(OnboardingActivity instance) {
      // Java reaches these fields across packages, so they must stay public.
      instance.injector = this.component.createActivityInjector();
      instance.viewModelFactory = this.component.debugLocalDataProvider.get();
   }
}

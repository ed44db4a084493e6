/*
 * Base activity that injects itself, using the injector supplied by its application, before normal
 * creation runs. Its own injected DispatchingAndroidInjector is exposed to child components
 * through androidInjector.
 */
package di.support;

import dagger.internal.Preconditions;

import android.app.Application;
import android.os.Bundle;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

/**
 * The injector comes from the application, which must implement HasAndroidInjector; otherwise onCreate
 * throws a RuntimeException naming the application class.
 */
public abstract class InjectingActivity extends AppCompatActivity implements HasAndroidInjector {
    /**
     * Filled in by the application's injector during onCreate, and null before that.
     */
    @Inject
    public DispatchingAndroidInjector<Object> injector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return this.injector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Application application = this.getApplication();
        if (!(application instanceof HasAndroidInjector)) {
            throw new RuntimeException(String.format("%s does not implement %s", application.getClass().getCanonicalName(), HasAndroidInjector.class.getCanonicalName()));
        } else {
            HasAndroidInjector hasAndroidInjector = (HasAndroidInjector)application;
            AndroidInjector<Object> activityInjector = hasAndroidInjector.androidInjector();
            // A null injector fails here with the application class in the message, before inject
            // is attempted.
            Preconditions.checkNotNull(activityInjector, "%s.androidInjector() returned null", hasAndroidInjector.getClass());
            activityInjector.inject(this);
            // Injection comes before super.onCreate, so the fields are already set when the
            // framework recreates fragments that look up this activity's injector.
            super.onCreate(savedInstanceState);
        }
    }
}

package di.support;

import textutil.TextHighlighter;

import android.app.Application;
import android.os.Bundle;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import appcompat.CompatActivity;

import injection.InjectorOwner;

/**
 * The injector comes from the application, which must implement InjectorOwner; otherwise onCreate
 * throws a RuntimeException naming the application class.
 */
public abstract class InjectingActivity extends CompatActivity implements InjectorOwner {
    public DispatchingAndroidInjector<Object> injector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return this.injector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Application application = this.getApplication();
        if (!(application instanceof InjectorOwner)) {
            throw new RuntimeException(String.format("%s does not implement %s", application.getClass().getCanonicalName(), InjectorOwner.class.getCanonicalName()));
        } else {
            InjectorOwner hasAndroidInjector = (InjectorOwner)application;
            AndroidInjector<Object> activityInjector = hasAndroidInjector.androidInjector();
            TextHighlighter.checkNotNull(activityInjector, "%s.androidInjector() returned null", hasAndroidInjector.getClass());
            // Injection runs before super.onCreate so injected fields are already set when the
            // superclass lifecycle and any restored fragments run.
            activityInjector.inject(this);
            super.onCreate(savedInstanceState);
        }
    }
}

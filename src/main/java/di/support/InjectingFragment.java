/*
 * Base fragment that finds its injector at attach time and injects itself before the framework
 * attach runs. The search goes through enclosing parent fragments, then the host activity, then
 * the application, and takes the first that implements HasAndroidInjector. The fragment's own
 * injected injector is exposed to child fragments through androidInjector.
 */
package di.support;

import dagger.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

public abstract class InjectingFragment extends Fragment implements HasAndroidInjector {
    /**
     * Set during onAttach by whichever injector the search finds.
     */
    @Inject
    public DispatchingAndroidInjector<Object> injector;

    public InjectingFragment() {
    }

    public InjectingFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return this.injector;
    }

    @Override
    public void onAttach(Context context) {
        Fragment directParent = this;

        HasAndroidInjector injector;
        // Walk up the parent fragments, then fall back to the activity and its application
        while (true) {
            // The step to the parent comes first, so this fragment is never its own injector even
            // though it implements HasAndroidInjector.
            directParent = directParent.getParentFragment();
            if (directParent == null) {
                // When no parent fragment injects, the activity is tried before its application.
                Activity activity = this.getActivity();
                if (activity instanceof HasAndroidInjector) {
                    injector = (HasAndroidInjector)activity;
                } else {
                    if (!(activity.getApplication() instanceof HasAndroidInjector)) {
                        // Reached only when no parent, the activity or the application provides an
                        // injector.
                        throw new IllegalArgumentException(String.format("No injector was found for %s", this.getClass().getCanonicalName()));
                    }

                    injector = (HasAndroidInjector)activity.getApplication();
                }
                break;
            }
            if (directParent instanceof HasAndroidInjector) {
                injector = (HasAndroidInjector)directParent;
                break;
            }
        }

        // The debug message is built only when logging for this tag is enabled at that level.
        if (Log.isLoggable("dagger.android.support", 3)) {
            Log.d("dagger.android.support", String.format("An injector for %s was found in %s", this.getClass().getCanonicalName(), injector.getClass().getCanonicalName()));
        }

        AndroidInjector<Object> fragmentInjector = injector.androidInjector();
        // A null injector fails here with the injector's class in the message.
        Preconditions.checkNotNull(fragmentInjector, "%s.androidInjector() returned null", injector.getClass());
        fragmentInjector.inject(this);
        // super.onAttach comes after inject, so the injected fields are ready for the framework's
        // attach callbacks.
        super.onAttach(context);
    }
}

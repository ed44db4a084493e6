// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which the
// package registry here does not serve. Only the member the app's bindings implement.
package androidx.viewbinding;

import android.view.View;

/** A generated-style binding that holds the root view of the layout it binds. */
public interface ViewBinding {
    View getRoot();
}

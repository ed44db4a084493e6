// Stand-in for androidx.viewbinding.ViewBindings (androidx.databinding:viewbinding), which the
// package registry here does not serve. Only the member the app's code calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Looks the id up below rootView: each direct child's subtree in order, the first match wins.
     * The root itself is not matched, and a root that is not a ViewGroup holds nothing.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}

/*
 * Adapts an Activity to WindowProvider by exposing its resources and its window's decor view.
 */
package app.ui.animation;

import android.app.Activity;
import android.content.res.Resources;
import android.view.ViewGroup;

public class WindowHost implements WindowProvider {

    public final Activity activity;

    public WindowHost(Activity activity) {
        this.activity = activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public ViewGroup getDecorView2() {
        // The cast throws ClassCastException if the decor view is not a ViewGroup.
        return (ViewGroup) activity.getWindow().getDecorView();
    }

}

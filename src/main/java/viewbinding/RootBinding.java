package viewbinding;

import android.view.View;

/**
 * A layout binding: the views of one layout, found once, and its root view.
 */
public interface RootBinding {
    View getView();
}

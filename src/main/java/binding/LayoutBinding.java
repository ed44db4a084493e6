package binding;

import android.view.View;

/**
 * A layout binding: the views of one layout, found once, and the view it was bound to.
 */
public interface LayoutBinding {
    View getView();
}

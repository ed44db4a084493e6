/*
 * Holds typed references to a bottom bar: its LinearLayout root, a footer button and an inner
 * content layout. getView returns the root.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import binding.LayoutBinding;

import com.telvinor.delivered4all.R;

public final class ButtonRowBinding implements LayoutBinding {
    public final LinearLayout root;
    public final Button footer;
    public final LinearLayout content;

    public ButtonRowBinding(LinearLayout linearLayout, Button button, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.footer = button;
        this.content = linearLayout2;
    }

    /** Binds layout/layout_claim_list_bottom_bar. */
    public static ButtonRowBinding bind(View view) {
        // The view passed in must itself be a LinearLayout, or the cast throws ClassCastException.
        // The children are looked up without null checks, so a missing footer or content id leaves
        // that field null.
        return new ButtonRowBinding((LinearLayout) view, view.findViewById(R.id.footer), view.findViewById(R.id.content));
    }

    @Override
    public View getView() {
        return this.root;
    }
}

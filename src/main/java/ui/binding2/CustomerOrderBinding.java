/*
 * Binds the claim-order detail screen, keeping typed references to its buttons, text views,
 * containers and compose view. bind looks up each child by id on the root view, and getView
 * returns the root constraint layout.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import com.telvinor.delivered4all.R;

public final class CustomerOrderBinding implements LayoutBinding {
    public final Button cancelButton;
    public final ConstraintLayout content;
    public final ComposeView composeView;
    public final LinearLayout buttonRow;
    public final Button confirmButton;
    public final AppCompatTextView desc;
    public final Button okButton;

    public final ConstraintLayout panel;
    public final AppCompatTextView customername;

    public final AppCompatTextView title;
    public final ConstraintLayout root;

    /**
     * Arguments are positional and must follow bind's order. Eleven of the fifteen are stored; the
     * barrier, both cards and the fourteenth argument, a constraint layout, are not.
     */
    public CustomerOrderBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, Barrier barrier, ConstraintLayout constraintLayout2, Button button, ConstraintLayout constraintLayout3, ComposeView composeView, CardView cardView, LinearLayout linearLayout, CardView cardView2, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, Button button2, ConstraintLayout constraintLayout4, Button button3) {
        this.root = constraintLayout;
        this.title = appCompatTextView;
        this.content = constraintLayout2;
        this.confirmButton = button;
        this.panel = constraintLayout3;
        this.composeView = composeView;
        this.buttonRow = linearLayout;
        this.desc = appCompatTextView2;
        this.customername = appCompatTextView3;
        this.cancelButton = button2;
        this.okButton = button3;
    }

    /** Binds layout/fragment_claim_order_detail. */
    public static CustomerOrderBinding bind(View view) {
        // Field names differ from the layout ids: alcohol_warning fills title, claim_button_layout
        // content, cybe_to_button confirmButton, cybe_to_progress panel, order_time desc,
        // payment_info customername, scan_more_button cancelButton and unclaim_order_button
        // okButton. An absent id gives a null field instead of an exception, but a child of the
        // wrong type, or a root that is not a ConstraintLayout, throws ClassCastException.
        return new CustomerOrderBinding((ConstraintLayout) view, view.findViewById(R.id.alcohol_warning),
                view.findViewById(R.id.barrier), view.findViewById(R.id.claim_button_layout),
                view.findViewById(R.id.cybe_to_button), view.findViewById(R.id.cybe_to_progress),
                view.findViewById(R.id.compose_view), view.findViewById(R.id.items_card),
                view.findViewById(R.id.button_row), view.findViewById(R.id.order_info_card),
                view.findViewById(R.id.order_time), view.findViewById(R.id.payment_info),
                view.findViewById(R.id.scan_more_button), view.findViewById(R.id.scrollview_content),
                view.findViewById(R.id.unclaim_order_button));
    }

    @Override
    public View getView() {
        return this.root;
    }
}

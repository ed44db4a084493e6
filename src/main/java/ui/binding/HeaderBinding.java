/*
 * Binding for a header layout. bind looks up the child views by id under the given root, and each
 * instance keeps the root, the inner header layout and the action button.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.RootBinding;

import com.telvinor.delivered4all.R;

public final class HeaderBinding implements RootBinding {

  public final ConstraintLayout rootView;

  public final ConstraintLayout headerLayout;

  public final Button actionButton;

  public HeaderBinding(ConstraintLayout rootView,
       ConstraintLayout headerLayout, ImageView icon,
       AppCompatTextView title, AppCompatTextView description,
       Button actionButton) {
    // Of the six arguments, only the root, the header layout and the button are kept.
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.actionButton = actionButton;
  }

  /** Binds layout/layout_claim_list_no_connection. */
  public static HeaderBinding bind(View view) {
    // The root is cast to ConstraintLayout, so binding a view of another type throws
    // ClassCastException, and any id that is not found gives a null argument.
    return new HeaderBinding((ConstraintLayout) view, view.findViewById(R.id.layout),
        view.findViewById(R.id.icon), view.findViewById(R.id.title),
        view.findViewById(R.id.description), view.findViewById(R.id.action_button));
  }

  @Override
  public View getView() {
    return rootView;
  }

}

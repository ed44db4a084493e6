package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.RootBinding;

/**
 * Only the root, the header layout and the action button are stored.
 */
public final class HeaderBinding implements RootBinding {

  public final ConstraintLayout rootView;

  public final ConstraintLayout headerLayout;

  public final Button actionButton;

  /**
   * The icon, title and description arguments are not kept in any field.
   */
  public HeaderBinding(ConstraintLayout rootView,
       ConstraintLayout headerLayout, ImageView icon,
       AppCompatTextView title, AppCompatTextView description,
       Button actionButton) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.actionButton = actionButton;
  }

  @Override
  public View getView() {
    return rootView;
  }

}

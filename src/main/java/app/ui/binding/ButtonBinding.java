/*
 * View binding that holds a constraint-layout root with an action button and a title text view,
 * and returns the root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {
  public final Button actionButton;

  public final ConstraintLayout root;

  public final AppCompatTextView titleText;

  /**
   * Arguments map by position, so the first text view becomes titleText; swapping the two text
   * views silently changes which view callers update.
   */
  public ButtonBinding(
      ConstraintLayout constraintLayout,
      Button button,
      AppCompatTextView appCompatTextView,
      AppCompatTextView appCompatTextView2) {
    this.root = constraintLayout;
    this.actionButton = button;
    this.titleText = appCompatTextView;
  }

  @Override
  public View getRoot() {
    return this.root;
  }
}

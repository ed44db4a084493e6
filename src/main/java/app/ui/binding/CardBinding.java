/*
 * View binding for a card layout that exposes its constraint-layout root, an image button and a
 * button, and returns the root from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
  public final AppCompatButton button;

  public final AppCompatImageButton imageButton;

  public final ConstraintLayout root;

  /**
   * Arguments map by position: the image button is the second argument and the stored button is
   * the fifth. Callers must follow this exact order, because several arguments share similar
   * types.
   */
  public CardBinding(
      ConstraintLayout constraintLayout,
      AppCompatImageButton appCompatImageButton,
      AppCompatTextView appCompatTextView,
      AppCompatImageView appCompatImageView,
      AppCompatButton appCompatButton,
      AppCompatTextView appCompatTextView2) {
    this.root = constraintLayout;
    this.imageButton = appCompatImageButton;
    this.button = appCompatButton;
  }

  @Override
  public View getRoot() {
    return this.root;
  }
}

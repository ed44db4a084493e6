/*
 * One binding class serves several panel layouts. variant is the caller-given value for the
 * icon-and-button layout and 2 for the text-input layout. The Object fields hold different view
 * types in each layout, while getView and getLayout return rootView in every variant.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewbinding.RootBinding;

public final class PanelBinding implements RootBinding {

  // Which of the panel layouts this binding was created for
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * An ImageView from the first constructor, or a TextInputEditText from the second.
   */
  public final Object icon;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  /**
   * The inner header or content ConstraintLayout that sits under the root.
   */
  public final ConstraintLayout contentLayout;

  /**
   * A Button from the first constructor, or a TextInputLayout from the second.
   */
  public final Object actionButton;

  public PanelBinding(ConstraintLayout rootView,
       ImageView icon, AppCompatTextView title,
       AppCompatTextView subtitleView,
       ConstraintLayout headerLayout, Button actionButton, int i) {
    // The caller's value is stored unchecked, and getLayout treats every value the same way.
    variant=i;
    this.rootView = rootView;
    this.icon = icon;
    this.titleView = title;
    this.subtitleView = subtitleView;
    this.contentLayout = headerLayout;
    this.actionButton = actionButton;
  }

  public PanelBinding(ConstraintLayout constraintLayout, ConstraintLayout headerLayout, AppCompatTextView textView, AppCompatTextView textView2,
                        TextInputEditText editText, TextInputLayout textLayout) {
      // Fixed at 2 for the text-input layout, whose icon and action fields hold input views.
      variant=2;
      this.rootView = constraintLayout;
      this.contentLayout = headerLayout;
      this.titleView = textView;
      this.subtitleView = textView2;
      this.icon = editText;
      this.actionButton = textLayout;
  }

    public ConstraintLayout getLayout(){
        // Every branch returns rootView; the casts in cases 0 and 1 leave the result unchanged.
        switch (variant){
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (ConstraintLayout) rootView;
            default:
                return rootView;
        }
    }


  @Override
  public View getView() {
        // Every case delegates to getLayout, so the returned view is the root whatever the
        // variant.
        switch (variant){
            case 0:
                return getLayout();
            case 1:
                return getLayout();
            default:
                return getLayout();
        }
  }
}

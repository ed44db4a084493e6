/*
 * View binding for a status layout whose constructor takes eighteen views in a fixed order and
 * stores eleven of them. It exposes the root, an icon and a badge, a progress bar, title and
 * subtitle text, a second constraint layout and four labels, and getRoot returns the first
 * constraint layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StatusBinding implements ViewBinding {
  public final AppCompatImageView badge;

  public final AppCompatImageView icon;

  public final ProgressBar progress;

  /**
   * Separate from root: this is the fourth ConstraintLayout argument, not the first.
   */
  public final ConstraintLayout container;

  public final AppCompatTextView labelFour;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelTwo;

  public final ConstraintLayout root;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  /**
   * Arguments map by position. The first image view becomes icon and the fifth becomes badge, and
   * the fourth constraint layout becomes container. The six text views fill titleText,
   * subtitleText, then labelOne through labelFour in order, so a change to the argument order must
   * keep this sequence.
   */
  public StatusBinding(
      ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout2,
      AppCompatImageView appCompatImageView,
      ProgressBar progressBar,
      Barrier barrier,
      AppCompatImageView appCompatImageView2,
      ConstraintLayout constraintLayout3,
      AppCompatTextView appCompatTextView,
      AppCompatTextView appCompatTextView2,
      AppCompatImageView appCompatImageView3,
      AppCompatImageView appCompatImageView4,
      ConstraintLayout constraintLayout4,
      ConstraintLayout constraintLayout5,
      AppCompatTextView appCompatTextView3,
      AppCompatTextView appCompatTextView4,
      AppCompatTextView appCompatTextView5,
      AppCompatTextView appCompatTextView6,
      AppCompatImageView appCompatImageView5) {
    this.root = constraintLayout;
    this.icon = appCompatImageView;
    this.progress = progressBar;
    this.titleText = appCompatTextView;
    this.subtitleText = appCompatTextView2;
    this.container = constraintLayout4;
    this.labelOne = appCompatTextView3;
    this.labelTwo = appCompatTextView4;
    this.labelThree = appCompatTextView5;
    this.labelFour = appCompatTextView6;
    this.badge = appCompatImageView5;
  }

  @Override
  public View getRoot() {
    return this.root;
  }
}

/*
 * Holds the profile screen's views: a ConstraintLayout root, a ComposeView, the error content, the
 * logout button and a progress bar. errorContent is a nested PanelBinding rather than a view, so
 * its views are reached through it. Nothing is looked up or checked here, and a null argument is
 * stored as it is despite the @NonNull marks.
 */
package databinding;

import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ui.binding.PanelBinding;

/**
 * Binding of layout/fragment_profile; ProfileFragment looks the views up and passes them in.
 */
public final class FragmentProfileBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final PanelBinding errorContent;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final ProgressBar profileProgress;

  /**
   * The error content arrives already bound; this binding does not inflate it or bind it.
   */
  public FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull PanelBinding errorContent, @NonNull Button logoutButton,
      @NonNull ProgressBar profileProgress) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.errorContent = errorContent;
    this.logoutButton = logoutButton;
    this.profileProgress = profileProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Holds one onboarding page's views: a ConstraintLayout root with an image, a description and a
 * title. The views are stored as passed, without lookup or null checks.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/view_onboarding, one onboarding page; OnboardingView looks the views up and
 * passes them in.
 */
public final class ViewOnboardingBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView title;

  /**
   * description comes before title, and both are AppCompatTextViews, so swapped arguments still
   * compile and put the texts in each other's place.
   */
  public ViewOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Holds the email setup screen's views: the ScrollView root, the email field, a progress bar, the
 * next button and the title. The constructor is public and does no lookup or null check. @NonNull
 * is only an annotation, so a null argument is stored as it is.
 */
package databinding;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.ui.widget.TakeawayEditText;

/**
 * Binding of layout/fragment_email_setup; EmailSetupFragment looks the views up and passes them in.
 */
public final class EmailSetupBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TakeawayEditText email;

  @NonNull
  public final ProgressBar forgotProgress;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppCompatTextView title;

  public EmailSetupBinding(@NonNull ScrollView rootView, @NonNull TakeawayEditText email,
      @NonNull ProgressBar forgotProgress, @NonNull Button nextButton,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.email = email;
    this.forgotProgress = forgotProgress;
    this.nextButton = nextButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView passed to the constructor, the view that ViewBinding users add to the
    // hierarchy.
    return rootView;
  }
}

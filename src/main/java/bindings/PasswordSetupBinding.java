/*
 * Holds the password setup screen's views as public final fields set once in the constructor, with
 * the ScrollView root returned through getRoot for ViewBinding callers.
 */
package bindings;

import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.ui.widget.TakeawayEditText;
import com.telvinor.delivered4all.auth.ui.registration.passwordsetup.PasswordRequirementsView;

/**
 * Binding of layout/fragment_password_setup; PasswordSetupFragment looks the views up and passes
 * them in.
 */
public final class PasswordSetupBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TakeawayEditText password;

  @NonNull
  public final TakeawayEditText passwordConfirmation;

  @NonNull
  public final PasswordRequirementsView passwordRequirements;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Arguments are positional, and password and passwordConfirmation share a type, so swapping them
   * still compiles and binds each field to the other view. The views are stored as passed, with no
   * null check.
   */
  public PasswordSetupBinding(@NonNull ScrollView rootView, @NonNull Button nextButton,
      @NonNull TakeawayEditText password, @NonNull TakeawayEditText passwordConfirmation,
      @NonNull PasswordRequirementsView passwordRequirements, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.password = password;
    this.passwordConfirmation = passwordConfirmation;
    this.passwordRequirements = passwordRequirements;
    this.title = title;
  }

  /**
   * Returns ScrollView rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}

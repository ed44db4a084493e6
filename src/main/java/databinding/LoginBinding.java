/*
 * Holds the login screen's views under a ScrollView root: the email and password fields, four
 * buttons, two LinearLayout containers, the logo, the title and a progress bar. The constructor
 * takes eleven views after the root in a fixed order and stores them without checking them.
 * @NonNull is only an annotation, so whatever the caller passes, null included, ends up in the
 * fields.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.ui.widget.TakeawayEditText;

/**
 * Binding of layout/fragment_login; LoginFragment looks the views up and passes them in.
 */
public final class LoginBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueAsGuestButton;

  @NonNull
  public final TakeawayEditText email;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final AppCompatTextView loginTitle;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final LinearLayout newCourierLayout;

  @NonNull
  public final TakeawayEditText password;

  @NonNull
  public final Button registerButton;

  /**
   * Several parameters share a type: four Buttons, two TakeawayEditTexts and two LinearLayouts.
   * The compiler therefore cannot catch two of them swapped, so the caller's argument order must
   * match this list exactly, for example loginButton fourth and registerButton last.
   */
  public LoginBinding(@NonNull ScrollView rootView, @NonNull Button continueAsGuestButton,
      @NonNull TakeawayEditText email, @NonNull Button forgotPasswordButton,
      @NonNull Button loginButton, @NonNull LinearLayout loginContainer,
      @NonNull ProgressBar loginProgress, @NonNull AppCompatTextView loginTitle,
      @NonNull AppCompatImageView logo, @NonNull LinearLayout newCourierLayout,
      @NonNull TakeawayEditText password, @NonNull Button registerButton) {
    this.rootView = rootView;
    this.continueAsGuestButton = continueAsGuestButton;
    this.email = email;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.loginContainer = loginContainer;
    this.loginProgress = loginProgress;
    this.loginTitle = loginTitle;
    this.logo = logo;
    this.newCourierLayout = newCourierLayout;
    this.password = password;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView passed in, not the inner loginContainer.
    return rootView;
  }
}

/*
 * Holds the account verification screen's views under a ScrollView root: the code field, the
 * open-email and verify buttons, three text views and a progress bar. The constructor stores them
 * without lookup or null checks, so their correctness rests entirely on what the caller passes.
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
 * Binding of layout/fragment_verify_account_code; VerifyAccountCodeFragment looks the views up and
 * passes them in.
 */
public final class VerifyAccountCodeBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TakeawayEditText confirmationCode;

  @NonNull
  public final Button openEmailButton;

  @NonNull
  public final AppCompatTextView resendVerificationCode;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Button verifyButton;

  @NonNull
  public final ProgressBar verifyProgress;

  @NonNull
  public final AppCompatTextView verifySentMessage;

  /**
   * Three AppCompatTextViews and two Buttons share types, so only the argument order keeps
   * resendVerificationCode, title and verifySentMessage apart, and openEmailButton apart from
   * verifyButton. A swap still compiles.
   */
  public VerifyAccountCodeBinding(@NonNull ScrollView rootView,
      @NonNull TakeawayEditText confirmationCode, @NonNull Button openEmailButton,
      @NonNull AppCompatTextView resendVerificationCode, @NonNull AppCompatTextView title,
      @NonNull Button verifyButton, @NonNull ProgressBar verifyProgress,
      @NonNull AppCompatTextView verifySentMessage) {
    this.rootView = rootView;
    this.confirmationCode = confirmationCode;
    this.openEmailButton = openEmailButton;
    this.resendVerificationCode = resendVerificationCode;
    this.title = title;
    this.verifyButton = verifyButton;
    this.verifyProgress = verifyProgress;
    this.verifySentMessage = verifySentMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}

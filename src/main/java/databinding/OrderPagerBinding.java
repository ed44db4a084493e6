/*
 * Holds a ScrollView root, an email field, a progress bar and a send button. Nothing is looked up
 * or checked, so the views arrive exactly as the caller passes them, nulls included.
 */
package databinding;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.ui.widget.TakeawayEditText;

/**
 * Binding of layout/fragment_forgot_password; ForgotPasswordFragment looks the views up and passes
 * them in.
 */
public final class OrderPagerBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TakeawayEditText email;

  @NonNull
  public final ProgressBar forgotProgress;

  @NonNull
  public final Button sendButton;

  /**
   * Each argument has a different type here, but nothing ties it to a layout id; the caller's
   * lookup decides which view each field holds.
   */
  public OrderPagerBinding(@NonNull ScrollView rootView, @NonNull TakeawayEditText email,
      @NonNull ProgressBar forgotProgress, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.email = email;
    this.forgotProgress = forgotProgress;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}

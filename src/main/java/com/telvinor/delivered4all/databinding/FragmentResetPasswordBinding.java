/*
 * Inflates or binds the reset password layout: a ScrollView holding the sent message, the
 * requirements view, the two password fields, the code field, the button and a progress bar.
 * inflate inflates detached, attaches only on request, and then delegates to bind. bind looks up
 * each child in a fixed order and stops at the first one that is missing. The binding holds only
 * view references and no other state.
 */
package com.telvinor.delivered4all.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.ui.widget.TakeawayEditText;
import com.telvinor.delivered4all.R;
import com.telvinor.delivered4all.auth.ui.registration.passwordsetup.PasswordRequirementsView;

/**
 * Binding of layout/fragment_reset_password.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView forgotSentMessage;

  @NonNull
  public final PasswordRequirementsView passwordRequirements;

  @NonNull
  public final TakeawayEditText resetPassword;

  @NonNull
  public final Button resetPasswordButton;

  @NonNull
  public final TakeawayEditText resetPasswordConfirmation;

  @NonNull
  public final TakeawayEditText verificationCode;

  @NonNull
  public final ProgressBar verifyProgress;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentResetPasswordBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView forgotSentMessage,
      @NonNull PasswordRequirementsView passwordRequirements,
      @NonNull TakeawayEditText resetPassword, @NonNull Button resetPasswordButton,
      @NonNull TakeawayEditText resetPasswordConfirmation,
      @NonNull TakeawayEditText verificationCode, @NonNull ProgressBar verifyProgress) {
    this.rootView = rootView;
    this.forgotSentMessage = forgotSentMessage;
    this.passwordRequirements = passwordRequirements;
    this.resetPassword = resetPassword;
    this.resetPasswordButton = resetPasswordButton;
    this.resetPasswordConfirmation = resetPasswordConfirmation;
    this.verificationCode = verificationCode;
    this.verifyProgress = verifyProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the next step, so the parent only supplies layout params;
    // attachToParent with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a failed lookup leaves it pointing at
    // the missing view. For example, if reset_password is absent, id was set to
    // R.id.reset_password just before, and the nested ifs fall through to the error with that
    // value.
    int id = R.id.forgot_sent_message;
    AppCompatTextView forgotSentMessage = ViewBindings.findChildViewById(rootView, id);
    if (forgotSentMessage != null) {
      id = R.id.password_requirements;
      PasswordRequirementsView passwordRequirements = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirements != null) {
        id = R.id.reset_password;
        TakeawayEditText resetPassword = ViewBindings.findChildViewById(rootView, id);
        if (resetPassword != null) {
          id = R.id.reset_password_button;
          Button resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
          if (resetPasswordButton != null) {
            id = R.id.reset_password_confirmation;
            TakeawayEditText resetPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (resetPasswordConfirmation != null) {
              id = R.id.verification_code;
              TakeawayEditText verificationCode = ViewBindings.findChildViewById(rootView, id);
              if (verificationCode != null) {
                id = R.id.verify_progress;
                ProgressBar verifyProgress = ViewBindings.findChildViewById(rootView, id);
                if (verifyProgress != null) {
                  // Reached only when all seven lookups have found a view. The root is cast to
                  // ScrollView, so any other root type fails with ClassCastException.
                  return new FragmentResetPasswordBinding((ScrollView) rootView, forgotSentMessage,
                      passwordRequirements, resetPassword, resetPasswordButton,
                      resetPasswordConfirmation, verificationCode, verifyProgress);
                }
              }
            }
          }
        }
      }
    }
    // Reached at the first null lookup. getResourceName turns the numeric id into its full
    // resource name for the message, and it throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

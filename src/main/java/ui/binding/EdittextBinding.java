/*
 * Looks up the four child views of the edit-text layout by id and keeps them as final fields, with
 * the root cast to ConstraintLayout. The constructor is private, so bind is the only way to create
 * a binding; it checks each view in turn and throws, naming the first id it cannot find.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvinor.delivered4all.R;

/**
 * Binding of layout/edittext, the content of TakeawayEditText.
 */
public final class EdittextBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView editTextError;

  @NonNull
  public final AppCompatTextView editTextLabel;

  @NonNull
  public final TextInputEditText internalEditText;

  @NonNull
  public final TextInputLayout internalEditTextLayout;

  /**
   * Instances exist only after bind has found every view, so none of the fields is null.
   */
  private EdittextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView editTextError, @NonNull AppCompatTextView editTextLabel,
      @NonNull TextInputEditText internalEditText,
      @NonNull TextInputLayout internalEditTextLayout) {
    this.rootView = rootView;
    this.editTextError = editTextError;
    this.editTextLabel = editTextLabel;
    this.internalEditText = internalEditText;
    this.internalEditTextLayout = internalEditTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdittextBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when one fails it still holds the id that was
    // missing.
    int id = R.id.edit_text_error;
    AppCompatTextView editTextError = ViewBindings.findChildViewById(rootView, id);
    if (editTextError != null) {
      id = R.id.edit_text_label;
      AppCompatTextView editTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextLabel != null) {
        id = R.id.internal_edit_text;
        TextInputEditText internalEditText = ViewBindings.findChildViewById(rootView, id);
        if (internalEditText != null) {
          id = R.id.internal_edit_text_layout;
          TextInputLayout internalEditTextLayout = ViewBindings.findChildViewById(rootView, id);
          if (internalEditTextLayout != null) {
            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new EdittextBinding((ConstraintLayout) rootView, editTextError, editTextLabel,
                internalEditText, internalEditTextLayout);
          }
        }
      }
    }
    // Reached only when a lookup returns null; for example, if edit_text_label is absent, id still
    // equals R.id.edit_text_label and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

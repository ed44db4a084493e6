/*
 * Holds the name setup screen's views as public final fields set once by the constructor, and
 * returns the ScrollView root through getRoot for ViewBinding callers.
 */
package bindings;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.ui.widget.TakeawayEditText;

/**
 * Binding of layout/fragment_name_setup; NameSetupFragment looks the views up and passes them in.
 */
public final class NameSetupBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TakeawayEditText firstName;

  @NonNull
  public final TakeawayEditText lastName;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ProgressBar registerProgress;

  @NonNull
  public final AppCompatTextView title;

  public NameSetupBinding(@NonNull ScrollView rootView, @NonNull TakeawayEditText firstName,
      @NonNull TakeawayEditText lastName, @NonNull Button nextButton,
      @NonNull ProgressBar registerProgress, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.firstName = firstName;
    this.lastName = lastName;
    this.nextButton = nextButton;
    this.registerProgress = registerProgress;
    this.title = title;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers get the root's concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}

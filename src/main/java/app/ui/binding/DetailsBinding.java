package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.ui.widget.SquaredRipplePulseLayout;

/**
 * View binding for a details layout that mixes classic views with two ComposeView hosts. The
 * constructor takes twenty-two views in a fixed order and keeps fifteen of them in fields, and
 * getRoot returns the first constraint layout.
 */
public final class DetailsBinding implements ViewBinding {
  public final LinearLayout detailsContainer;

  public final AppCompatTextView errorText;

  public final AppCompatTextView infoText;

  /**
   * The third ConstraintLayout argument; infoText is the text view passed right after it.
   */
  public final ConstraintLayout infoLayout;

  public final ConstraintLayout root;

  public final AppCompatTextView priceText;

  public final ProgressBar progressBar;

  public final AppCompatTextView quantityText;

  public final Button retryButton;

  public final ComposeView composeFooter;

  /**
   * The first ComposeView argument, fourth in the constructor; composeFooter is the second
   * ComposeView, ninth in order.
   */
  public final ComposeView composeHost;

  public final Button primaryButton;

  /**
   * Typed as SquaredRipplePulseLayout rather than a plain View, so callers can use its own methods
   * without a cast.
   */
  public final SquaredRipplePulseLayout pulseLayout;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  /**
   * Several parameters share a type, so position alone decides the mapping. The first Button is
   * primaryButton and the second retryButton. Text views one to six become titleText,
   * subtitleText, infoText, priceText, quantityText and errorText in that order. Reordering
   * arguments swaps fields silently.
   */
  public DetailsBinding(
      ConstraintLayout constraintLayout,
      AppCompatTextView appCompatTextView,
      Barrier barrier,
      ComposeView composeView,
      ConstraintLayout constraintLayout2,
      Button button,
      SquaredRipplePulseLayout squaredRipplePulseLayout,
      AppCompatTextView appCompatTextView2,
      ComposeView composeView2,
      CardView cardView,
      LinearLayout linearLayout,
      ConstraintLayout constraintLayout3,
      AppCompatTextView appCompatTextView3,
      CardView cardView2,
      ProgressBar progressBar,
      AppCompatTextView appCompatTextView4,
      AppCompatTextView appCompatTextView5,
      ConstraintLayout constraintLayout4,
      Button button2,
      AppCompatTextView appCompatTextView6,
      AppCompatImageView appCompatImageView,
      AppCompatTextView appCompatTextView7) {
    this.root = constraintLayout;
    this.titleText = appCompatTextView;
    this.composeHost = composeView;
    this.primaryButton = button;
    this.pulseLayout = squaredRipplePulseLayout;
    this.subtitleText = appCompatTextView2;
    this.composeFooter = composeView2;
    this.detailsContainer = linearLayout;
    this.infoLayout = constraintLayout3;
    this.infoText = appCompatTextView3;
    this.progressBar = progressBar;
    this.priceText = appCompatTextView4;
    this.quantityText = appCompatTextView5;
    this.retryButton = button2;
    this.errorText = appCompatTextView6;
  }

  @Override
  public View getRoot() {
    return this.root;
  }
}

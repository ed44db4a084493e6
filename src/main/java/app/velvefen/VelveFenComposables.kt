/*
 * Holds two composable lambdas, one for the consent screen and one for a close icon.
 */
package app.velvefen

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telvinor.delivered4all.R
import app.settings.PreferencesViewModel

object VelveFenComposables {
  val consentComposable = @Composable {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so
    // recompositions reuse one object.
    val preferencesViewModel: PreferencesViewModel = viewModel()
    VelveFenScreen(preferencesViewModel)
  }
  val closeIconComposable = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.ic_close_black),
      contentDescription = null
    )
  }
}

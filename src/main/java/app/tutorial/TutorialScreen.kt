/*
 * Embeds an inflated fragment-container layout in a rounded surface 200dp high. On each binding
 * update, it looks for an AddOrderTutorialWebViewFragment in the layout's bottom container. If one
 * is there, it gives that fragment new arguments with menuAvailable set to true and replaces it
 * into the same container. If the container holds no fragment of that type, the update does
 * nothing.
 */
package app.tutorial

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.FragmentManager
import com.telvinor.delivered4all.designtokens.dimens
import com.telvinor.delivered4all.commons.databinding.AddOrderTutorialFragmentContainerBinding
import com.telvinor.delivered4all.commons.webview.AddOrderTutorialWebViewFragment

@Composable
fun TutorialScreen(fragmentManager: FragmentManager) {
    Surface(modifier = Modifier
        .fillMaxWidth()
        .height(200.dp),
        shape = RoundedCornerShape(MaterialTheme.dimens.cornerRadius),
        content = {
            AndroidViewBinding(factory = AddOrderTutorialFragmentContainerBinding::inflate,
                modifier = Modifier.fillMaxSize(),
                update = {
                    (fragmentManager.findFragmentById(this.bottomContainer.id) as? AddOrderTutorialWebViewFragment)?.also { cakeFragment ->
                        val arguments = Bundle().apply {
                            putBoolean("menuAvailable", true)
                        }
                        // The fresh Bundle replaces any earlier arguments, so menuAvailable
                        // becomes their only key.
                        cakeFragment.arguments = arguments
                        fragmentManager.beginTransaction().apply {
                            // This replaces the fragment with itself in the same container.
                            // commit() only schedules the transaction, and because update can run
                            // again on recomposition, the transaction is scheduled on each run.
                            replace(this@AndroidViewBinding.bottomContainer.id, cakeFragment)
                        }.commit()
                    }
                })
        })
}

package app.commons

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Base of the app's fragments: injection from the activity's injector when a factory is bound for
 * the fragment, the content view from layoutId (or createView), and the user messages.
 */
abstract class BaseFragment : Fragment(), HasAndroidInjector {

    lateinit var injector: DispatchingAndroidInjector<Any>

    open val layoutId: Int = 0

    var rootView: View? = null

    override fun androidInjector(): AndroidInjector<Any> = injector

    override fun onAttach(context: Context) {
        ((activity as? HasAndroidInjector)?.androidInjector() as? DispatchingAndroidInjector<Any>)?.maybeInject(this)
        super.onAttach(context)
    }

    open fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(layoutId, container, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createView(inflater, container).also { rootView = it }

    /** Key events the activity hands on; true when consumed. */
    open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false

    fun showNotification(message: UiMessage) {
        Snackbar.make(requireView(), getString(message.resId, *message.args), Snackbar.LENGTH_LONG).show()
    }

    fun showMessage(message: UiMessage) = showNotification(message)

    fun launchPhoneApp(phoneNumber: String) {
        try {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        } catch (e: Exception) {
            showNotification(UiMessage.General(com.telvinor.delivered4all.R.string.general_error))
        }
    }
}

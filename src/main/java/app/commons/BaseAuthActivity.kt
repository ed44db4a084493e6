package app.commons

import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.PlayStoreRedirectListener
import app.remoteconfig.AppConfig
import com.google.android.material.snackbar.Snackbar
import com.telvinor.delivered4all.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Base of LoginActivity and MainActivity: injection, the content view, the user messages and the
 * store page that an update asks for.
 */
abstract class BaseAuthActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var remoteConfig: AppConfig

    lateinit var baseViewModel: BaseAuthViewModel

    abstract fun getLayoutResId(): Int

    override fun androidInjector(): AndroidInjector<Any> = injector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        baseViewModel = ViewModelProvider(this)[BaseAuthViewModel::class.java]
        remoteConfig.fetchRemoteConfig(this)
    }

    /**
     * After the subclass's observers: a screen that handles appPageRequested itself (MainActivity)
     * takes the event first, as SingleLiveEvent hands it to one observer; elsewhere this opens the page.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        baseViewModel.appPageRequested.observe(this) { openAppPage(packageName) }
    }

    private var updateDialog: AlertDialog? = null

    override fun onResume() {
        super.onResume()
        showUpdateDialog()
    }

    /**
     * Both remote-config checks compare the installed version with a remote one: below
     * min_supported_version (not isSupportedVersion) only the store page is offered, again on every
     * return; below latest_version (isUpdateAvailable) the store page is offered once.
     */
    private fun showUpdateDialog() {
        if (updateDialog?.isShowing == true) return
        val builder = AlertDialog.Builder(this).setTitle(R.string.update_dialog_title)
        updateDialog = when {
            !remoteConfig.isSupportedVersion -> builder.setMessage(R.string.update_required_message)
                .setPositiveButton(R.string.update_button, PlayStoreRedirectListener(this, packageName))
                .setCancelable(false)
                .show()
            remoteConfig.isUpdateAvailable && updateDialog == null -> builder.setMessage(R.string.update_available_message)
                .setPositiveButton(R.string.update_button) { _, _ -> baseViewModel.appPageRequested.setActionOnce(Unit) }
                .setNegativeButton(R.string.update_later_button, null)
                .show()
            else -> updateDialog
        }
    }

    fun showNotification(message: UiMessage) {
        Snackbar.make(findViewById(android.R.id.content), getString(message.resId, *message.args), Snackbar.LENGTH_LONG).show()
    }

    fun openAppPage(packageName: String) = PlayStoreRedirectListener(this, packageName).onClick(null, 0)

    class BaseAuthViewModel : ViewModel() {
        val messages = SingleLiveEvent<UiMessage>()
        val appPageRequested = SingleLiveEvent<Unit>()
    }
}

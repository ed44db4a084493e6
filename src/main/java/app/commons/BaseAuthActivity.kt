package app.commons

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remoteconfig.AppConfig
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Base of LoginActivity and MainActivity: injection, the content view, the user messages and the
 * store page that an update asks for.
 */
abstract class BaseAuthActivity : AppCompatActivity(), HasAndroidInjector {

    lateinit var injector: DispatchingAndroidInjector<Any>

    lateinit var remoteConfig: AppConfig

    lateinit var baseViewModel: BaseAuthViewModel

    abstract fun getLayoutResId(): Int

    override fun androidInjector(): AndroidInjector<Any> = injector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        baseViewModel = ViewModelProvider(this)[BaseAuthViewModel::class.java]
    }

    fun showNotification(message: UiMessage) {
        Snackbar.make(findViewById(android.R.id.content), getString(message.resId, *message.args), Snackbar.LENGTH_LONG).show()
    }

    fun openAppPage(packageName: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    class BaseAuthViewModel : ViewModel() {
        val messages = SingleLiveEvent<UiMessage>()
        val appPageRequested = SingleLiveEvent<Unit>()
    }
}

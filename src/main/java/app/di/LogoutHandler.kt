package app.di

import android.content.Intent
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.MainActivity

internal class LogoutHandler(private val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        with(mainActivity) {
            // Logout, a failed refresh and a deleted account each lead here or to the login already: once this
            // screen is finishing, the login is on its way.
            if (isFinishing) return
            // Tracking stops and the notified order is cleared before the screen changes.
            locationViewModel.setTracking(false)
            orderRepository.clearOrderNotified()
            startActivity(Intent(this, LoginActivity::class.java))
            // Finishing keeps back navigation from returning here after logout.
            finish()
        }
    }
}

package profile

import android.os.Bundle
import com.telvinor.delivered4all.R
import e5.o_2

data class ActionProfileFragmentToPrivacyFragment(val menuAvailable: Boolean) : o_2 {
    override fun a(): Bundle {
        val result = Bundle()
        // The key matches the property name, and each call builds a new Bundle.
        result.putBoolean("menuAvailable", menuAvailable)
        return result
    }

    override fun b(): Int = R.id.action_profileFragment_to_privacyFragment
}

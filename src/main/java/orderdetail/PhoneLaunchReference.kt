/*
 * Adapter that forwards each received phone number string to the fragment's launchPhoneApp.
 */
package orderdetail

import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class PhoneLaunchReference(private val receiver: CybeToDetailFragment): (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        receiver.launchPhoneApp(phoneNumber)
    }
}

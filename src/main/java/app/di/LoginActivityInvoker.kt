/*
 * Function object that calls navigateToLogin on the given activity each time it is invoked.
 */
package app.di

import com.telvinor.delivered4all.LoginActivity

internal class LoginActivityInvoker(
    val activity: LoginActivity
): () -> Unit {

    public override fun invoke() : Unit = activity.navigateToLogin()
}

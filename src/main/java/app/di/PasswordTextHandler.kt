package app.di

/** The password typed in registration goes to the registration form, as AuthNameHandler does. */
internal typealias PasswordTextHandler = AuthNameHandler

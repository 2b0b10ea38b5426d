package app.sync.ui

import app.dao.AuthenticationService
import app.dao2.AuthenticationRemote

/**
 * The mode the app runs in, which decides where its repositories come from. The app runs against
 * the backend's web services only.
 */
object AppMode {
    val current: AppMode
        get() = this

    fun getAuthRepository(): AuthenticationService = AuthenticationRemote()
}

package app.license

import app.sync.ui.AppMode

/** Where the licence comes from: the backend of the mode the app runs in. */
class LicenseRepository(private val mode: AppMode)

package com.velberio.minishop.phone.commons

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Leaves the app for its page in the app store, where a newer version can be installed. */
object AppExitHelper {
    fun exit(activity: Activity) {
        val page = "details?id=" + activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://$page")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/$page")))
        }
        activity.finishAffinity()
    }
}

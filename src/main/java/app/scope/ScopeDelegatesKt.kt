/*
 * Builds a Koin lifecycle scope delegate for a ComponentActivity, using the Koin instance held by
 * GlobalContext.
 */
package app.scope

import android.app.Activity
import androidx.activity.ComponentActivity
import org.koin.androidx.scope.LifecycleScopeDelegate

fun ComponentActivity.activityScope(): LifecycleScopeDelegate<Activity> {
    return LifecycleScopeDelegate(this, org.koin.core.context.GlobalContext.get())
}

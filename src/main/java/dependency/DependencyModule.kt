// Temporary forward skeleton: waits for its file, dependency/DependencyModule.kt (part G16).
package dependency

import app.base.AppExecutor
import app.base.UseCaseHandler
import app.session.SessionHolder

object DependencyModule {
    fun provideNetworkService(): UseCaseHandler {
        if (SessionHolder.getInstance() == null) {
            SessionHolder.setInstance(AppExecutor())
        }
        return UseCaseHandler.getInstance()!!
    }
}

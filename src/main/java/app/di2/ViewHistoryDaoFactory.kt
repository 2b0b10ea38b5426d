/*
 * Supplies Koin with a ViewHistoryDao, built as a ViewHistoryDAO from the scope's Android context,
 * ignoring any passed parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.ViewHistoryDao
import org.koin.android.ext.koin.androidContext
import com.velberio.minishop.dao.localdb.ViewHistoryDAO
import org.koin.core.scope.Scope

internal object ViewHistoryDaoFactory : Function2<Scope, ParametersHolder, ViewHistoryDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewHistoryDao = run {
        // androidContext() throws if Koin was started without an Android context.
        ViewHistoryDAO((scope.androidContext()))
    }
}

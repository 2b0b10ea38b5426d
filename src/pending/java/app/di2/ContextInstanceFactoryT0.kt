package app.di2

import parameters.DependencyScope
import app.dao.ViewDebtTrackDao
import app.dao.factory.DebtTrackDaoProvider
import app.cysavan.resolveContext
import db.KoinScope
import kotlin.jvm.functions.Function2

/**
 * DebtTrackDaoProvider.get supplies the ViewDebtTrackDao from the scope context; params are
 * accepted but not read.
 */
internal object ContextInstanceFactoryT0 : Function2<KoinScope, DependencyScope, ViewDebtTrackDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): ViewDebtTrackDao {
        val result = DebtTrackDaoProvider.get(scope.resolveContext())
        return result
    }
}

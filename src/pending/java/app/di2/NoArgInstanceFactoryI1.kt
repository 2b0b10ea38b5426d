package app.di2

import parameters.DependencyScope
import app.db.DatabaseHelper
import app.dao.factory.CustomerCachePrefs
import db.KoinScope
import kotlin.jvm.functions.Function2

/**
 * Neither scope nor params affects the result, which comes solely from
 * CustomerCachePrefs.getInstance().
 */
internal object NoArgInstanceFactoryI1 : Function2<KoinScope, DependencyScope, DatabaseHelper> {
    override fun invoke(scope: KoinScope, params: DependencyScope): DatabaseHelper {
        val result = CustomerCachePrefs.getInstance()
        return result
    }
}

package app.di2

import android.content.Context
import app.dao.SettingsDao
import app.dao.factory.SettingsDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsDaoDefinition : Function2<Scope, ParametersHolder, SettingsDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsDao {
        // SettingsDao is taken from SettingsDaoFactory.getInstance; resolution throws when Koin holds no
        // Android context.
        val context: Context = scope.androidContext()
        return SettingsDaoFactory.getInstance(context)
    }

}

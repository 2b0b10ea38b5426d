package app.di2

import app.dao.IdSupplier
import app.dao.factory.IdSupplierFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IdSupplierDefinition : Function2<Scope, ParametersHolder, IdSupplier> {
    /**
     * Needs no Android context, so IdSupplier resolves even when Koin has no androidContext
     * registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IdSupplier {
        return IdSupplierFactory.getInstance()
    }

}

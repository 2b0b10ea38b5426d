package app.di5

import app.db.DatabaseHelper
import com.velberio.minishop.MyApp

/**
 * Holds the factory of the app's data source; MyApp initializes it at start, before settings are
 * read from the database.
 */
object DataSourceHolder {
    @JvmField
    val factory = DataSourceFactory()

    class DataSourceFactory {
        /**
         * Opens the local database, creating or upgrading it first when needed.
         */
        fun initialize() {
            DatabaseHelper.getInstance(MyApp.context).writableDatabase
        }
    }
}

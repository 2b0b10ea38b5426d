package com.velberio.minishop

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.work.WorkManager
import com.facebook.appevents.AppEventsLogger
import app.resources2.BooleanFlags
import app.di5.DataSourceHolder
import app.di2.AppModule2
import app.firebase.FirebaseDataChangeManager
import di.CoreModule
import logging.DefaultLogger
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import app.util3.AppLog
import app.util3.AppSettings
import app.util3.LogConfig
import app.util3.TimerHolder

class MyApp : Application() {


    var activity: Activity? = null


    override fun onCreate() {

        super.onCreate()
        // Set before logging, Koin and settings start, because the lateinit context throws if
        // anything reads it earlier.
        context = applicationContext
        initLogging()

        // A listener left by an earlier start in this process (Robolectric starts the app per test)
        // would sync this start on that start's tenant.
        FirebaseDataChangeManager.getInstance().stopListening()
        stopKoin()
        startKoin {
            androidLogger(Level.NONE)
            androidContext(applicationContext)
            // AppModule registers 25 of DefinitionsModule's 61 types with the same factories, so only
            // DefinitionsModule's module (AppModule2) is loaded: one registration per type.
            modules(AppModule2.getAppModule(), CoreModule.getModule())
        }



        DataSourceHolder.factory.initialize()

        // WorkManager.initialize throws if WorkManager is already initialized, so it runs only
        // when no earlier start of the app in this process did it.
        val builder :   androidx.work.Configuration.Builder = androidx.work.Configuration.Builder();
        val threadCount = 4; // Adjust this as necessary
        // At most four workers run at the same time on this fixed pool.
        builder.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(threadCount));
        if (!WorkManager.isInitialized()) WorkManager.initialize(applicationContext, builder.build());
        AppSettings.loadSettings(context)

        activateAppEvents()

    }

    private fun activateAppEvents() {
        AppEventsLogger.activateApp(this);
    }

    private fun initLogging() {
        AppLog.setLogger(DefaultLogger())
        // Reads AppSettings.logDir before loadSettings has run later in onCreate.
        LogConfig.logDir = AppSettings.logDir
        LogConfig.infoEnabled = BooleanFlags.ENABLE_LOG_INFO
        LogConfig.debugEnabled = BooleanFlags.ENABLE_LOG_DEBUG
        LogConfig.errorEnabled = BooleanFlags.ENABLE_LOG_ERROR
        LogConfig.warnEnabled = BooleanFlags.ENABLE_LOG_WARNING
        LogConfig.verboseEnabled = BooleanFlags.ENABLE_LOG_VERBOSE
        LogConfig.printLog = BooleanFlags.PRINT_LOG
        // Remote logging is always off here, whatever the flags say.
        LogConfig.remoteLogEnabled = false
        LogConfig.fileLogEnabled = BooleanFlags.WRITE_LOG_FILE

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    /**
     * Android does not call this on real devices when the process is killed, so this reset cannot
     * be relied on.
     */
    override fun onTerminate() {
        super.onTerminate()
        TimerHolder.cancelTimer()
        AppSettings.initialized = false
    }

    companion object {
        @get:JvmStatic
        lateinit var context: Context
    }


}

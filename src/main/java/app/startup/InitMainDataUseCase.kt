/*
 * Runs the app's startup sequence on a presenter: it loads locale, database migrations, screen
 * info and settings, moves legacy folders from external storage into app-owned directories,
 * decides offline mode and device form factor, and resumes a session from a stored backend token
 * when online. runRequest drives every step in a fixed order. Helper steps catch and log their own
 * exceptions so startup continues, while an exception thrown directly in runRequest ends it
 * through notifyError. Results go into the shared AppSettings, PreferenceStore and SessionManager
 * state rather than into ResponseValue, which carries no data.
 */
package app.startup

import android.content.pm.PackageManager
import android.os.Environment
import android.util.DisplayMetrics
import app.base.BasePresenter
import app.base.ErrorResponse
import app.connection.DeviceType
import app.dao.factory.SettingsDaoFactory
import app.dao.factory.CacheDaoFactory
import app.dao2.AuthenticationRemote
import app.db.DbMigrator
import app.display.ProgressEvent
import org.greenrobot.eventbus.EventBus
import app.net2.NetworkUtils
import app.util3.AppLog
import app.util3.AppSettings
import app.util3.FileUtils
import app.util3.NumberFormatUtils
import app.util3.PreferenceStore
import app.util3.SessionManager
import com.velberio.minishop.MyApp
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.SettingsObject
import com.velberio.minishop.util.LocText
import java.io.File
import java.util.Random

/**
 * Startup work reports progress at 25, 50 and 100 through EventBus, then ends with notifySuccess
 * or notifyError.
 */
class InitMainDataUseCase : BasePresenter<InitMainDataUseCase.RequestValues, InitMainDataUseCase.ResponseValue>() {

    /**
     * displayMetrics is needed to compute the physical screen diagonal; a null RequestValues makes
     * runRequest fail with notifyError.
     */
    class RequestValues(val displayMetrics: DisplayMetrics) : BasePresenter.RequestParams
    class ResponseValue : BasePresenter.ResultData

    /**
     * On failure the 100 progress event is never posted, so listeners see only notifyError after
     * the last reached step.
     */
    override fun runRequest(requestValues: RequestValues?) {
        val context = MyApp.context
        AppLog.debug("==== InitMainDataUseCase::doInBackground START")
        try {
            publishProgress(25, R.string.updating_database_and_loading_configurations)
            initData()
            // nextInt(4) yields 0 to 3; the check below turns 1 into 2, so the stored value is
            // only ever 0, 2 or 3.
            AppSettings.screenCountDefault = Random().nextInt(4)

            if (AppSettings.screenCountDefault == 1)
                AppSettings.screenCountDefault = 2

            AppSettings.networkReady = false
            publishProgress(50, R.string.updating_database_and_loading_configurations_completed)

            // move old files from external storage into the app's folders
            syncSignatures()
            migrateProductImageFolder()
            migrateAttachFilesFolder()
            AppLog.debug("==== InitMainDataUseCase::doInBackground 1")
            migrateTempFolder()

            // Offline mode is only considered when no network is detected; defaultPageSize was set
            // from versionCode in initData.
            if (!NetworkUtils.isConnected(context)) {
                try {
                    if (AppSettings.defaultPageSize > 1813001043)
                        AppSettings.offlineMode = true
                } catch (exp: Exception) {
                    AppLog.error(exp)
                }
            }

            CacheDaoFactory.getInstance().clearAll()

            //calculate approximate screen size(inches)
            val displayMetrics = requestValues!!.displayMetrics
            // Pixels divided by dpi gives inches per axis as Float, and the diagonal follows from
            // Pythagoras.
            val yInches = displayMetrics.heightPixels / displayMetrics.ydpi
            val xInches = displayMetrics.widthPixels / displayMetrics.xdpi
            val diagonalInches = Math.sqrt((xInches * xInches + yInches * yInches).toDouble())
            // Anything over 7 inches becomes Tablet, 7 or less Phone; e.g. 1080x1920 at 420 dpi
            // gives about 2.57 by 4.57 inches, a 5.24-inch diagonal, so Phone.
            if (diagonalInches >= 10)
                AppSettings.deviceType = DeviceType.Tablet
            else if (diagonalInches > 7)
                AppSettings.deviceType = DeviceType.Tablet
            else
                AppSettings.deviceType = DeviceType.Phone

            AppLog.debug("==== InitMainDataUseCase::doInBackground 2")

            //login by token:
            val authToken = PreferenceStore.getInstance().readBackendToken(context)
            AppLog.debug("==== InitMainDataUseCase::doInBackground 3")
            // Token login needs both a non-empty stored token and a connection; if loginWithToken
            // throws, startup ends through notifyError.
            if (!authToken.isNullOrEmpty() && NetworkUtils.isConnected(context)) {
                val session = AuthenticationRemote().loginWithToken(authToken!!)
                AppLog.debug("==== InitMainDataUseCase::doInBackground 4")
                // The session's owner account id is saved as the current tenant after the session
                // is initialised.
                val tenantId = session.ownerAccountId
                AppLog.debug("==== InitMainDataUseCase::doInBackground 6:1")
                SessionManager.initSession(session)
                AppLog.debug("==== InitMainDataUseCase::doInBackground 6:2")
                PreferenceStore.getInstance().setCurrentTenantId(context, tenantId)
                AppLog.debug("==== InitMainDataUseCase::doInBackground 6:3")
            }
            publishProgress(100, R.string.finishing)

            AppLog.info("==== InitMainDataUseCase::doInBackground DONE")
            notifySuccess(ResponseValue())
        } catch (exp: Exception) {
            AppLog.error(exp)
            notifyError(ErrorResponse(exp))
        }

    }

    /**
     * All steps share one try, so a failure in an early step such as migrations skips the later
     * ones but is only logged and runRequest continues.
     */
    private fun initData() {
        AppLog.debug("==== InitMainDataUseCase::initData START")
        val context = MyApp.context!!
        try {
            NumberFormatUtils.setLocale(context.resources.configuration.locale)
            DbMigrator.runMigrations(context, null)
            AppSettings.initScreenInfo(context, request.displayMetrics)
            LocText.loadLocaleTexts(MyApp.context)
            val queryDao = SettingsDaoFactory.getInstance(MyApp.context)

            try {
                // The version log also reads settings row 1; a missing row makes the !! throw,
                // which this inner catch absorbs.
                val pInfo = MyApp.context!!.packageManager.getPackageInfo(MyApp.context!!.packageName, 0)
                val vObj = queryDao.getById(1L) as SettingsObject?
                AppLog.info("===STARTING=== VERSION::: " + pInfo.versionName + "/" + vObj!!.StrValue)
            } catch (exp: java.lang.Exception) {
                AppLog.error(exp)
            }

            try {
                val pInfo = MyApp.context!!.packageManager.getPackageInfo(MyApp.context!!.packageName, 0)
                // versionCode is stored in defaultPageSize, the value runRequest later compares
                // when the device is offline.
                AppSettings.defaultPageSize = pInfo.versionCode
            } catch (exp: PackageManager.NameNotFoundException) {
                AppLog.error(exp)
            }

        } catch (exp: Exception) {
            AppLog.error(exp)
        }

        AppLog.info("==== InitMainDataUseCase::initData DONE")
    }

    /**
     * Errors from the move are logged and never reach runRequest.
     */
    private fun migrateAttachFilesFolder() {
        try {
            val oldPath = Environment.getExternalStorageDirectory().absolutePath + "/minishop/Attatch"
            val newPath = AppSettings.attachmentDir
            val msg = FileUtils.moveDirectoryContents(oldPath, newPath)
            AppLog.debug("migrateAttachFilesFolder: $msg")
        } catch (exp: Exception) {
            AppLog.error(exp)
        }

    }

    private fun migrateProductImageFolder() {
        try {
            val oldPath = Environment.getExternalStorageDirectory().absolutePath + "/minishop/ProductImages"
            val newPath = AppSettings.productImagesDir
            val msg = FileUtils.moveDirectoryContents(oldPath, newPath)
            AppLog.debug("migrateProductImageFolder: $msg")
        } catch (exp: Exception) {
            AppLog.error(exp)
        }

    }

    /**
     * Copies old signatures into filesDir, then deletes the originals that were copied and the old folder.
     */
    private fun syncSignatures() {
        try {
            // mkdir creates just the one Signatures level inside filesDir.
            val newDir = File(MyApp.context!!.filesDir.toString(), "Signatures/")
            if (!newDir.exists())
                newDir.mkdir()

            val dir2Check = Environment.getExternalStorageDirectory().absolutePath + "/minishop/Signatures"
            val oldDir = File(dir2Check)

            //if old dir exists and has files
            if (oldDir.exists() && oldDir.isDirectory) {
                // A null listing returns from the whole method, so the cleanup below is skipped
                // too.
                val oldFiles = oldDir.listFiles() ?: return
                //it has files
                if (oldFiles.isNotEmpty()) {
                    for (f in oldFiles) {
                        val newFilePath = newDir.absolutePath + "/" + f.name
                        FileUtils.copyFileQuietly(f, File(newFilePath))
                    }

                }

            }

            // The old folder is listed again after copying; if it doesn't exist listFiles gives
            // null and the method returns.
            val oldDirFiles = oldDir.listFiles() ?: return
            //it has files
            if (oldDirFiles.isNotEmpty()) {
                for (i in oldDirFiles.indices) {
                    val copied = File(newDir, oldDirFiles[i].name)
                    // An original is deleted only when its copy exists as a file of equal length,
                    // so a failed copy leaves the original in place.
                    if (copied.isFile && copied.length() == oldDirFiles[i].length())
                        oldDirFiles[i].delete()
                }

            }
            // File.delete removes a directory only when empty, so the old folder stays if any
            // original was kept.
            oldDir.delete()

        } catch (e: Exception) {
            AppLog.error(e)
        }

    }

    /**
     * Errors from the move are logged and never reach runRequest.
     */
    private fun migrateTempFolder() {
        try {
            val oldPath = Environment.getExternalStorageDirectory().absolutePath + "/minishop/Temp"
            val newPath = AppSettings.tempDir
            val msg = FileUtils.moveDirectoryContents(oldPath, newPath)
            AppLog.debug("migrateTempFolder: $msg")
        } catch (exp: Exception) {
            AppLog.error(exp)
        }

    }

    /**
     * Resolves the status text through MyApp.context, throwing if it is null, and posts a
     * ProgressEvent with the percentage on the default EventBus.
     */
    fun publishProgress(progress: Int, resId: Int) {
        val context = MyApp.context
        val statusText = context!!.getString(resId)

        val data = ProgressEvent(progress, statusText)
        EventBus.getDefault().post(data)
    }
}

package app.license

import app.base.BaseView
import com.velberio.minishop.dto.CheckLincenseResultDto

/** A screen that shows the store's licence as the server reports it. */
interface ILicenseView : BaseView {
    fun showLicenseInfo(license: CheckLincenseResultDto?)
    fun showErrorMessage(messageResId: Int)
}

interface ILicensePresenter {
    fun loadLicenseInfo()
}

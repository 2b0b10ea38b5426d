package app.sync.ui

import app.base.BaseView

/** A screen that authenticates this device with the backend through DevicePresenterContract. */
interface DeviceView : BaseView

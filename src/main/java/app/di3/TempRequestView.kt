package app.di3

interface TempRequestView {
    /**
     * Displays the entry whose id is welsaTraId. isShowing reports visibility.
     */
    fun showTempRequest(welsaTraId: Long)

    fun isShowing(): Boolean
}

package app.activity.sheet

/**
 * Told which button of a bottom sheet was pressed ("proceed", "markcomplete") and the sheet's item.
 */
interface BottomSheetActionListener {
    fun onBottomSheetButtonClick(data: Any, buttonName: String)
}

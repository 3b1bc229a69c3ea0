package pl.norririo.treespot.featureWasteCollection.wasteType

/**
 * The screen that holds the waste type search panel.
 */
interface WasteTypeListPort {
    fun onEditTextClicked()
}

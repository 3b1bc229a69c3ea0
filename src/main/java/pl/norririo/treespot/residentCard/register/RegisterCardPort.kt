/*
 * Navigation and card-removal callbacks that the register-card flow calls.
 */
package pl.norririo.treespot.residentCard.register

interface RegisterCardPort {
    fun openWasteCollectionFeature()
    fun openReportProblemFeature()
    fun cardRemoved()
}

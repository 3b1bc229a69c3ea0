package pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate

import java.util.Date
import pl.norririo.framework.wasteCollectionCommon.trashCan.TrashCan
import pl.norririo.framework.wasteCollectionCommon.trashCanType.TrashCanType

/**
 * A day on which one kind of can is emptied at a collection point.
 */
data class WasteCollectionDate(val trashCan: TrashCan, val trashCanType: TrashCanType, val date: Date)

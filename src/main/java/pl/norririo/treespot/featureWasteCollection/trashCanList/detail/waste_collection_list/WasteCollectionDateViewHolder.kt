/*
 * Fills one waste collection date row with the bin type's name, the date as day and short month, a
 * label for how far off the date is, and the type's icon. It also hooks up the calendar button.
 * The click callback comes from the constructor, so every row built by one manager calls the same
 * function.
 */
package pl.norririo.treespot.featureWasteCollection.trashCanList.detail.waste_collection_list

import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.row_waste_collection_date.view.*
import pl.norririo.framework.core.extensions.countDaysBetween
import pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate.WasteCollectionDate
import pl.norririo.library.android_utils_library.toDefaultString
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.featureWasteCollection.R

class WasteCollectionDateViewHolder(override val containerView: View,
                                    private val onCalendarClick: () -> Unit)
    : BaseViewHolder<WasteCollectionDate>(containerView), LayoutContainer {

    override fun bind(position: Int, entity: WasteCollectionDate) {

        containerView.waste_collection_date_type_name.text = entity.trashCanType.name
        val date = entity.date
        // The pattern "dd MMM" gives a two-digit day and a short month name, for example 05 Mar,
        // in the device's default locale.
        containerView.waste_collection_date.text = date.toDefaultString(SimpleDateFormat("dd MMM"))

        val today = Calendar.getInstance()
        val collectionDate = Calendar.getInstance().also { it.time = entity.date }
        // Only 0 and 1 get their own wording. Any other result, including a negative one, goes to
        // the plural branch.
        val daysBetween = countDaysBetween(today, collectionDate)
        // Example: a gap of 3 picks the days_value plural form for 3, with 3 as its argument, and
        // wraps it in parentheses.
        containerView.waste_collection_date_left.text = when(daysBetween) {
            0 -> containerView.context.getString(R.string.today)
            1 -> containerView.context.getString(R.string.tomorrow)
            else -> "(${containerView.context.resources.getQuantityString(R.plurals.days_value, daysBetween, daysBetween)})"
        }

        // If the type has no icon, or load returns null, nothing is loaded into the image view.
        entity.trashCanType.icon?.load(containerView.waste_collection_date_image)?.loadInto(containerView.waste_collection_date_image)
        // The callback takes no arguments, so it is not told which date's button was tapped.
        containerView.wate_collection_calendar.onClick { onCalendarClick() }
    }
}

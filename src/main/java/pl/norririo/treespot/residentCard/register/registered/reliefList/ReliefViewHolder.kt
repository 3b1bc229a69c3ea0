/*
 * Fills a relief row's views from a ReliefRow: name, description, an optional start date and a
 * formatted value. Both date views are shown or hidden together.
 */
package pl.norririo.treespot.residentCard.register.registered.reliefList

import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.multiplatform.lukow.sdk.relief.Relief
import pl.norririo.treespot.residentCard.databinding.RowReliefBinding

class ReliefViewHolder(private val binding: RowReliefBinding): BaseViewHolder<ReliefRow>(binding.root) {

    override fun bind(position: Int, entity: ReliefRow) {
        entity.relief.let {
            binding.reliefName.text = it.name
            binding.reliefDescription.text = it.description
            // Both branches set visibility, so a reused holder never keeps the previous relief's
            // date header or value.
            if(it.validFrom != null){
                binding.activeFromDateValue.text = it.validFrom.toString()
                showView(binding.activeFromDateValue)
                showView(binding.activeFromDateHeader)
            } else{
                hideView(binding.activeFromDateHeader)
                hideView(binding.activeFromDateValue)
            }
            // The value is formatted by asString below, with no currency or unit for amounts.
            binding.reliefValueValue.text = entity.relief.value.asString()
        }
    }
}

/**
 * Percent 15 gives "15%" and Amount prints its number as is. The when has no else, so any new
 * Value subtype needs its own branch here.
 */
internal fun Relief.Value.asString(): String =
    when(this){
        is Relief.Value.Percent -> "$percent%"
        is Relief.Value.Amount -> amount.toString()
    }

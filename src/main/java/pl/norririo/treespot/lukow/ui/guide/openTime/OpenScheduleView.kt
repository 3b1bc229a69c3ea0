package pl.norririo.treespot.lukow.ui.guide.openTime

import android.view.View
import pl.norririo.treespot.guideCommon.openSchedule.OpenSchedule
import pl.norririo.treespot.lukow.databinding.ViewOpenScheduleBinding

/**
 * Shows one opening schedule: its name, the days in one column and their hours in the other.
 */
class OpenScheduleView(view: View) {

    private val binding = ViewOpenScheduleBinding.bind(view)

    fun bind(openSchedule: OpenSchedule) {
        binding.openScheduleName.text = openSchedule.name
        binding.openScheduleContentGroupNames.text = openSchedule.names
        binding.openScheduleContentGroupValues.text = openSchedule.values
    }
}

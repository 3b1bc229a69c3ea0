/*
 * A settings row for offline maps, whose button leads to choosing a map area.
 */
package pl.norririo.treespot.featureSettings.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import pl.norririo.framework.core_treespot_framework.file.FileProvider
import pl.norririo.treespot.featureSettings.R
import pl.norririo.treespot.featureSettings.viewModels.OfflineMapViewModel

class OfflineMapDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    OfflineDataView(context, attrs, R.string.offline_maps, R.string.choose_map_area) {

    /**
     * Takes its FileProvider from the caller, unlike the photos row.
     */
    fun bindViewModel(viewModel: OfflineMapViewModel, lifecycleOwner: LifecycleOwner, fileProvider: FileProvider) =
        bind(viewModel, lifecycleOwner, fileProvider)
}

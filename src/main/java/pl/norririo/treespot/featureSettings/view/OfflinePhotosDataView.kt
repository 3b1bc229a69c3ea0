/*
 * A settings row for offline photos, bound to the provider of the photo files.
 */
package pl.norririo.treespot.featureSettings.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.treespot.featureSettings.R
import pl.norririo.treespot.featureSettings.viewModels.OfflinePhotosViewModel

class OfflinePhotosDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    OfflineDataView(context, attrs, R.string.offline_photos, R.string.download_photos) {

    /**
     * The provider of the PHOTO file type is fixed here, so the size shown is that of the folder
     * OfflinePhotosDownloader writes to.
     */
    fun bindViewModel(viewModel: OfflinePhotosViewModel, lifecycleOwner: LifecycleOwner) =
        bind(viewModel, lifecycleOwner, TreespotApplication.fileSettings.getFileProvider(FileType.PHOTO))
}

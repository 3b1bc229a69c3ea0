/*
 * Builds a settings row for one kind of offline data from a shared layout, with the title and
 * button label chosen by the subclass. bind wires the button to the view model. On each view state
 * it redraws the progress, the button and the size text, reading the files' size from the given
 * FileProvider.
 */
package pl.norririo.treespot.featureSettings.view

import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import pl.norririo.framework.core_treespot_framework.file.FileProvider
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.featureSettings.R
import pl.norririo.treespot.featureSettings.viewModels.OfflineDataViewModel

/**
 * One kind of offline data in the settings: its name, the size of its files, and the button that
 * downloads them.
 */
abstract class OfflineDataView(
    context: Context,
    attrs: AttributeSet?,
    @StringRes title: Int,
    @StringRes action: Int,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // Inflates into this layout, so the ids looked up afterwards are its children.
        inflate(context, R.layout.view_offline_data, this)
        findViewById<TextView>(R.id.offline_data_title).setText(title)
        findViewById<TextView>(R.id.offline_data_button).setText(action)
    }

    protected fun bind(viewModel: OfflineDataViewModel, lifecycleOwner: LifecycleOwner, fileProvider: FileProvider) {
        val sizeText = findViewById<TextView>(R.id.offline_data_size)
        val progress = findViewById<View>(R.id.offline_data_progress)
        val button = findViewById<View>(R.id.offline_data_button)
        button.onClick { viewModel.onDownloadClicked() }
        // The size is read only when a state arrives, so file changes between states show only
        // with the next state.
        viewModel.viewStateData.observeSkipNull(lifecycleOwner) { state ->
            progress.isVisible = state.isDownloading
            button.isEnabled = !state.isDownloading
            // The first match wins: downloading, then error, then no files, then the formatted
            // size.
            sizeText.text = when {
                state.isDownloading -> context.getString(R.string.offline_data_downloading)
                state.showError -> context.getString(R.string.offline_data_error)
                fileProvider.size == 0L -> context.getString(R.string.offline_data_none)
                else -> context.getString(R.string.offline_data_size, Formatter.formatShortFileSize(context, fileProvider.size))
            }
        }
    }
}

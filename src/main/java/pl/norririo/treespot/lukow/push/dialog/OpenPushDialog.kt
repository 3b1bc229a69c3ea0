/*
 * Shows a push message with a close button and an open button. The open button stays disabled
 * while loadItemType runs in the view's lifecycle scope. If a type is found, the button is
 * enabled; tapping it opens the matching detail page through the parent activity's AppNavigation,
 * then dismisses the dialog. If no type is found, a message says so and the button stays disabled.
 * Build the dialog with create, because onViewCreated requires an item id in the arguments.
 */
package pl.norririo.treespot.lukow.push.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.sqlBuilder.ItemType
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.getTitle
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.android_utils_library.putTitle
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.loadItemType
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.DialogOpenPushBinding

/**
 * A push message about a guide item: its text, and a button that opens the item once the
 * database knows it.
 */
class OpenPushDialog : DialogFragment() {

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()
    private val viewBinding by lazyFragment { DialogOpenPushBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // create always puts an item id, so this !! fails only for a dialog built some other way.
        val itemId = arguments.getItemId()!!
        viewBinding.notificationText.text = arguments.getTitle()
        viewBinding.closeButton.onClick { dismiss() }
        viewBinding.openDetail.isEnabled = false
        viewBinding.loadingDatabase.showView()
        viewBinding.databaseInfo.hideView()
        // Tied to the view's lifecycle, so the lookup is cancelled if the view is destroyed first,
        // and the views below are not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            val type = loadItemType(itemId)
            viewBinding.loadingDatabase.hideView()
            if (type == null) {
                viewBinding.databaseInfo.setText(R.string.item_not_in_database)
                viewBinding.databaseInfo.showView()
                return@launch
            }
            viewBinding.openDetail.isEnabled = true
            viewBinding.openDetail.onClick {
                val navigation = appNavigationProvider.appNavigation
                // Any type other than the event, article and trip columns opens a place detail.
                when (type) {
                    ItemType.EVENT.column -> navigation.openEventDetail(itemId)
                    ItemType.ARTICLE.column -> navigation.openArticleDetail(itemId)
                    ItemType.TRIP.column -> navigation.openTripDetail(itemId)
                    else -> navigation.openPlaceDetail(itemId)
                }
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Fragment arguments survive recreation, so the id and title are kept in the Bundle rather
         * than in fields.
         */
        fun create(itemId: ItemId, title: String) = OpenPushDialog().apply {
            arguments = Bundle().putItemId(itemId).putTitle(title)
        }
    }
}

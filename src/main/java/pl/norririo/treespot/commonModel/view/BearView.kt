/*
 * Image view that sets its tint once, in init. In night mode it is tinted white when the
 * high-contrast preference is on and a dark color when it is off. Outside night mode it is always
 * white.
 */
package pl.norririo.treespot.commonModel.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.ImageView
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonModel.R

class BearView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ImageView(context, attrs)
{
    init
    {
        val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // The first two checks follow from the third, so this is true only for UI_MODE_NIGHT_YES.
        val appInHardNightMode =
            nightMode != Configuration.UI_MODE_NIGHT_UNDEFINED &&
            nightMode != Configuration.UI_MODE_NIGHT_NO &&
            nightMode == Configuration.UI_MODE_NIGHT_YES
        val highContrastEnabled = ApplicationPreferences().highContrastEnabled

        if(appInHardNightMode)
        {
            if(highContrastEnabled)
                imageTintList = ColorStateList.valueOf(context.loadColor(R.color.white))
            else
                imageTintList = ColorStateList.valueOf(context.loadColor(R.color.kind_of_a_black))
        }
        else
        {
            imageTintList = ColorStateList.valueOf(context.loadColor(R.color.white))
        }
    }
}

/*
 * Sets the bottom bar's background tint from the high-contrast preference. The preference is read
 * again on each call, so the bar changes only when prepareColor runs again.
 */
package pl.norririo.treespot.commonUi

import android.content.res.ColorStateList
import androidx.fragment.app.Fragment
import com.google.android.material.bottomappbar.BottomAppBar
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.treespot.commonModel.ApplicationPreferences

/**
 * Gives the bottom bar the colours of the chosen contrast.
 */
fun BottomAppBar.prepareColor() {
    val highContrast = ApplicationPreferences().highContrastEnabled
    backgroundTint = ColorStateList.valueOf(context.loadColor(if (highContrast) R.color.high_contrast_bar else R.color.bar))
}

/**
 * A shortcut for fragments; it does not use the fragment itself.
 */
fun Fragment.prepareColor(bar: BottomAppBar) = bar.prepareColor()

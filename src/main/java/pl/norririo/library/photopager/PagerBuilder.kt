package pl.norririo.library.photopager

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Sets up a pager of photos, one photo a page.
 */
class PagerBuilder {
    private var options = PhotoPagerOptions()

    fun setParallaxDisabled(disabled: Boolean) = apply { options = options.copy(parallax = !disabled) }

    fun setPlaceholder(@DrawableRes placeholder: Int) = apply { options = options.copy(placeholder = placeholder) }

    /**
     * With [scrollable], the pager turns to the next page every [autoScrollTime] milliseconds.
     */
    fun setScrollable(scrollable: Boolean, autoScrollTime: Long) =
        apply { options = options.copy(autoScrollTime = autoScrollTime.takeIf { scrollable }) }

    fun setContentDescription(@StringRes description: Int) = apply { options = options.copy(contentDescription = description) }

    fun build() = PhotoPagerFragment.create(options)
}

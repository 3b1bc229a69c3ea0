/*
 * Describes a tile that opens a part of the app as a title string resource, a photo icon and a
 * click action, and builds its view: a fixed-width vertical layout with the icon loaded into a
 * square image above a centred title, and a tap anywhere on it runs the action.
 */
package pl.norririo.treespot.commonUi.shortcut

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonUi.R

/**
 * A tile that opens a part of the app.
 */
class Shortcut(@StringRes val titleId: Int, val icon: Photo, val click: () -> Unit)

/**
 * The tile's view: its icon above its title.
 */
class ShortcutView(context: Context, shortcut: Shortcut) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(dip(8), dip(8), dip(8), dip(8))
        layoutParams = LayoutParams(dip(96), LayoutParams.WRAP_CONTENT)
        // The title also becomes the whole tile's content description, so accessibility services
        // read the tile as one labelled item.
        contentDescription = context.getString(shortcut.titleId)
        addView(ImageView(context).apply {
            layoutParams = LayoutParams(dip(56), dip(56))
            shortcut.icon.load(this).loadInto(this)
        })
        addView(TextView(context).apply {
            setText(shortcut.titleId)
            gravity = Gravity.CENTER
            setTextColor(context.getColor(R.color.shortcut_text))
        })
        // The click is set on the layout itself, so it covers both the icon and the title.
        onClick(shortcut.click)
    }
}

package pl.norririo.treespot.lukow.ui.home.drawer

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * An entry of the side menu: its icon and label.
 */
class DrawerButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)

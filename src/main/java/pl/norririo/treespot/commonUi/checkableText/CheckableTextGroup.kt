package pl.norririo.treespot.commonUi.checkableText

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.StringRes
import pl.norririo.treespot.commonUi.R

/**
 * Texts of which exactly one is chosen, as the order of a list; dark, as the filter panels they sit on are light.
 */
class CheckableTextGroup(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {

    fun setOptions(@StringRes vararg options: Int) {
        removeAllViews()
        options.forEachIndexed { index, option ->
            addView(RadioButton(context).apply { id = index + 1; setText(option); setTextColor(context.getColor(R.color.text_primary)) })
        }
        check(1)
    }

    var checkedIndex: Int
        get() = checkedRadioButtonId - 1
        set(value) = check(value + 1)
}

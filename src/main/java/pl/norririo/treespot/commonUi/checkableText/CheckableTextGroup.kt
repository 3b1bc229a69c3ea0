package pl.norririo.treespot.commonUi.checkableText

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * Texts of which one is chosen, such as the orders a list can be sorted in.
 */
class CheckableTextGroup(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {

    fun setTexts(texts: List<String>) {
        removeAllViews()
        texts.forEach { addView(RadioButton(context).apply { id = generateViewId(); text = it }) }
    }

    /**
     * The place of the chosen text, -1 with none.
     */
    var checkedIndex: Int
        get() = indexOfChild(findViewById(checkedRadioButtonId))
        set(index) = check(getChildAt(index).id)
}

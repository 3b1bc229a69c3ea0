/*
 * Error-screen button; its label defaults to the try-again string resource, and the listener is
 * required.
 */
package pl.norririo.treespot.residentCard.register.error

import pl.norririo.library.android_utils_library.Text
import pl.norririo.treespot.residentCard.R

data class ErrorButton(
    val text: Text = Text.Resource(R.string.try_again),
    val listener: () -> Unit
)

/*
 * Shows toasts from a context or a fragment, by text or string resource; the fragment versions
 * throw when the fragment is not attached, since requireContext does, and one of them shows a long
 * toast.
 */
package pl.norririo.library.view_utils_library

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Context.toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun Context.toast(@StringRes text: Int) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun Fragment.toast(text: String) = requireContext().toast(text)

fun Fragment.toast(@StringRes text: Int) = requireContext().toast(text)

fun Fragment.longToast(@StringRes text: Int) = Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()

/*
 * An edit text that drops focus and hides its cursor when input ends, either through a search or
 * done editor action, which also hides the keyboard, or through the back key before the input
 * method sees it.
 */
package nl.obleria.npo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatEditText

import nl.obleria.npo.util.extensions.hideKeyboard
import timber.log.Timber

class ClearFocusEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    override fun onEditorAction(actionCode: Int) {
        // Default handling runs first, so any editor action listener sees the action before focus
        // is cleared.
        super.onEditorAction(actionCode)
        if (actionCode == EditorInfo.IME_ACTION_SEARCH || actionCode == EditorInfo.IME_ACTION_DONE) {
            clearFocus()
            isCursorVisible = false
            context.hideKeyboard(this)
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        Timber.d("Logging key " + keyCode)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus()
            isCursorVisible = false
        }
        // The event is not consumed here, so back still reaches the input method.
        return super.onKeyPreIme(keyCode, event)
    }
}

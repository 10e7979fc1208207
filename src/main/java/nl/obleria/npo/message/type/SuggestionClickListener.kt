/*
 * Passes a suggestion button click to the holder's callback, along with that suggestion and its
 * message. A click does nothing if the holder or the callback is null.
 */
package nl.obleria.npo.message.type

import android.view.View

import nl.obleria.npo.data.model.Suggestion
import nl.obleria.npo.data.model.SuggestionMessage

internal class SuggestionClickListener(
    private val suggestion: Suggestion,
    private val holder: IncomingSuggestionViewHolder,
    private val callbackHolder: SuggestionCallbackHolder?,
    private val message: SuggestionMessage
) : View.OnClickListener {

    override fun onClick(view: View?) {
        callbackHolder?.clickCallback?.invoke(suggestion, message)
    }
}

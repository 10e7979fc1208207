/*
 * Mutable holder for a suggestion click callback and a message, passed as the view holder payload.
 */
package nl.obleria.npo.message.type

import nl.obleria.npo.data.model.Suggestion
import nl.obleria.npo.data.model.SuggestionMessage

class SuggestionCallbackHolder {
    var clickCallback: ((suggestion: Suggestion, message: SuggestionMessage) -> Unit)? = null
    var message: SuggestionMessage? = null
}

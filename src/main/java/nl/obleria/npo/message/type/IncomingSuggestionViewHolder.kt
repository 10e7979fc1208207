/*
 * Renders a suggestion message as a wrapping row of buttons, one per suggestion. Each button sends
 * its clicks through a SuggestionClickListener to the callback in the payload.
 */
package nl.obleria.npo.message.type

import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import com.google.android.flexbox.FlexboxLayout
import com.stfalcon.chatkit.messages.MessageHolders

import nl.obleria.npo.data.model.SuggestionMessage
import nl.obleria.npo.luister.R

internal class IncomingSuggestionViewHolder(itemView: View, payload: Any?) :
    MessageHolders.BaseMessageViewHolder<SuggestionMessage>(itemView, payload) {

    private val inflater = LayoutInflater.from(itemView.context)
    private val suggestionsContainer = itemView.findViewById<FlexboxLayout>(R.id.suggestions)

    override fun onBind(data: SuggestionMessage) {
        // Holders are recycled, so buttons from the previous bind are cleared first; otherwise
        // they would pile up.
        suggestionsContainer.removeAllViews()

        // Any other payload type, or null, leaves this null, and clicks on the buttons then do
        // nothing.
        val callbackHolder: SuggestionCallbackHolder? = payload as? SuggestionCallbackHolder

        for (suggestion in data.getBody().suggestions) {
            val btn = inflater.inflate(R.layout.item_message_suggestion_button, suggestionsContainer,false) as Button
            btn.text = suggestion.text
            btn.setOnClickListener(SuggestionClickListener(suggestion, this, callbackHolder, data))
            btn.isEnabled = data.getResponded() != true // disabled once the message has been responded to
            suggestionsContainer.addView(btn)
        }
    }
}

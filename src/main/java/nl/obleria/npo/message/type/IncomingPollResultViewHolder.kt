/*
 * Shows poll results as one row per answer, each with a title and a progress bar. The results
 * container is cleared and refilled on every bind, in the answers' order. Each title comes from a
 * string resource filled with the answer text and percentage. Each bar shows the percentage
 * rounded to a whole number.
 */
package nl.obleria.npo.message.type

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.stfalcon.chatkit.messages.MessageHolders
import nl.obleria.npo.data.model.PollResultMessage
import nl.obleria.npo.luister.R
import kotlin.math.roundToInt

class IncomingPollResultViewHolder(itemView: View, payload: Any?) :
    MessageHolders.IncomingTextMessageViewHolder<PollResultMessage>(itemView, payload) {

    private val layoutInflater = LayoutInflater.from(itemView.context)
    private val results: ViewGroup = itemView.findViewById(R.id.results)

    override fun getFirstInGroupViews(): List<View> {
        return listOf(userAvatar)
    }

    override fun onBind(message: PollResultMessage) {
        super.onBind(message)

        // The container is cleared first because a reused holder would otherwise add new rows
        // after the previous poll's rows.
        results.removeAllViews()

        message.body.result
            .answers
            .forEach { answer ->
                val resultLayout = layoutInflater.inflate(
                    R.layout.item_message_poll_result,
                    results,
                    false
                ) as ViewGroup

                val resultTitle = resultLayout.findViewById<TextView>(R.id.result_title)
                val resultProgress = resultLayout.findViewById<ProgressBar>(R.id.result_percentage1)

                // The format arguments are the answer text followed by its percentage.
                resultTitle.text = itemView.context.getString(
                    R.string.messaging_poll_result_title,
                    answer.text,
                    answer.percentage
                )

                // A missing percentage shows as 0, and any other value is rounded to the nearest
                // whole number. For example, 42.6 becomes 43 and 42.4 becomes 42.
                resultProgress.progress = answer.percentage?.run { roundToInt() } ?: 0

                results.addView(resultLayout)
            }
    }
}

/*
 * Date header holder for the chat list that fills its own text view with the date formatted as
 * day, month and year.
 */
package nl.obleria.npo.message

import com.stfalcon.chatkit.utils.DateFormatter
import android.view.View
import android.widget.TextView
import com.stfalcon.chatkit.messages.MessageHolders
import java.util.Date
import nl.obleria.npo.luister.R

class MessageDateViewHolder(
    itemView: View,
) : MessageHolders.DefaultDateHeaderViewHolder(itemView) {

    private val dateTextView: TextView = itemView.findViewById(R.id.dateTextView)

    override fun onBind(date: Date) {
        // The base bind runs first, and then the custom text view is overwritten with the
        // formatted date.
        super.onBind(date)

        dateTextView.text = DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR)
    }
}

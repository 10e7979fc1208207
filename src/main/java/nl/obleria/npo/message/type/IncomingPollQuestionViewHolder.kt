/*
 * Shows a poll question as either a row of chips or a radio list, chosen by the question's view
 * type, and reports a chosen answer through the holder's payload. The switcher shows child 0 for
 * chips and child 1 for the list. Old options are cleared and rebuilt on every bind. Once the
 * message has a vote, every option is disabled and the voted answer is marked. A vote is reported
 * only if the payload is a UrlCallbackHolder. Its callback then gets the question identifier and
 * the answer id, either at once from a chip tap or from the vote button in list mode.
 */
package nl.obleria.npo.message.type

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ViewAnimator
import com.google.android.flexbox.FlexboxLayout
import com.stfalcon.chatkit.messages.MessageHolders
import nl.obleria.npo.data.model.Answer
import nl.obleria.npo.data.model.PollQuestion
import nl.obleria.npo.data.model.PollQuestionMessage
import nl.obleria.npo.luister.R

class IncomingPollQuestionViewHolder(itemView: View, payload: Any?) :
    MessageHolders.IncomingTextMessageViewHolder<PollQuestionMessage>(itemView, payload) {

    /**
     * The inflater is made once per holder and reused for every option that is inflated.
     */
    private val layoutInflater = LayoutInflater.from(itemView.context)

    private val switcher = itemView.findViewById<ViewAnimator>(R.id.switcher)
    private val chipsLayout = itemView.findViewById<FlexboxLayout>(R.id.chips)
    private val optionGroup = itemView.findViewById<RadioGroup>(R.id.list)

    private val voteButton = itemView.findViewById<Button>(R.id.vote)

    /**
     * Only the avatar is returned as a first-in-group view.
     */
    override fun getFirstInGroupViews(): List<View> {
        return listOf(userAvatar)
    }

    override fun onBind(message: PollQuestionMessage) {
        // The item is enabled only while the question status is OPEN. Options are enabled
        // separately, by whether a vote exists.
        itemView.isEnabled = message.body.question.status == PollQuestion.QuestionStatus.OPEN

        // Both containers are cleared because a reused holder would otherwise still show the
        // previous poll's options.
        chipsLayout.removeAllViews()
        optionGroup.removeAllViews()

        // When payload is not a UrlCallbackHolder, this is null and answer taps send nothing.
        val listener = payload as? UrlCallbackHolder

        // A vote that already exists locks the poll: options are disabled and, in list mode, the
        // vote button is hidden.
        val checked = message.vote != null

        when (message.body.question.view) {
            PollQuestion.ViewType.CHIPS -> {
                switcher.displayedChild = 0

                message.body.question
                    .answers
                    .forEach { answer ->
                        val button = layoutInflater.inflate(
                            R.layout.item_message_suggestion_button,
                            chipsLayout,
                            false
                        ) as Button
                        button.text = answer.text
                        button.isEnabled = !checked
                        // The chip whose answer id matches the vote is marked as selected, so the
                        // chosen answer stays visible after voting.
                        button.isSelected = message.vote?.answer == answer.id
                        // Each chip gets its own listener for its answer. A tap sends that answer
                        // at once, with no confirming step.
                        button.setOnClickListener(AnswerClickListener(answer, this, checked, message, listener))
                        chipsLayout.addView(button)
                    }
            }
            PollQuestion.ViewType.LIST -> {
                switcher.displayedChild = 1

                message.body.question
                    .answers
                    .forEach { answer ->
                        val radioButton = layoutInflater.inflate(
                            R.layout.item_message_poll_radiobutton,
                            optionGroup,
                            false
                        ) as RadioButton
                        radioButton.text = answer.text
                        radioButton.isChecked = message.vote?.answer == answer.id
                        radioButton.isEnabled = !checked
                        // Each radio button gets a fresh id, because the RadioGroup tracks its
                        // checked child by id.
                        radioButton.id = View.generateViewId()
                        optionGroup.addView(radioButton)
                    }

                voteButton.isEnabled = !checked
                // The vote button is hidden after voting and shown, enabled, while no vote exists.
                voteButton.visibility = if (checked) View.GONE else View.VISIBLE

                voteButton.setOnClickListener {
                    val checkedId = optionGroup.checkedRadioButtonId
                    // -1 means no radio button is checked, so a tap on the button sends nothing.
                    if (checkedId == -1) {
                        return@setOnClickListener
                    }

                    val button = optionGroup.findViewById<RadioButton>(checkedId)
                    // The child index matches the answer's index because the group was cleared and
                    // filled in the answers' order. For example, the third radio button gives
                    // index 2, which selects answers[2].
                    val buttonPosition = optionGroup.indexOfChild(button)

                    val answer = message.body.question.answers[buttonPosition]

                    listener?.callback?.invoke(message.body.question.identifier, answer.id)
                }
            }
        }
    }

    /**
     * When clicked, this reports one chip's answer, sending the question identifier and that
     * answer's id to the callback, if there is one.
     */
    private class AnswerClickListener(
        private val answer: Answer,
        private val holder: IncomingPollQuestionViewHolder,
        private val checked: Boolean,
        private val message: PollQuestionMessage,
        private val callbackHolder: UrlCallbackHolder?
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            callbackHolder?.callback?.invoke(message.body.question.identifier, answer.id)
        }
    }
}

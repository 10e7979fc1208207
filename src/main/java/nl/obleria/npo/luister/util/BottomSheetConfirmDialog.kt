/*
 * Shows a bottom-sheet confirmation with a title, a description and a confirm button, plus an
 * optional decline button. The layout is inflated and wired in onCreate, which the dialog runs on
 * first show, after the caller's beforeShowAction has fired. Only the confirm button runs the
 * callback; decline and close just dismiss.
 */
package nl.obleria.npo.luister.util

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog

import nl.obleria.npo.luister.R

class BottomSheetConfirmDialog(
    context: Context,
    private val confirmTitleText: String,
    private val confirmText: String,
    private val confirmButtonText: String,
    private val confirmAction: () -> Unit,
    private val declineButtonText: String? = null,
    private val beforeShowAction: () -> Unit = {}

) :
    BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottom_sheet_confirmation)
        // Each view is looked up nullably, so a layout lacking one of these ids skips that step
        // instead of failing.
        val titleText = findViewById<TextView>(R.id.toolbar_title)
        val descriptionText = findViewById<TextView>(R.id.description)
        val confirmButton = findViewById<Button>(R.id.confirm_button)
        val declineButton = findViewById<Button>(R.id.decline_button)
        val closeButton = findViewById<Button>(R.id.toolbar_close_button)
        titleText?.text = confirmTitleText
        descriptionText?.text = confirmText
        confirmButton?.text = confirmButtonText
        // Null or empty text hides the decline button entirely.
        if(declineButtonText?.isNotEmpty() == true) {
            declineButton?.text = declineButtonText
            declineButton?.visibility = View.VISIBLE
        } else {
            declineButton?.visibility = View.GONE
        }
        confirmButton?.setOnClickListener {
            confirmAction()
            dismiss()
        }
        declineButton?.setOnClickListener {
            dismiss()
        }
        closeButton?.setOnClickListener {
            dismiss()
        }
    }

    // Runs on every show, not only the first, and always before the sheet becomes visible.
    override fun show() {
        beforeShowAction()
        super.show()
    }
}

/*
 * Shows a list from an ItemAdapter in a bottom-sheet dialog under a toolbar with a title and a
 * close button. newInstance stores the theme and title in the arguments. onCreate reads them and
 * applies the theme, onViewCreated binds the title, adapter and button, and onStart sizes the
 * sheet to its content. setAdapter can be called before or after showing, because the adapter is
 * kept in a field and bound whenever the view is ready.
 */
package nl.obleria.npo.luister.util.bottomsheet_spinner

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.StyleRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.BottomSheetMenuBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.util.viewBindingDelegate
import recycler.ItemAdapter

class SpinnerBottomMenuDialogFragment : BottomSheetDialogFragment() {

    companion object {

        /**
         * Theme and title go into arguments rather than fields, so they come back when the system
         * recreates the fragment; a null title later falls back to a default string.
         */
        fun newInstance(@StyleRes dialogTheme: Int, dialogTitle: String?): SpinnerBottomMenuDialogFragment {
            return SpinnerBottomMenuDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_DIALOG_THEME, dialogTheme)
                    putString(KEY_DIALOG_TITLE, dialogTitle)
                }
            }
        }

        private const val KEY_DIALOG_THEME = "dialog_theme"
        private const val KEY_DIALOG_TITLE = "dialog_title"
    }

    private val bindingDelegate = viewBindingDelegate(BottomSheetMenuBinding::bind)
    private val binding by bindingDelegate

    @StyleRes
    private var dialogTheme = R.style.BottomSheetSpinner_DialogTheme
    private var dialogTitle: String? = null
    /**
     * Kept here so a caller can supply it before the view exists; bindAdapter reads it.
     */
    private var adapter: ItemAdapter? = null

    private fun setupButtons() {
        binding.bottomSheetToolbar.toolbarCloseButton.iconTint = context?.getColorStateList(R.color.white)
        binding.bottomSheetToolbar.toolbarCloseButton.setOnClickListener { onCloseClick() }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun readArguments() {
        arguments?.let {
            dialogTheme = it.getInt(KEY_DIALOG_THEME)
            dialogTitle = it.getString(KEY_DIALOG_TITLE)
        }
    }

    private fun setupViews() {
        setupTitle()
        bindAdapter()
        setupButtons()
    }

    private fun expandBottomSheet() {
        // Manually expand the bottom sheet in the dialog.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
            sheet.layoutParams.height = WRAP_CONTENT
            view?.let { root ->
                root.post {
                    // Runs in post so that it comes after layout, when measuredHeight is set; a
                    // peekHeight equal to the content height opens the sheet fully. The casts
                    // require the root's parent to carry CoordinatorLayout params with a
                    // BottomSheetBehavior.
                    val parent = root.parent as View
                    val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                    (params.behavior as BottomSheetBehavior<*>).peekHeight = root.measuredHeight
                    (sheet.parent as View).setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog and its sheet view exist.
        expandBottomSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        // setStyle must run before the dialog is built, so the arguments have to be read first.
        setStyle(STYLE_NORMAL, dialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_spinner_bottom_menu, container, false)
    }

    fun setAdapter(adapter: ItemAdapter?) {
        this.adapter = adapter

        // When not yet showing, onViewCreated binds the stored adapter later.
        if (isAdded && dialog?.isShowing == true) {
            bindAdapter()
        }
    }

    fun showIfNotAdded(manager: FragmentManager, tag: String?) {
        // The isAdded check keeps repeated calls from adding this fragment twice; commitNow adds it
        // before returning, so a second call right after the first sees it.
        if (!isAdded) {
            manager.beginTransaction().apply {
                add(this@SpinnerBottomMenuDialogFragment, tag)
                commitNow()
            }
        }
    }

    private fun bindAdapter() {
        binding.menuRecyclerview.apply {
            // The label picks the fragment's field, because a plain adapter inside apply would
            // name the RecyclerView's own.
            adapter = this@SpinnerBottomMenuDialogFragment.adapter
        }
    }

    private fun setupTitle() {
        binding.bottomSheetToolbar.toolbarTitle.text = dialogTitle ?: context?.getString(R.string.select_option)
    }
}

/*
 * Base for bottom-sheet dialogs, where each subclass supplies a layout id and this class builds
 * the dialog with the sheet theme, a top-rounded background and an optional hide lock. onCreate
 * sets up the recreation-state helper. onCreateDialog builds the dialog and registers a callback
 * that puts the rounded drawable on the sheet whenever its state changes. onViewCreated adds a
 * show listener that opens the sheet fully expanded and skips the collapsed state.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.CornerFamily
import extensions.getColorFromAttribute
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.analytics.ViewControllerRecreationState

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

  private val hideable: Boolean = true

  lateinit var viewControllerRecreationState: ViewControllerRecreationState

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // By this point onCreateDialog has run, so dialog is set; setOnShowListener keeps one listener
    // and replaces any set before.
    dialog?.setOnShowListener { di -> expandOnShow(di) }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    BottomSheetDialog(requireContext(), theme).apply {
      dismissWithAnimation = true
      val shapeAppearanceModel = ShapeAppearanceModel.builder()
        .setTopLeftCorner(CornerFamily.ROUNDED, resources.getDimension(R.dimen.bottom_sheet_corner_radius))
        .setTopRightCorner(CornerFamily.ROUNDED, resources.getDimension(R.dimen.bottom_sheet_corner_radius))
        .build()

      val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
        setTint(requireContext().getColorFromAttribute(R.attr.mainBackgroundColor))
      }

      // The drawable is applied only on the first state change, not at creation, so until then the
      // sheet keeps its themed background.
      behavior.addBottomSheetCallback(BottomSheetStateCallback(shapeDrawable))

      // Subclasses override isHideable to return false and lock the sheet; the default true leaves
      // the behaviour's own setting untouched.
      if (!isHideable()) {
        behavior.isHideable = false
      }
    }

  private fun expandOnShow(di: DialogInterface) {
    val d: BottomSheetDialog = di as BottomSheetDialog
    d.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    d.behavior.skipCollapsed = true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewControllerRecreationState = ViewControllerRecreationState(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(getLayoutResId(), container, false)

  /**
   * Used as the theme for the dialog built in onCreateDialog.
   */
  override fun getTheme(): Int = R.style.BottomSheetDialogTheme

  protected abstract fun getLayoutResId(): Int

  open fun isHideable() = hideable

  // Re-applies the rounded background to the sheet on every state change
  class BottomSheetStateCallback(private val shapeDrawable: MaterialShapeDrawable) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
      ViewCompat.setBackground(bottomSheet, shapeDrawable)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
      // Do nothing
    }
  }
}

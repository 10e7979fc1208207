/*
 * Builds the navigation action from the programs list to the program detail screen, packing an
 * optional program and an optional id into a fresh Bundle each time arguments is read.
 */
package nl.obleria.npo.luister.programs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Program

class ProgramsFragmentDirections private constructor() {
  companion object {
    fun actionToProgramDetail(program: Program?, id: String?): NavDirections =
        ActionProgramsFragmentToProgramDetailFragment(program, id)

    private data class ActionProgramsFragmentToProgramDetailFragment(
      private val program: Program?,
      private val id: String?
    ) : NavDirections {
      override val actionId: Int = R.id.action_programsFragment_to_programDetailFragment

      override val arguments: Bundle
        get() {
          val result = Bundle()
          // The check is on the Program class rather than the value, so a null program still takes
          // the Parcelable or Serializable branch and is stored as null; if Program implements
          // neither, every read of arguments throws.
          if (Parcelable::class.java.isAssignableFrom(Program::class.java)) {
            result.putParcelable("program", this.program as Parcelable?)
          } else if (Serializable::class.java.isAssignableFrom(Program::class.java)) {
            result.putSerializable("program", this.program as Serializable?)
          } else {
            throw UnsupportedOperationException(Program::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          result.putString("id", this.id)
          return result
        }
    }
  }
}

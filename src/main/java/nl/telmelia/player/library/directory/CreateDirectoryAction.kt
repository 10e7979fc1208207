/*
 * Creates the directory, including any missing parents, and reports the outcome as a load result.
 */
package nl.telmelia.player.library.directory

import java.io.File
import nl.telmelia.player.library.result.SourceLoadResult

internal class CreateDirectoryAction(private val file: File) {

    suspend operator fun invoke(): SourceLoadResult {
        // Any existing path, whether file or directory, counts as already existing, so mkdirs is
        // not tried.
        if(file.exists()) {
            return SourceLoadResult.ALREADY_EXISTS
        }

        return try {
            val directoryCreated = file.mkdirs()
            if(directoryCreated) {
                SourceLoadResult.SUCCESS
            } else {
                SourceLoadResult.FAILED
            }
        } catch (exception: SecurityException) {
            SourceLoadResult.FAILED
        }
    }
}

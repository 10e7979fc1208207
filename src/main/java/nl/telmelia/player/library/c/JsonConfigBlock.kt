package nl.telmelia.player.library.c

import kotlinx.serialization.json.JsonBuilder
import app.offline.JsonSettings

/**
 * JSON configuration block for Json parsing
 */
internal object JsonConfigBlock : (JsonBuilder) -> Unit {
    /**
     * Called with the JsonBuilder of a Json instance while it is being configured.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.i(JsonSettings.OmitIntegerTypes)
    }
}

package com.bitmovin.player.core.messages

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.WarningCode
import com.bitmovin.player.core.R

/**
 * Maps deficiency codes to localized string resources. Errors and warnings use separate maps, so
 * an error and a warning with the same value never collide.
 */
internal object DeficiencyMessages {

    /**
     * All registered error messages, the key represents the error code and the value a string resource id.
     * These messages contains placeholders which can be replaced with the [getMessage] method.
     */
    private val errorMessages = mapOf(
        PlayerErrorCode.General.value to R.string.player_general_error,
        PlayerErrorCode.LicenseKeyNotFound.value to R.string.license_key_not_found,
        PlayerErrorCode.LicenseAuthenticationFailed.value to R.string.license_authentication_failed,
        SourceErrorCode.General.value to R.string.source_general_error,
        SourceErrorCode.DrmGeneral.value to R.string.drm_general,
        SourceErrorCode.DrmUnsupported.value to R.string.drm_unsupported,
        SourceErrorCode.DrmRequestFailed.value to R.string.drm_request_failed,
        SourceErrorCode.DrmKeyExpired.value to R.string.drm_key_expired,
        OfflineErrorCode.General.value to R.string.offline_general_error,
        OfflineErrorCode.DownloadFailed.value to R.string.offline_download_failed,
        OfflineErrorCode.InsufficientStorage.value to R.string.offline_insufficient_storage,
        OfflineErrorCode.FileAccessDenied.value to R.string.file_access_denied,
        OfflineErrorCode.FolderLocked.value to R.string.folder_locked,
        OfflineErrorCode.DeadLock.value to R.string.dead_lock,
        OfflineErrorCode.NoOptionsAvailable.value to R.string.no_options_available,
        OfflineErrorCode.DrmGeneral.value to R.string.drm_general,
        OfflineErrorCode.DrmUnsupported.value to R.string.drm_unsupported
    )

    /**
     * All registered warning messages, the key represents the warning code and the value a string resource id.
     * These messages contains placeholders which can be replaced with the [getMessage] method.
     */
    private val warningMessages = mapOf(
        PlayerWarningCode.General.value to R.string.player_general_warning,
        SourceWarningCode.UnsupportedCodecOrFormat.value to R.string.unsupported_codec_or_format,
        SourceWarningCode.ThumbnailLoadingFailed.value to R.string.thumbnail_loading_failed,
        SourceWarningCode.ThumbnailParsingFailed.value to R.string.thumbnail_parsing_failed,
        SourceWarningCode.SubtitleLoadingFailed.value to R.string.subtitle_parsing_failed,
        SourceWarningCode.SubtitleParsingFailed.value to R.string.subtitle_parsing_failed,
        SourceWarningCode.MetadataParsingFailed.value to R.string.metadata_parsing_failed,
        SourceWarningCode.DrmSecurityLevelEnforcementFailed.value to R.string.drm_security_level_enforcement_failed,
        OfflineWarningCode.General.value to R.string.offline_general_warning
    )

    /**
     * Returns the message for the given deficiency (error or warning) code.
     * If the deficiency code does not represent an existing message, an empty string will be returned.
     *
     * @param deficiencyCode A code representing a message.
     * @param replacements Replacements for the placeholders (e.g. `{{0}}`) in a message.
     * @return A fully formatted message or an empty string.
     */
    fun getMessage(context: Context, deficiencyCode: DeficiencyCode, vararg replacements: String): String {
        // A code that is neither an ErrorCode nor a WarningCode, or whose value is not registered,
        // resolves to null.
        val resourceId = when (deficiencyCode) {
            is ErrorCode -> errorMessages[deficiencyCode.value]
            is WarningCode -> warningMessages[deficiencyCode.value]
            else -> null
        }

        // A missing resource gives an empty string rather than null, and the replacements are then
        // never used.
        return resourceId?.let { formatMessage(context, it, replacements.toList()) }.orEmpty()
    }

    private fun formatMessage(context: Context, resourceId: Int, replacements: List<String>): String {
        // Placeholders are numbered from 0 in vararg order, and every occurrence is replaced. For
        // example, "Failed {{0}} at {{1}}" with "load" and "start" gives "Failed load at start".
        // Placeholders without a replacement stay as literal text, and extra replacements are
        // ignored. The steps run in order, so a "{{1}}" inside the first replacement is replaced
        // in the next step.
        return replacements.foldIndexed(context.getString(resourceId)) { index, message, replacement ->
            val placeholder = "{{$index}}"
            message.replace(placeholder, replacement)
        }
    }
}

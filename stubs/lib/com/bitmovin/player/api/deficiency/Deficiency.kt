// Stand-in for the Bitmovin Player SDK error types (com.bitmovin.player.api.deficiency.*).
package com.bitmovin.player.api.deficiency

interface ErrorCode {
    val value: Int
}

interface ErrorEvent {
    val code: ErrorCode
    val message: String
    val data: Any?
}

/**
 * Only General exists here; the SDK's enum lists many more codes.
 */
enum class PlayerErrorCode(override val value: Int) : ErrorCode { General(1000) }

enum class SourceErrorCode(override val value: Int) : ErrorCode { General(2000) }

enum class OfflineErrorCode(override val value: Int) : ErrorCode { General(3000), InsufficientStorage(3001) }

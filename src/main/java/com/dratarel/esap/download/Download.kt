package com.dratarel.esap.download

import io.reactivex.Observable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Pairs an item with an Observable of its states; downloadId is left out of equals, hashCode and toString.
 */
class Download<Item>(val item: Item, val state: Observable<State>) {

    var downloadId: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Download<*>) return false

        return item == other.item && state == other.state
    }

    override fun hashCode(): Int {
        // Item is an unbounded type parameter, so item can be null and hashes as 0.
        var result = item?.hashCode() ?: 0
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Download(item=$item, state=$state)"
    }

    @Serializable(with = State.Companion::class)
    sealed class State {

        /**
         * Download has not started.
         */
        object StateNone : State()

        /**
         * Download has started but no active transfer yet.
         */
        object StatePending : State()

        /**
         * Download is active and running.
         *
         * @property bytesDownloaded the bytes transferred so far
         * @property totalBytes the total number of bytes, if known
         */
        class StateRunning(val bytesDownloaded: Int?, val totalBytes: Int?) : State()

        /* Download is active but paused. */
        class StatePaused(val bytesDownloaded: Int?, val totalBytes: Int?) : State()

        /**
         * Download has been completed.
         *
         * @property path path of the completed download
         */
        class StateSuccessful(val path: String) : State()

        /**
         * Download has failed
         *
         * @property reason Reason or error message
         */
        class StateFailed(val reason: String) : State()

        /**
         * Stores a state as a map of strings; the number of downloaded bytes is not kept.
         */
        @Serializer(forClass = State::class)
        companion object : KSerializer<State> {
            private val serializer by lazy { MapSerializer(String.serializer(), String.serializer()) }

            /**
             * Declared as a string, although the value written is a map of strings.
             */
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Download.State", PrimitiveKind.STRING)

            override fun deserialize(decoder: Decoder): State {
                val map = decoder.decodeSerializableValue(serializer)

                // A missing or unknown name decodes to StateNone instead of failing.
                return when (map["name"]) {
                    "None" -> StateNone
                    "Pending" -> StatePending
                    "Running" -> StateRunning(null, map["totalBytes"]?.toInt())
                    "Paused" -> StatePaused(null, map["totalBytes"]?.toInt())
                    "Successful" -> StateSuccessful(path = map["path"] as String)
                    "Failed" -> StateFailed(reason = map["reason"] as String)
                    else -> StateNone
                }
            }

            override fun serialize(encoder: Encoder, value: State) {
                val map = mutableMapOf<String, String>()

                // For example, StateRunning(512, 2048) is written as name=Running, totalBytes=2048
                // and read back as StateRunning(null, 2048).
                when (value) {
                    is StateNone -> map["name"] = "None"
                    is StatePending -> map["name"] = "Pending"
                    is StateRunning -> {
                        map["name"] = "Running"
                        // When totalBytes is null, the key is omitted, so it decodes as null
                        // again.
                        value.totalBytes?.let { map["totalBytes"] = it.toString() }
                    }
                    is StatePaused -> {
                        map["name"] = "Paused"
                        value.totalBytes?.let { map["totalBytes"] = it.toString() }
                    }
                    is StateSuccessful -> {
                        map["name"] = "Successful"
                        map["path"] = value.path
                    }
                    is StateFailed -> {
                        map["name"] = "Failed"
                        map["reason"] = value.reason
                    }
                }

                encoder.encodeSerializableValue(serializer, map)
            }
        }
    }
}

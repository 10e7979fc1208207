/*
 * Persists three identifiers and one timestamp in a Preferences DataStore, and exposes each as a
 * Flow. Each identifier is stored as a JSON string produced by its Moshi adapter. The submit time
 * is stored as a raw long. Reads filter out repeated raw values before decoding, and writes
 * replace the stored value under a single key.
 */
package nl.telmelia.tag.sdk.internal.data.id

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import nl.telmelia.tag.sdk.internal.domain.id.IdRepository
import nl.telmelia.tag.sdk.internal.domain.id.model.DamId
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId

internal class IdRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    moshi: Moshi,
) : IdRepository {

    /**
     * Adapters are built once per instance, and both reads and writes use the same adapter, so
     * stored strings always decode with the type that wrote them.
     */
    private val sessionIdAdapter = moshi.adapter(SessionId::class.java)
    private val partyIdAdapter = moshi.adapter(PartyId::class.java)
    private val damIdAdapter = moshi.adapter(DamId::class.java)

    override fun damIdFlow(): Flow<DamId?> {
        // DataStore emits a whole snapshot when any key changes, so comparing the raw string first
        // keeps a session id write from re-emitting or re-decoding the DAM id. A missing key stays
        // null without decoding.
        return dataStore.data
            .map { it[DAM_ID_KEY] }
            .distinctUntilChanged()
            .map { it?.let { damIdAdapter.fromJson(it) } }
    }

    override fun damIdSubmitTimeFlow(): Flow<Long?> {
        // This emits null until saveDamIdSubmitTime runs.
        return dataStore.data
            .map { it[DAM_ID_SUBMIT_TIME_KEY] }
            .distinctUntilChanged()
    }

    override fun partyIdFlow(): Flow<PartyId?> {
        return dataStore.data
            .map { it[PARTY_ID_KEY] }
            .distinctUntilChanged()
            .map { it?.let { partyIdAdapter.fromJson(it) } }
    }

    override fun sessionIdFlow(): Flow<SessionId?> {
        return dataStore.data
            .map { it[SESSION_ID_KEY] }
            .distinctUntilChanged()
            .map { it?.let { sessionIdAdapter.fromJson(it) } }
    }

    override suspend fun saveDamId(id: DamId) {
        // This edit is separate from saveDamIdSubmitTime, so collectors can briefly see a new DAM
        // id alongside the old time.
        dataStore.edit {
            it[DAM_ID_KEY] = damIdAdapter.toJson(id)
        }
    }

    override suspend fun saveDamIdSubmitTime(timestamp: Long) {
        dataStore.edit {
            it[DAM_ID_SUBMIT_TIME_KEY] = timestamp
        }
    }

    override suspend fun savePartyId(id: PartyId) {
        dataStore.edit {
            it[PARTY_ID_KEY] = partyIdAdapter.toJson(id)
        }
    }

    override suspend fun saveSessionId(id: SessionId) {
        dataStore.edit {
            it[SESSION_ID_KEY] = sessionIdAdapter.toJson(id)
        }
    }

    companion object {
        /**
         * These names are the on-disk keys, so renaming one makes its saved value read as null.
         */
        private val PARTY_ID_KEY = stringPreferencesKey("nl.telmelia.tag.sdk.internal.data.partyId")
        private val SESSION_ID_KEY = stringPreferencesKey("nl.telmelia.tag.sdk.internal.data.sessionId")
        private val DAM_ID_KEY = stringPreferencesKey("nl.telmelia.tag.sdk.internal.data.damId")
        private val DAM_ID_SUBMIT_TIME_KEY = longPreferencesKey("nl.telmelia.tag.sdk.internal.data.damIdSubmitTime")
    }
}

/*
 * Holds the fixed endpoint URLs, client identifiers and names of each backend environment as a
 * sealed class with two singleton cases, so a when over Environment2 can be exhaustive. Each case
 * passes its values through the constructor and gives its station API URL by overriding
 * getStationApiUrl. AppEnvironments.selectEnvironment returns one of these objects.
 */
package nl.obleria.npo.p.config

sealed class Environment2(val metadataApiUrl: String,
                          val clientId: String,
                          val radioApiUrl: String,
                          val studioSocketUrl: String,
                          val profileApiUrl: String,
                          val environmentName: String,
                          val clientKey: String,
                          val environmentIndex: Int,
                          val funxApiUrl: String) {
    /**
     * Production shares clientId, radioApiUrl, studioSocketUrl and profileApiUrl with staging and
     * has environmentIndex 2.
     */
    object ProductionEnvironment: Environment2(
            metadataApiUrl = "https://radio-metadata-api.example",
            clientId = "YOUR_CLIENT_ID",
            radioApiUrl = "https://radio-api.example",
            studioSocketUrl = "https://studio-messages.example/socketcluster/",
            profileApiUrl = "https://studio-messages.example/api/profile/",
            environmentName = "npoluister",
            clientKey = "YOUR_PRODUCTION_APP_ID",
            environmentIndex = 2,
            funxApiUrl = "https://pwt-api.example/",
    ) {
        override fun getStationApiUrl(): String = "https://www.radio-station.example/api/"
    }

    /**
     * Staging differs from production only in its metadata, funx and station URLs, name, client
     * key and index 1.
     */
    object StagingEnvironment: Environment2(
            metadataApiUrl = "https://radio-metadata-api-test.example",
            clientId = "YOUR_CLIENT_ID",
            radioApiUrl = "https://radio-api.example",
            studioSocketUrl = "https://studio-messages.example/socketcluster/",
            profileApiUrl = "https://studio-messages.example/api/profile/",
            environmentName = "test",
            clientKey = "YOUR_STAGING_APP_ID",
            environmentIndex = 1,
            funxApiUrl = "https://pwt-api-test.example/",
    ) {
        override fun getStationApiUrl(): String = "https://test.radio-station.example/api/"
    }

    /**
     * Abstract, so every subclass must supply its own station URL.
     */
    abstract fun getStationApiUrl(): String
}

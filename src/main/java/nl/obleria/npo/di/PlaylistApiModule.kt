package nl.obleria.npo.di

import javax.inject.Singleton
import nl.obleria.npo.data.api.PlaylistApi
import retrofit2.Retrofit

class PlaylistApiModule {

    /**
     * Retrofit generates the PlaylistApi implementation from the interface's annotations.
     */
    @Singleton
    fun providePlaylistApi(retrofit: Retrofit): PlaylistApi =
        retrofit.create(PlaylistApi::class.java)

}

package nl.obleria.npo.di

import javax.inject.Singleton
import nl.obleria.npo.api.WorkPlaylistApi
import retrofit2.Retrofit

class PlaylistApiModule {

    /**
     * Retrofit generates the WorkPlaylistApi implementation from the interface's annotations.
     */
    @Singleton
    fun providePlaylistApi(retrofit: Retrofit): WorkPlaylistApi =
        retrofit.create(WorkPlaylistApi::class.java)

}

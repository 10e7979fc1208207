/*
 * Builds the data repositories, each wrapping a Retrofit instance, an injected API interface or
 * local storage. Most take the Retrofit instance together with the channel service. The
 * played-tracks repository and SpotifyRepository also take the auth object. The playlist
 * repository works from WorkPlaylistApi and a date-time provider instead of Retrofit. The station,
 * timer and Top2000 objects use only the context, Moshi or preferences.
 */
package nl.obleria.npo.di

import android.content.Context
import com.squareup.moshi.Moshi
import javax.inject.Singleton
import nl.obleria.npo.api.WorkPlaylistApi
import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.auth.SpotifyRepository
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.util.LocalDateTimeProvider
import nl.obleria.npo.repository.ArticleRepository
import nl.obleria.npo.repository.EpgRepository
import nl.obleria.npo.repository.HighlightRepository
import nl.obleria.npo.repository.StationRepository
import nl.obleria.npo.repository.NowPlayingRepository
import nl.obleria.npo.repository.PlayedTracksRepository
import nl.obleria.npo.repository.PlaylistRepository
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.repository.ProfileRepository
import nl.obleria.npo.repository.ShowRepository
import nl.obleria.npo.repository.SubjectRepository
import nl.obleria.npo.repository.TagsRepository
import nl.obleria.npo.repository.Top2000Repository
import nl.obleria.npo.timer.TimerManager
import retrofit2.Retrofit

class ServiceModule {
    @Singleton
    fun provideArchiveRepository(
        retrofit: Retrofit,
        channelService: ChannelRepository
    ): ArticleRepository {
        return ArticleRepository(retrofit, channelService)
    }

    @Singleton
    fun provideEpisodeRepository(
        retrofit: Retrofit,
        channelService: ChannelRepository
    ): EpgRepository {
        return EpgRepository(retrofit, channelService)
    }

    @Singleton
    fun provideGenreRepository(
        retrofit: Retrofit,
        channelService: ChannelRepository
    ): HighlightRepository {
        return HighlightRepository(retrofit, channelService)
    }

    @Singleton
    fun providePodcastRepositoryService(
        retrofit: Retrofit,
        channelService: ChannelRepository
    ): NowPlayingRepository {
        return NowPlayingRepository(retrofit, channelService)
    }

    @Singleton
    fun provideSpotifyPlaylistRepository(
        retrofit: Retrofit,
        channelService: ChannelRepository,
        spotifyService: SpotifyAuth
    ): PlayedTracksRepository {
        // Besides Retrofit and the channel service, this repository needs the auth object, so the
        // auth provider must resolve before it.
        return PlayedTracksRepository(retrofit, channelService, spotifyService)
    }

    @Singleton
    fun providePlaylistRepository(
        playlistApi: WorkPlaylistApi,
        channelService: ChannelRepository,
        dateTimeProvider: LocalDateTimeProvider
    ): PlaylistRepository {
        // Built on WorkPlaylistApi rather than on Retrofit directly. The LocalDateTimeProvider
        // passed in serves as its time source.
        return PlaylistRepository(playlistApi, channelService, dateTimeProvider)
    }

    @Singleton
    fun providePodcastRepository(
        retrofit: Retrofit
    ): PodcastRepository {
        // Takes only Retrofit, with no channel service, as does ProfileRepository below.
        return PodcastRepository(retrofit)
    }

    @Singleton
    fun provideSearchRepository(
        retrofit: Retrofit
    ): ProfileRepository {
        return ProfileRepository(retrofit)
    }

    @Singleton
    fun provideTopicRepository(
        retrofit: Retrofit,
        channelService: ChannelRepository
    ): ShowRepository {
        return ShowRepository(retrofit, channelService)
    }

    @Singleton
    fun provideSpotifyRepository(
        spotifyService: SpotifyAuth,
        retrofit: Retrofit
    ): SpotifyRepository {
        return SpotifyRepository(spotifyService, retrofit)
    }

    @Singleton
    fun provideLocalStorageRepository(
        context: Context
    ): StationRepository {
        // Built from the Context alone, with no Retrofit or channel dependency.
        return StationRepository(context)
    }

    @Singleton
    fun provideRadioRepository(
        retrofit: Retrofit,
        channelService: ChannelRepository
    ): SubjectRepository {
        return SubjectRepository(retrofit, channelService)
    }

    @Singleton
    fun provideScheduleRepository(
        retrofit: Retrofit,
        channelService: ChannelRepository
    ): TagsRepository {
        return TagsRepository(retrofit, channelService)
    }

    @Singleton
    fun provideSleepTimer(appContext: Context, moshi: Moshi): TimerManager {
        // Receives the application context and the shared Moshi instance.
        return TimerManager(appContext, moshi)
    }

    @Singleton
    fun provideSettingsRepository(
        moshi: Moshi,
        preferenceService: PreferenceService
    ): Top2000Repository {
        // Combines Moshi with preferences and takes no Retrofit.
        return Top2000Repository(moshi, preferenceService)
    }

}

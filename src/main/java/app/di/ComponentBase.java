/*
 * Fragment-scoped Hilt component type that gathers the fragment view-model factory entry point and
 * one injector interface for each listed screen, sheet or host. A single component built from it
 * can then inject every one of those fragments.
 */
package app.di;

import accountinjection.AccountDataFragmentInjector;
import accountinjection.AccountMenuFragmentInjector;

import app.podcast.ui.PodcastCategoriesInjector;
import app.player.PlayerQueueInjector;
import app.search.SearchFragmentInjector;
import app.settings.SettingsFragmentInjector;
import app.settings.SettingsOptionsFragmentInjector;
import app.playbackspeed.SpeedSelectorHost;

import concertdetailinjection.ClassicalConcertDetailFragmentInjector;
import concertsinjection.ClassicalConcertsFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import injection.DownloadListGeneratedInjector;
import injection.DownloadsEditGeneratedInjector;

import nl.obleria.npo.luister.classical.performance.ClassicalPerformanceBottomSheetInjector;
import nl.obleria.npo.luister.guide.GuideFragmentInjector;
import nl.obleria.npo.luister.home.HomeFragmentInjector;
import nl.obleria.npo.luister.library.LibraryFragmentInjector;
import nl.obleria.npo.luister.loginregister.LoginRegisterModalFragmentInjector;
import nl.obleria.npo.luister.playedtracks.PlayedTracksFragmentInjector;
import nl.obleria.npo.luister.player.info.PlayerProgramInfoFragmentInjector;
import nl.obleria.npo.luister.podcast.PodcastScreensInjector;
import nl.obleria.npo.luister.programs.detail.ProgramDetailFragmentInjector;
import nl.obleria.npo.luister.sleeptimer.SleepTimerBottomSheetInjector;

import player.PlayerControlSheetCallback;

import playlistdetailinjection.ClassicalPlaylistDetailFragment_GeneratedInjector;
import playlistsinjection.ClassicalPlaylistsFragment_GeneratedInjector;

import sleeptimerinjection.SleepTimerFragmentInjector;

/**
 * Declares no members of its own: each method declared by a listed interface becomes an abstract
 * method that the built component must provide. A fragment that needs injection has its injector
 * interface added here. If an interface is removed, that fragment has no inject method on this
 * component, and every other fragment is unaffected. Two interfaces that declare a method with the
 * same signature share a single implementation, so injector method names must stay distinct per
 * fragment type.
 */
public abstract class ComponentBase implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
        AccountDataFragmentInjector, AccountMenuFragmentInjector, ClassicalConcertDetailFragmentInjector,
        ClassicalConcertsFilterFragmentInjector, ClassicalConcertsFragmentInjector, ClassicalPerformanceBottomSheetInjector,
        ClassicalPlaylistDetailFragment_GeneratedInjector, ClassicalPlaylistsFragment_GeneratedInjector,
        DownloadListGeneratedInjector, DownloadsEditGeneratedInjector, FavoriteListFragmentInjector, GuideFragmentInjector,
        HomeFragmentInjector, LibraryFragmentInjector, LoginRegisterModalFragmentInjector, MoreOptionsFragmentInjector,
        PlayedTracksFragmentInjector, PlayerProgramInfoFragmentInjector, PodcastScreensInjector, ProgramDetailFragmentInjector,
        SleepTimerBottomSheetInjector, SleepTimerFragmentInjector, PlayerControlSheetCallback, SpeedSelectorHost,
        PodcastCategoriesInjector, PlayerQueueInjector, SearchFragmentInjector, SettingsFragmentInjector, SettingsOptionsFragmentInjector {
}

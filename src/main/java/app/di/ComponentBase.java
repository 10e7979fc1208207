package app.di;

import app.podcast.ui.PodcastCategoriesInjector;
import app.player.PlayerQueueInjector;
import app.search.SearchFragmentInjector;
import app.settings.SettingsFragmentInjector;
import app.settings.SettingsOptionsFragmentInjector;
import app.playbackspeed.SpeedSelectorHost;

import player.PlayerControlSheetCallback;

/**
 * Abstract with no members. An implementation must provide every listed contract, including the
 * settings, search, queue, podcast category, speed selector and player sheet ones.
 */
public abstract class ComponentBase implements pb.c_2, tb.a_2.b_2, vb.a_2, vg.b_2, vg.g_2, lh.f_2, lh.i_2, mh.h_2, nh.d_2,
        oh.d_2, ph.h_2, gi.b_2, gi.i_2, hi.h_2, ki.c_2, li.b_2, pi.d_2, qi.c_2, ui.l_2, PlayerControlSheetCallback, wi.e_2,
        xi.f_2, SpeedSelectorHost, PodcastCategoriesInjector, aj.j_2, bj.k_2, cj.g_2, dj.e_2, ej.c_2, fj.d_2, gj.g_2,
        PlayerQueueInjector, SearchFragmentInjector, SettingsFragmentInjector, SettingsOptionsFragmentInjector, lj.f_2, lj.j_2 {
}

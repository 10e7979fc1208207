/*
 * Static helper that stores an AnalyticsService in a PlayerProgramInfoFragment's analyticsService
 * field; the private constructor keeps it from being instantiated.
 */
package playerinfo;

import nl.obleria.npo.luister.data.service.AnalyticsService;
import nl.obleria.npo.luister.player.info.PlayerProgramInfoFragment;

/**
 * Writes the injected fields of {@link PlayerProgramInfoFragment}.
 */
public final class PlayerProgramInfoFragment_MembersInjector {
  private PlayerProgramInfoFragment_MembersInjector() {
  }

  public static void setAnalyticsService(PlayerProgramInfoFragment instance, AnalyticsService analyticsService) {
    // A plain field write that overwrites any earlier value and does no null check.
    instance.analyticsService = analyticsService;
  }
}

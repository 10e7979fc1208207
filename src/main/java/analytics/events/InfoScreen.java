package analytics.events;

import java.util.UUID;

/**
 * Source of the ids of events, sessions, parties, players and offers.
 */
final class InfoScreen {
	private InfoScreen() {
	}

	static String newId() {
		return UUID.randomUUID().toString();
	}
}

package analytics.events;

/**
 * One offered item of a recommendation panel: its content id, its index among the numberDisplayed
 * items shown, and the recommender that chose it.
 */
public class Destination {
	public final String id;
	private final int index;
	private final int numberDisplayed;
	private final String recommender;

	public Destination( String id, int index, int numberDisplayed, String recommender ) {
		this.id = id;
		this.index = index;
		this.numberDisplayed = numberDisplayed;
		this.recommender = recommender;
	}

	public String contentId() {
		return id;
	}

	public int index() {
		return index;
	}

	public int numberDisplayed() {
		return numberDisplayed;
	}

	public String recommender() {
		return recommender;
	}
}

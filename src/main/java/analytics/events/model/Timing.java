package analytics.events.model;

/**
 * Kind of screen content an event is sent for.
 */
public enum Timing {
	INDEX( "index" ),
	ARTICLE( "article" );

	private final String value;

	Timing( String value ) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}

package analytics.events.model;

/**
 * Kind of brand an event is sent for; written as "brandType".
 */
public enum Panel {
	PORTAL( "portal" );

	private final String value;

	Panel( String value ) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}

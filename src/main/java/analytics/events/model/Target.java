package analytics.events.model;

/**
 * Kind of platform an event is sent from; written as "platformType".
 */
public enum Target {
	APP( "app" );

	private final String value;

	Target( String value ) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}

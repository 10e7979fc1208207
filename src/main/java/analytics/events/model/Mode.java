package analytics.events.model;

/**
 * Kind of stream an event is sent for.
 */
public enum Mode {
	GENERAL( "general" ),
	RADIOSTREAM( "radiostream" );

	private final String value;

	Mode( String value ) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}

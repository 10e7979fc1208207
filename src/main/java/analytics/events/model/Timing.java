package analytics.events.model;

public interface Timing {
	String getValue();
}

package analytics.events.model;

public interface Mode {
	String getValue();
}

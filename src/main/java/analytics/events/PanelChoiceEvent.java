/*
 * ChoiceEvent variant that adds a free-form detail string.
 */
package analytics.events;

public class PanelChoiceEvent extends ChoiceEvent {
	public String detail;
}

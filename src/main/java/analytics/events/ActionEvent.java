/*
 * Event subtype carrying an ActionType, which ActionSender fills in before dispatch.
 */
package analytics.events;

public class ActionEvent extends Event {
	protected ActionEvent() {
		super();
	}

	public ActionType actionType;
}

/*
 * Kinds of action an ActionEvent can carry; lifecycle events send Action.
 */
package analytics.events;

public enum ActionType {
	Navigation,
	Action,
	Exit,
	Download,
}

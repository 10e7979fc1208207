/*
 * Fields describing an offered or chosen list of destinations, filled by
 * ChoiceEventSender.populate.
 */
package analytics.events;

import java.util.List;

public class ChoiceEvent extends Event {
	public String choiceType;
	public String panel;
	public String offerId;
	public String variant;
	public List<Destination> destinations;
	public String algorithm;
}

/*
 * Choice sender whose events have choice type "algorithm" and also record the algorithm name set
 * on it.
 */
package analytics.events;

import java.util.List;

public class AlgorithmChoiceSender extends ChoiceEventSender {

	protected String algorithm;

	AlgorithmChoiceSender( EventFactory factory ) {
		super( factory, "algorithm" );
	}

	@Override
	protected void populate( ChoiceEvent choiceEvent, List<Destination> destinations ) {
		// Base fields are set first; the algorithm stays null if setAlgorithm was never called.
		super.populate( choiceEvent, destinations );
		choiceEvent.algorithm = algorithm;
	}

	public void setAlgorithm( String algorithm ) {
		this.algorithm = algorithm;
	}
}

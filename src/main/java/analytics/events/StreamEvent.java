/*
 * Event for media stream activity, whose params map keeps stream values apart from properties.
 */
package analytics.events;

import java.util.HashMap;
import java.util.Map;

public class StreamEvent extends Event {
	protected StreamEvent() {
		super();
	}

	public final Map<String,Object> params = new HashMap<String, Object>();
}

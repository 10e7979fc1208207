/*
 * Copies every entry of b into a, overwriting values for keys a already has.
 */
package analytics.events;

import java.util.Map;

public class MapUtils {

	public static <X,Y> void copyAll(Map<X, Y> a, Map<X, Y> b)
	{
		for( Map.Entry<X,Y> e : b.entrySet() ) {
			a.put(e.getKey(), e.getValue() );
		}
	}
}

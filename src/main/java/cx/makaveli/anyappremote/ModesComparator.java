/*
 * Orders modes by name with case-sensitive String.compareTo, so uppercase sorts first.
 */
package cx.makaveli.anyappremote;

import java.util.Comparator;

public class ModesComparator implements Comparator<RCMode> {
	
	public int compare(RCMode mode1, RCMode mode2) {
		return mode1.getName().compareTo(mode2.getName());
	}
}

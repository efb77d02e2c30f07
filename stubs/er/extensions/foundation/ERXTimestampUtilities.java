// Stand-in for Project Wonder's ERXTimestampUtilities.
package er.extensions.foundation;

import com.webobjects.foundation.NSTimestamp;

public class ERXTimestampUtilities {

	/** Seconds since 1970. */
	public static Integer unixTimestamp(NSTimestamp ts) {
		return (int) (ts.getTime() / 1000);
	}
}

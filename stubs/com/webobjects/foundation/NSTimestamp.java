// Stand-in for WebObjects' NSTimestamp: a timestamp, now when built without arguments.
package com.webobjects.foundation;

import java.sql.Timestamp;

public class NSTimestamp extends Timestamp {

	public NSTimestamp() {
		super(System.currentTimeMillis());
	}
}

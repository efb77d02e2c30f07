// Stand-in for Project Wonder's ERXWOContext: direct action URLs.
package er.extensions.appserver;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSDictionary;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

public class ERXWOContext {

	/** /wa/<action>?<query>; values that are null are left out, and the query already holds wosid. */
	public static String directActionUrl(WOContext context, String directActionName, NSDictionary<String, ? extends Object> query, boolean secure, boolean includeSessionID) {
		// secure and includeSessionID are ignored, unlike Wonder.
		StringJoiner q = new StringJoiner("&", "?", "").setEmptyValue("");
		query.forEach((k, v) -> {
			if (v != null) q.add(k + "=" + URLEncoder.encode(v.toString(), StandardCharsets.UTF_8));
		});
		return "/wa/" + directActionName + q;
	}
}

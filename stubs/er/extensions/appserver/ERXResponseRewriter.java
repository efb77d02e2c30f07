// Stand-in for Project Wonder's ERXResponseRewriter.
package er.extensions.appserver;

import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WOResponse;

public class ERXResponseRewriter {

	public enum TagMissingBehavior { Inline }

	/** Puts content before the tag, or at the end when the response has no such tag. */
	public static void insertInResponseBeforeTag(WOResponse response, WOContext context, String content, String tag, TagMissingBehavior behavior) {
		String s = response.contentString();
		int at = s.lastIndexOf(tag);
		response.setContent(at >= 0 ? s.substring(0, at) + content + s.substring(at) : s + content);
	}
}

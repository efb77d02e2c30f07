// Stand-in for Project Wonder's ERXStatelessComponent: reads its bindings when asked, and is reset after use.
package er.extensions.components;

import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WOResponse;

public class ERXStatelessComponent extends ERXComponent {

	public ERXStatelessComponent(WOContext context) {
		super(context);
	}

	@Override
	public boolean synchronizesVariablesWithBindings() {
		return false;
	}

	@Override
	public void appendToResponse(WOResponse response, WOContext context) {
		super.appendToResponse(response, context);
		reset();
	}

	public void reset() {}
}

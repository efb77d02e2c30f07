// Stand-in for Project Wonder's ERXComponent.
package er.extensions.components;

import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;

/**
 * Adds nothing to WOComponent, unlike Wonder's ERXComponent with helpers such as
 * booleanValueForBinding.
 */
public class ERXComponent extends WOComponent {

	public ERXComponent(WOContext context) {
		super(context);
	}
}

// Stand-in for Project Wonder's ERXEOControlUtilities.
package er.extensions.eof;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;

public class ERXEOControlUtilities {

	public static Integer objectCountWithQualifier(EOEditingContext ec, String entityName, EOQualifier qual) {
		ERXFetchSpecification<Object> fetchSpec = new ERXFetchSpecification<Object>(entityName);
		fetchSpec.setQualifier(qual);
		// Fetches every matching record to count them; Wonder asks the database for a count
		// instead.
		return fetchSpec.fetchObjects(ec).size();
	}
}

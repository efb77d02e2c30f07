// Stand-in for Project Wonder's record base class: an entity object of the in-memory store, with
// key-value coding by reflection and its values read from the content file.
package er.extensions.eof;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSKeyValueCoding;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import org.json.JSONObject;

public abstract class ERXGenericRecord implements NSKeyValueCoding {

	private EOEditingContext editingContext;
	private Integer primaryKey;

	public EOEditingContext editingContext() {
		return editingContext;
	}

	public void setEditingContext(EOEditingContext ec) {
		editingContext = ec;
	}

	public String entityName() {
		// Taken from the class name; Wonder reads it from the model.
		return getClass().getSimpleName();
	}

	public String primaryKey() {
		return primaryKey != null ? primaryKey.toString() : null;
	}

	protected Integer primaryKeyValue() {
		return primaryKey;
	}

	public void setPrimaryKey(Integer key) {
		primaryKey = key;
	}

	protected static <T> NSArray<T> fetch(EOEditingContext ec, String entity, EOQualifier qual, NSArray<? extends EOSortOrdering> sorts) {
		ERXFetchSpecification<T> fetchSpec = new ERXFetchSpecification<T>(entity);
		fetchSpec.setQualifier(qual);
		fetchSpec.setSortOrderings(sorts);
		return fetchSpec.fetchObjects(ec);
	}

	protected static <T> T fetchRequired(EOEditingContext ec, String entity, EOQualifier qual) {
		NSArray<T> found = fetch(ec, entity, qual, null);
		if (found.size() != 1) {
			throw new IllegalStateException(found.size() + " " + entity + " found where one was required");
		}
		return found.get(0);
	}

	/** Builds a record of the class named by entity from one object of the content file. */
	public static ERXGenericRecord fromJSON(String entity, JSONObject json, EOEditingContext ec) {
		try {
			ERXGenericRecord record = (ERXGenericRecord) Class.forName(entity).getConstructor().newInstance();
			ec.insertObject(record);
			for (String key : json.keySet()) {
				record.takeValueFromJSON(json, key);
			}
			return record;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(entity, e);
		}
	}

	/** Sets the field named by the key from the content file, as the field's type asks. */
	protected void takeValueFromJSON(JSONObject json, String key) throws ReflectiveOperationException {
		Field f = NSKeyValueCoding.Utility.field(getClass(), key);
		Class<?> type = f.getType();
		if (type == BigDecimal.class) f.set(this, json.getBigDecimal(key));
		else if (type == Integer.class || type == int.class) f.set(this, json.getInt(key));
		else if (type == Boolean.class || type == boolean.class) f.set(this, json.getBoolean(key));
		else f.set(this, json.getString(key));
	}

	/** Called once the whole content file is in the store, to join records by their names. */
	public void awakeFromContent(EOEditingContext ec) {}
}

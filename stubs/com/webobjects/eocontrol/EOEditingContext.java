// Stand-in for WebObjects' EOEditingContext: a handle on the one in-memory object store of the program,
// loaded from the content file (content.json in main resources) when first used.
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import er.extensions.eof.ERXFetchSpecification;
import er.extensions.eof.ERXGenericRecord;
import er.extensions.eof.ERXS;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EOEditingContext {

	/**
	 * One static store backs every editing context, so all contexts share the same record objects
	 * and each other's saves; in WebObjects each context holds its own instances.
	 */
	private static final Map<String, List<ERXGenericRecord>> STORE = new HashMap<>();
	private static final Map<String, Integer> LAST_KEYS = new HashMap<>();

	static {
		try (InputStream in = EOEditingContext.class.getResourceAsStream("/content.json")) {
			JSONObject content = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			EOEditingContext ec = new EOEditingContext();
			for (String entity : content.keySet()) {
				JSONArray records = content.getJSONArray(entity);
				for (int i = 0; i < records.length(); i++) {
					ERXGenericRecord.fromJSON(entity, records.getJSONObject(i), ec);
				}
			}
			ec.saveChanges();
			for (List<ERXGenericRecord> records : new ArrayList<>(STORE.values())) {
				for (ERXGenericRecord record : records) {
					record.awakeFromContent(ec);
				}
			}
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private final List<ERXGenericRecord> inserted = new ArrayList<>();

	public void insertObject(ERXGenericRecord record) {
		record.setEditingContext(this);
		inserted.add(record);
	}

	/** Gives the new objects their primary keys and makes them visible to fetches. */
	public void saveChanges() {
		synchronized (STORE) {
			for (ERXGenericRecord record : inserted) {
				String entity = record.entityName();
				// Keys run 1, 2, 3 per entity in save order, rather than coming from a database as
				// in WebObjects.
				Integer key = LAST_KEYS.merge(entity, 1, Integer::sum);
				record.setPrimaryKey(key);
				STORE.computeIfAbsent(entity, e -> new ArrayList<>()).add(record);
			}
			inserted.clear();
		}
	}

	@SuppressWarnings("unchecked")
	public <T> NSArray<T> objectsWithFetchSpecification(ERXFetchSpecification<T> fetchSpec) {
		NSMutableArray<T> found = new NSMutableArray<T>();
		synchronized (STORE) {
			for (ERXGenericRecord record : STORE.getOrDefault(fetchSpec.entityName(), List.of())) {
				if (fetchSpec.qualifier() == null || fetchSpec.qualifier().evaluateWithObject(record)) {
					found.add((T) record);
				}
			}
		}
		NSArray<T> sorted = fetchSpec.sortOrderings() != null ? ERXS.sorted(found, fetchSpec.sortOrderings()) : found;
		int limit = fetchSpec.fetchLimit();
		return limit > 0 && sorted.size() > limit ? new NSArray<T>(sorted.subList(0, limit)) : sorted.immutableClone();
	}
}

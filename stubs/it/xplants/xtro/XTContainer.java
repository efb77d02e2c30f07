// Stand-in for the it.xplants content framework's XTContainer: a node of the site's content tree
// (section, block, article, image, product...), read from the content file.
package it.xplants.xtro;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import er.extensions.eof.ERXGenericRecord;
import er.extensions.eof.ERXKey;
import er.extensions.foundation.ERXArrayUtilities;

import org.json.JSONArray;
import org.json.JSONObject;

public class XTContainer extends ERXGenericRecord {

	public static final ERXKey<Integer> ID_XT_CONTAINER = new ERXKey<Integer>("idXTContainer");
	public static final ERXKey<XTContainer> CONTAINER = new ERXKey<XTContainer>("container");
	public static final ERXKey<String> FLAG_CONTAINER_CLASS = new ERXKey<String>("flagContainerClass");
	public static final ERXKey<String> FLAG_LAYOUT_POSITION = new ERXKey<String>("flagLayoutPosition");
	public static final ERXKey<String> THE_NAME = new ERXKey<String>("theName");
	public static final ERXKey<Boolean> FLAG_DELETED = new ERXKey<Boolean>("flagDeleted");
	public static final ERXKey<Integer> FLAG_DRAFT = new ERXKey<Integer>("flagDraft");
	public static final ERXKey<Boolean> FLAG_EMBED = new ERXKey<Boolean>("flagEmbed");
	public static final ERXKey<String> THE_DIRECT_ACTION_NAME = new ERXKey<String>("theDirectActionName");
	public static final ERXKey<String> THE_CLASSES = new ERXKey<String>("theClasses");
	public static final ERXKey<XTProduct> PRODUCT = new ERXKey<XTProduct>("product");
	public static final String RELATED_CONTAINERS_KEY = "relatedContainers";

	private XTContainer container;
	private String flagContainerClass;
	private String flagLayoutPosition = "Center";
	private String theName;
	private boolean flagDeleted;
	private int flagDraft;
	private boolean flagEmbed;
	private String theDirectActionName;
	private String theDirectAction;
	private String theClasses;
	private int thePosition;
	private XTProduct product;
	private final NSMutableArray<XTContainer> relatedContainers = new NSMutableArray<XTContainer>();
	private String related;
	private String title;
	private String subtitle;
	private String content;
	private String externalURL;
	private String file;

	public Integer idXTContainer() {
		return primaryKeyValue();
	}

	public XTContainer container() {
		return container;
	}

	public String theName() {
		return theName;
	}

	public boolean flagEmbed() {
		return flagEmbed;
	}

	public String theDirectActionName() {
		return theDirectActionName;
	}

	public String theDirectAction() {
		return theDirectAction;
	}

	public String theClasses() {
		return theClasses;
	}

	public XTProduct product() {
		return product;
	}

	public NSArray<XTContainer> relatedContainers() {
		return relatedContainers;
	}

	public LocalizedContent mainLanguageTitle() {
		return new LocalizedContent(title);
	}

	public LocalizedContent mainLanguageSubtitle() {
		return new LocalizedContent(subtitle);
	}

	public LocalizedContent mainLanguageContent() {
		return new LocalizedContent(content);
	}

	/** The content file holds one language: every language gets its link. */
	public String theExternalURL(String languageCode) {
		return externalURL;
	}

	/** The content file holds one language: every language gets its file. */
	public LocalizedMultimediaContent multimedia(String languageCode, String fallbackLanguageCode) {
		return file != null ? new LocalizedMultimediaContent(file) : null;
	}

	/** The containers from the root down to this one. */
	public NSArray<XTContainer> thePath() {
		NSMutableArray<XTContainer> path = new NSMutableArray<XTContainer>();
		for (XTContainer c = this; c != null; c = c.container) {
			path.add(0, c);
		}
		return path.immutableClone();
	}

	public static XTContainer fetchXTContainer(EOEditingContext ec, EOQualifier qual) {
		return ERXArrayUtilities.firstObject(fetch(ec, "XTContainer", qual, null));
	}

	public static XTContainer fetchXTContainerWithName(EOEditingContext ec, String name) {
		return fetchXTContainer(ec, THE_NAME.is(name));
	}

	/** Children nest under "children" in position order; "product" is the product's own record. */
	@Override
	protected void takeValueFromJSON(JSONObject json, String key) throws ReflectiveOperationException {
		if (key.equals("children")) {
			JSONArray children = json.getJSONArray(key);
			for (int i = 0; i < children.length(); i++) {
				XTContainer child = (XTContainer) fromJSON(getClass().getName(), children.getJSONObject(i), editingContext());
				child.container = this;
				child.thePosition = i;
			}
		} else if (key.equals("product")) {
			product = (XTProduct) fromJSON(XTProduct.class.getName(), json.getJSONObject(key), editingContext());
		} else {
			super.takeValueFromJSON(json, key);
		}
	}

	/** "related" names the containers, comma separated, that this one is related to. */
	@Override
	public void awakeFromContent(EOEditingContext ec) {
		if (related != null) {
			for (String name : related.split(",")) {
				relatedContainers.add(fetchXTContainerWithName(ec, name));
			}
		}
	}
}

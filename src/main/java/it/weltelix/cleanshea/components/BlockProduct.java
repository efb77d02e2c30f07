/*
 * Drives a product form shown either for adding to the cart or, when the "update" binding is true,
 * for changing a quantity already in it. The update flag picks the CSS classes, the starting
 * quantity and the direct action the form posts to. The product's center-positioned article and
 * image are cached after the first lookup.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSMutableDictionary;

import er.extensions.appserver.ERXWOContext;

import it.xplants.xtro.XTContainer;
import it.weltelix.cleanshea.utils.Containers;

import org.apache.commons.lang3.StringUtils;

public class BlockProduct extends SubComponent {

	public BlockProduct(WOContext context) {
		super(context);
	}
	
	public boolean update() {
		return booleanValueForBinding("update");
	}

	public String blockClass() {
		return "block-product" + (update() ? "" : " reveal");
	}

	public String wrapperClass() {
		return "block-product-wrapper " + (update() ? "update" : "add");
	}

	public String mainClass() {
		return "block-product-main " + (update() ? "update" : "add");
	}
	
	public XTContainer product() {
		return named().get("cleanshea700ml");	
	}
	
	private XTContainer productArticle;
	
	public XTContainer productArticle() {
		if (productArticle == null) {
			productArticle = Containers.first(product(), Containers.CLS_IS_ARTICLE, Containers.POS_IS_CENTER);
		}
		return productArticle;
	}
	
	private XTContainer productImage;
	
	public XTContainer productImage() {
		if (productImage == null) {
			productImage = Containers.first(product(), Containers.CLS_IS_MULTIMEDIA, Containers.POS_IS_CENTER);
		}
		return productImage;
	}
	
	public int quantityVal() {
		// The update form starts from the count already in the cart; the add form starts at 1.
		return update() ? currentCartCount() : 1;
	}
	
	public String addAction() {
		return action("DirectCart/add");
	}
	
	public String updateAction() {
		return action("DirectCart/update");
	}
	
	// Direct action URL relative to the "/wa/" path
	private String action(String da) {
		NSMutableDictionary<String, Object> query = new NSMutableDictionary<String, Object>();
		// id is the primary key of the container's own container and idProduct that of the named
		// product; wosid is added only when a session exists, so building the URL creates none.
		query.setObjectForKey(container().container().primaryKey(), "id");
		query.setObjectForKey(product().primaryKey(), "idProduct");
		query.setObjectForKey(languageCode(), "lang");
		if (hasSession()) {
			query.setObjectForKey(session().sessionID(), "wosid");
		}
		String url = ERXWOContext.directActionUrl(context(), da, query, context().secureMode(), true);
		// Keeps only the part after "/wa/", for example "DirectCart/add?id=..."; if "/wa/" is
		// absent StringUtils returns an empty string.
		return StringUtils.substringAfter(url, "/wa/");
	}
	
}

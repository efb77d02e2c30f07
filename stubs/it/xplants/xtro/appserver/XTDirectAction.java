// Stand-in for the it.xplants content framework's XTDirectAction: the page's container, language and
// user for an action, and the sign-in: a request carrying the username and password of an enabled
// user logs that user in.
package it.xplants.xtro.appserver;

import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WODirectAction;
import com.webobjects.appserver.WORequest;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;

import er.extensions.appserver.ERXResponse;
import er.extensions.eof.ERXQ;

import it.xplants.xtro.XTContainer;
import it.xplants.xtro.XTContainerAccessDeniedException;
import it.xplants.xtro.XTContainerNotFoundException;
import it.xplants.xtro.XTUser;
import it.xplants.xtro.appserver.interfaces.XTBasicInterface;
import it.xplants.xtro.appserver.interfaces.XTDirectActionAnnotation;
import it.xplants.xtro.appserver.tools.AppSupport;

import java.util.Arrays;

public class XTDirectAction extends WODirectAction {

	private XTContainer container;
	private EOEditingContext editingContext;

	public XTDirectAction(WORequest request) {
		super(request);
	}

	/** An action annotated with validClasses answers 404 without its published container, 403 for another class. */
	@Override
	public WOActionResults performActionNamed(String name) throws Exception {
		XTDirectActionAnnotation annotation = getClass().getMethod(name + "Action").getAnnotation(XTDirectActionAnnotation.class);
		try {
			if (annotation != null) checkContainer(annotation.validClasses());
		} catch (XTContainerNotFoundException e) {
			return new ERXResponse("Not found", 404);
		} catch (XTContainerAccessDeniedException e) {
			return new ERXResponse("Forbidden", 403);
		}
		return super.performActionNamed(name);
	}

	private void checkContainer(String[] validClasses) throws XTContainerNotFoundException, XTContainerAccessDeniedException {
		if (container() == null) throw new XTContainerNotFoundException();
		if (!Arrays.asList(validClasses).contains(container().valueForKey("flagContainerClass"))) throw new XTContainerAccessDeniedException();
	}

	@XTDirectActionAnnotation(validClasses = "SECTION")
	public WOActionResults viewSectionAction() {
		return page(pageWithName("Main"));
	}

	/** The published container of the id (primary key) or name form value. */
	public XTContainer container() {
		String id = request().stringFormValueForKey("id");
		String name = request().stringFormValueForKey("name");
		if (container == null && (id != null || name != null)) {
			EOQualifier which = id != null ? XTContainer.ID_XT_CONTAINER.is(id.matches("\\d{1,9}") ? Integer.valueOf(id) : null) : XTContainer.THE_NAME.is(name);
			container = XTContainer.fetchXTContainer(editingContext(), ERXQ.and(which, XTContainer.FLAG_DELETED.isFalse(), XTContainer.FLAG_DRAFT.is(0)));
		}
		return container;
	}

	public void setContainer(XTContainer container) {
		this.container = container;
	}

	public String languageCode() {
		String lang = request().stringFormValueForKey("lang");
		return lang != null ? lang : AppSupport.MAIN_LANGUAGE_CODE;
	}

	public WOActionResults getPage(Class<? extends WOComponent> pageClass) {
		return page(pageWithName(pageClass));
	}

	private WOComponent page(WOComponent page) {
		if (page instanceof XTBasicInterface) {
			XTBasicInterface basic = (XTBasicInterface) page;
			basic.setContainer(container());
			basic.setUser(user());
			basic.setLanguageCode(languageCode());
			basic.setEditingContext(editingContext());
		}
		return page;
	}

	@SuppressWarnings("unchecked")
	public <T extends WOComponent> T pageWithName(Class<T> pageClass) {
		return (T) pageWithName(pageClass.getSimpleName());
	}

	public XTUser user() {
		XTSession session = (XTSession) existingSession();
		if (session != null && session.loggedUser() != null) return session.loggedUser();
		String username = request().stringFormValueForKey("username");
		String password = request().stringFormValueForKey("password");
		XTUser user = username != null && password != null ? XTUser.fetchXTUser(editingContext(), username) : null;
		if (user != null && user.flagEnabled() && user.hasPassword(password)) {
			setLoggedUser(user);
			return user;
		}
		return null;
	}

	public void setLoggedUser(XTUser user) {
		((XTSession) session()).setLoggedUser(user);
	}

	public void useSession() {
		session();
	}

	public EOEditingContext editingContext() {
		if (editingContext == null) editingContext = new EOEditingContext();
		return editingContext;
	}
}

/*
 * Checks the container queries on the stored site: Containers' children and first, ContainerTree
 * with one qualifier per level of depth, and ContainerNamed by name. All lookups share one editing
 * context, so assertSame can compare objects fetched twice.
 */
package it.weltelix.cleanshea.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.webobjects.eocontrol.EOEditingContext;

import er.extensions.eof.ERXQ;

import it.xplants.xtro.XTContainer;

import java.util.List;

import org.junit.jupiter.api.Test;

class ContainersTest {

	private final EOEditingContext ec = new EOEditingContext();

	private XTContainer named(String name) {
		return XTContainer.fetchXTContainerWithName(ec, name);
	}

	@Test
	void childrenAndFirstKeepPublishedCentreContainersInPositionOrder() {
		// Blocks come back in position order, so this list fixes the order of the home page's
		// blocks.
		assertEquals(List.of("BlockHero", "BlockIntro", "BlockHeader", "BlockBubbles", "BlockGallery", "BlockTabs", "BlockVideo", "BlockImage", "BlockProduct", "BlockForm"),
				Containers.children(named("home"), Containers.CLS_IS_BLOCK, Containers.POS_IS_CENTER).valueForKey("theDirectActionName"));
		assertEquals(List.of("home", "chi-siamo", "acquista", "privacy"),
				Containers.children(named("site"), Containers.CLS_IS_SECTION, Containers.POS_IS_CENTER).valueForKey("theName"));
		assertSame(named("home"), Containers.first(named("site"), Containers.CLS_IS_SECTION));
		// A null parent gives an empty list, and first gives null when no child matches.
		assertTrue(Containers.children((XTContainer) null).isEmpty());
		assertNull(Containers.first(named("cassa"), Containers.CLS_IS_BLOCK));
	}

	@Test
	void treeFollowsItsChainOfQualifiers() {
		// The first qualifier picks the site's sections, the second their subsections, and the
		// third the multimedia under those.
		ContainerTree tree = new ContainerTree(named("site"),
				ERXQ.and(Containers.CLS_IS_SECTION, Containers.POS_IS_CENTER),
				ERXQ.and(Containers.CLS_IS_SECTION, Containers.POS_IS_CENTER),
				ERXQ.and(Containers.CLS_IS_MULTIMEDIA, Containers.POS_IS_CENTER));
		assertEquals(List.of("home", "chi-siamo", "acquista", "privacy"), tree.children(named("site")).valueForKey("theName"));
		assertEquals(List.of("metodo", "ingredienti"), tree.children(named("chi-siamo"), Containers.CLS_IS_SECTION).valueForKey("theName"));
		assertEquals("Icona metodo", tree.first(named("metodo"), Containers.CLS_IS_MULTIMEDIA).mainLanguageTitle().theContent());
		// the chain ends before the blocks of home, and a node off the tree has no children
		assertTrue(tree.children(named("home")).isEmpty());
		assertTrue(tree.children(named("footer")).isEmpty());
	}

	@Test
	void namedFindsPublishedContainersByName() {
		ContainerNamed named = new ContainerNamed(ec, "accedi", "footer", "bozza", "nessuno");
		assertSame(named("accedi"), named.get("accedi"));
		// valueForKey reaches the same container as get. A draft and an unknown name both give
		// null.
		assertSame(named("footer"), named.valueForKey("footer"));
		assertNull(named.get("bozza"));
		assertNull(named.get("nessuno"));
	}
}

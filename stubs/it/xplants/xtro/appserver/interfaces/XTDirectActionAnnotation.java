// Stand-in for the it.xplants content framework's XTDirectActionAnnotation: the container classes that
// a direct action takes.
package it.xplants.xtro.appserver.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface XTDirectActionAnnotation {

	String[] validClasses();
}

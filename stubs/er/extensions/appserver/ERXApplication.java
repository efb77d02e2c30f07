// Stand-in for Project Wonder's ERXApplication: starts the program.
package er.extensions.appserver;

import com.webobjects.appserver.WOApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ERXApplication extends WOApplication {

	public void installPatches() {}

	/** Starts the application and serves HTTP on WOPort. */
	public static void main(String[] argv, Class<? extends ERXApplication> applicationClass) {
		try {
			// argv is ignored here, unlike Wonder, which reads settings from it.
			start(applicationClass).run(Integer.parseInt(System.getProperty("WOPort")));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Loads Properties into the system properties (a -D on the command line wins), creates the
	 * application and calls installPatches().
	 */
	public static ERXApplication start(Class<? extends ERXApplication> applicationClass) {
		try (InputStream in = applicationClass.getResourceAsStream("/Properties")) {
			Properties properties = new Properties();
			properties.load(in);
			properties.forEach((k, v) -> System.getProperties().putIfAbsent(k, v));
			ERXApplication application = applicationClass.getConstructor().newInstance();
			application.installPatches();
			return application;
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}

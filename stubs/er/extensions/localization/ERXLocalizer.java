// Stand-in for Project Wonder's ERXLocalizer: a type only, since no template reads it.
package er.extensions.localization;

/**
 * Empty here, unlike Project Wonder's ERXLocalizer, which looks up localized strings.
 */
public class ERXLocalizer {}

package i18n;

import java.util.ResourceBundle;

/**
 * Gives the texts and patterns of the message bundle i18n/messages.properties.
 */
final public class Messages
{
	final private static ResourceBundle bundle = ResourceBundle.getBundle ("i18n.messages");

	private Messages ()
	{}

	/**
	 * Returns the text stored under a key.
	 * 
	 * @param key
	 *        the key in the message bundle
	 * @return the text of the key
	 */
	final public static String getString (String key)
	{
		return bundle.getString (key);
	}
}

/*
 * Caches icons by name in one shared instance, loading each PNG resource on its first request. A
 * missing resource is cached as null, so later calls skip the lookup.
 */
package telnerex.sys.image;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Icons by name, from the resources /telnerex/images/NAME.png; null for an unknown name. */
public class ImageManager
{
	private static final ImageManager m_instance = new ImageManager();

	private final Map<String, Icon> m_icons = new HashMap<String, Icon>();

	public static ImageManager getInstance()
	{
		return m_instance;
	}

	public synchronized Icon getIcon(String name)
	{
		// containsKey, not get, tells a cached null apart from a name not yet looked up.
		if (!m_icons.containsKey(name))
		{
			URL url = ImageManager.class.getResource("/telnerex/images/" + name + ".png");
			m_icons.put(name, url == null ? null : new ImageIcon(url));
		}
		return m_icons.get(name);
	}
}

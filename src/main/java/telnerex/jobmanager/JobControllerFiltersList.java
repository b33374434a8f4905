package telnerex.jobmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import telnerex.cte.component.dock.IContext;
import telnerex.sys.Settings;

/**
 * The named job filters of a CommCell, from the settings: jobController.filters lists the filter
 * keys; jobController.filter.KEY.name is its name, and .agentTypes, .clients, .clientGroups (comma
 * separated ids) and .jobCategories (a bit mask, hex with 0x) its options.
 */
public class JobControllerFiltersList
{
	private static final Map<IContext, JobControllerFiltersList> m_instances = new HashMap<IContext, JobControllerFiltersList>();

	private final Map<String, FilterOptions> m_filters = new LinkedHashMap<String, FilterOptions>();
	private final Properties m_settings = Settings.getProperties();

	/** One list per context, read again when the settings were reloaded. */
	public static synchronized JobControllerFiltersList instance(IContext context)
	{
		JobControllerFiltersList list = m_instances.get(context);
		if (list == null || list.m_settings != Settings.getProperties())
			m_instances.put(context, list = new JobControllerFiltersList());
		return list;
	}

	private JobControllerFiltersList()
	{
		for (String key : Settings.get("jobController.filters", "").split(","))
		{
			if (key.trim().isEmpty())
				continue;
			String prefix = "jobController.filter." + key.trim() + ".";
			FilterOptions options = new FilterOptions(Long.decode(Settings.get(prefix + "jobCategories", "0")));
			addIds(options.agentTypeList, Settings.get(prefix + "agentTypes", ""));
			addIds(options.clientIdList, Settings.get(prefix + "clients", ""));
			addIds(options.clientGroupIdList, Settings.get(prefix + "clientGroups", ""));
			m_filters.put(Settings.get(prefix + "name", key.trim()), options);
		}
	}

	private static void addIds(List<Integer> list, String ids)
	{
		for (String id : ids.split(","))
			if (!id.trim().isEmpty())
				list.add(Integer.valueOf(id.trim()));
	}

	public List<String> getFilterNames()
	{
		return new ArrayList<String>(m_filters.keySet());
	}

	/** The options of the named filter, null (all jobs) for a name it doesn't know. */
	public FilterOptions getFilter(String filterName)
	{
		return filterName == null ? null : m_filters.get(filterName);
	}
}

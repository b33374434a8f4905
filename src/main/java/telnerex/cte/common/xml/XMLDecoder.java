package telnerex.cte.common.xml;

import java.io.StringReader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

/**
 * Turns an XML message into its message object: the root element names the class, looked up in the
 * message packages, and the document is bound to it (unknown elements and attributes are skipped).
 */
public class XMLDecoder
{
	private static final String[] PACKAGES = { "telnerex.msgs.JobManager", "telnerex.msgs.TMMsg",
		"telnerex.msgs.CvEntities" };

	private static final XmlMapper s_mapper = XmlMapper.builder()
		.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).build();

	private static final XMLInputFactory s_inputFactory = XMLInputFactory.newFactory();

	/** @throws Exception when the XML is malformed or its root names no message class */
	public static Object decode(String xml) throws Exception
	{
		XMLStreamReader reader = s_inputFactory.createXMLStreamReader(new StringReader(xml));
		String root;
		try
		{
			root = reader.nextTag() == XMLStreamReader.START_ELEMENT ? reader.getLocalName() : null;
		}
		finally
		{
			reader.close();
		}
		for (String pkg : PACKAGES)
		{
			Class<?> cls;
			try
			{
				cls = Class.forName(pkg + "." + root);
			}
			catch (ClassNotFoundException e)
			{
				continue;
			}
			return s_mapper.readValue(xml, cls);
		}
		throw new IllegalArgumentException("No message class for the XML root element " + root);
	}
}

package telnerex.msgs.CvEntities;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * The CommServe's answer to GetClientsReq: the entities of the clients tree, one element each.
 */
public class GetClientsResp
{
	@JacksonXmlElementWrapper(useWrapping = false)
	@JacksonXmlProperty(localName = "entity")
	public List<GenericEntity> entities = new ArrayList<GenericEntity>();
}

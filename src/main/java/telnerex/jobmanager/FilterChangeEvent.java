/*
 * An event whose new filter is the string form of its source, or null without one.
 */
package telnerex.jobmanager;

import java.util.EventObject;

public class FilterChangeEvent extends EventObject {

	public FilterChangeEvent(Object source) {
		super(source);
	}

	public String getNewFilter(){
		Object source = getSource();
		if(source == null){
			return null;
		} else {
			return source.toString();
		}
	}

}

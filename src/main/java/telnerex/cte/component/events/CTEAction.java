package telnerex.cte.component.events;

import javax.swing.AbstractAction;

/**
 * A named action of the components; subclasses give actionPerformed.
 */
public abstract class CTEAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	public CTEAction(String name)
	{
		super(name);
	}
}

package telnerex.commcell;

import telnerex.cte.component.dock.IContext;

/**
 * An object that belongs to one CommCell.
 */
public interface CommCellAware
{
	IContext getContext();
}

package telnerex.net;

import telnerex.commcell.CommCellAware;

/**
 * An observer that belongs to one CommCell.
 */
public interface CommObserver extends CommCellAware
{
}

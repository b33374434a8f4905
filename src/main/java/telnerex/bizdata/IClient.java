package telnerex.bizdata;

/**
 * A client computer of the CommCell.
 */
public interface IClient
{
}

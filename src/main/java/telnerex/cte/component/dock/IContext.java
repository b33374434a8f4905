package telnerex.cte.component.dock;

/**
 * The context of one CommCell: what belongs to one CommServe connection is kept per context.
 */
public interface IContext
{
}

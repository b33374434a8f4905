package telnerex.ida.oracle;

/**
 * Names of the Oracle agent's tree.
 */
public class OApplicationNode
{
	/** The instance name of jobs run on an on-demand instance. */
	public static final String ON_DEMAND_INSTANCE = "<On Demand Instance>";
}

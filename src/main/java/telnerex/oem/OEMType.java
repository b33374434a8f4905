package telnerex.oem;

/**
 * The OEM the console runs as; sent with support links.
 */
public class OEMType
{
	public static final int DEFAULT = 1;

	public static int getEffectiveOEMType()
	{
		return DEFAULT;
	}
}

package unnamed;

/**
 * View identifiers of type 0x0a, entries 0x7f0a0000..0x7f0a0005.
 */
public final class ViewIds
{

    public static final int view7f0a0004 = 2131361796;
    public static final int view7f0a0001 = 2131361793;
    public static final int view7f0a0002 = 2131361794;
    public static final int view7f0a0005 = 2131361797;
    public static final int view7f0a0003 = 2131361795;
    public static final int view7f0a0000 = 2131361792;
    
}

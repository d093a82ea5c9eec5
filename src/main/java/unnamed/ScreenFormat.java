/*
 * Names screen formats and maps label strings back to them, with Unknown as the fallback for any
 * unmatched or null label. Each constant carries a label used as the lookup key and a display
 * name. Both default to the constant's name, and Standard35MM is the only one whose two differ.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum ScreenFormat
{
    Unknown,
    Standard35MM("35MM", "Standard"),
    IMAX,
    Real3D("Real 3D"),
    Digital3D("Digital 3D"),
    IMAX3D("IMAX 3D");

    /**
     * Keys are labels, not names: "Real 3D" finds Real3D, but "Real3D" finds Unknown.
     */
    private static Map byLabel = new HashMap();
    static {
        for (ScreenFormat p : ScreenFormat.values()) {
            byLabel.put(p.label, p);
        }
    }
    
    
    /**
     * Map format to an instance. Return <code>Unknown</code>, if
     * no format maps to the <code>format</code>.
     * 
     * @param format format
     * @return instance
     */
    public static ScreenFormat fromLabel(String format)
    {
        ScreenFormat p = (ScreenFormat) byLabel.get(format);
        return p == null ? Unknown : p;
    }

    private String label;
    private String displayName;

    ScreenFormat()
    {
        this.label = this.name();
        this.displayName = this.name();
    }

    ScreenFormat(String label)
    {
        this.label = label;
        this.displayName = label;
    }

    ScreenFormat(String label, String display)
    {
        this.label = label;
        this.displayName = display;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getLabel()
    {
        return label;
    }

}

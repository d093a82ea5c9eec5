package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * MovieFormat maps possible format strings available in endpoint object to
 * one or more enumerated movie formats. Format strings that do not match
 * any defined label default to an empty set.
 */
public enum MovieFormat implements Labeled2
{

    /**
     * Labels are display text only. Lookups go through formatsByLabel, whose keys are feed
     * strings.
     */
    IMAX("IMAX"),
    THREE_D("3D");
    private static final Map formatsByLabel;
    static {
        Map formatMap = CollectionUtils.newHashMap();
        formatMap.put("IMAX", EnumSet.of(IMAX));
        // "IMAX 3D" satisfies both an IMAX filter and a 3D filter.
        formatMap.put("IMAX 3D", EnumSet.of(IMAX, THREE_D));
        formatMap.put("Real 3D", EnumSet.of(THREE_D));
        formatMap.put("Digital 3D", EnumSet.of(THREE_D));
        formatsByLabel = Collections.unmodifiableMap(formatMap);
    }

    private String label;

    MovieFormat(String label)
    {
        this.label = label;
    }

    @Override
    public String getLabel()
    {
        return label;
    }
    
    public static Set formatsFor(String label)
    {
        Set labeledFormats = (Set) formatsByLabel.get(label);
        // Unknown or null labels give an empty set. Known labels return the map's own set, which
        // callers must not modify.
        return GeneralUtils.isEmpty(labeledFormats)?
                Collections.emptySet() :
                labeledFormats;
    }
}

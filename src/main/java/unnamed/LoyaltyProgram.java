/*
 * Maps each loyalty program constant to a display name and a fixed points value, and turns a
 * display name back into the constant's name.
 */
package unnamed;

public enum LoyaltyProgram
{

    AMC("AMC Stubs", 16),
    COBB("Cobb Moviegoer", 8),
    REGL("Regal Crown Club", 19),
    WEHR("Wehrenberg MVP", 19);

    /**
     * Package-private, unlike points, so code in this package can read it without the getter.
     */
    String displayName;
    private int points;

    LoyaltyProgram(String name, int pts)
    {
        displayName = name;
        points = pts;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }
    
    public int getPoints()
    {
        return this.points;
    }
    
    /**
     * Maps a display name to the program's constant name; other names are returned unchanged.
     */
    public static String normalizeProgramName(String name)
    {
        // Matching ignores case and checks the four constants in turn; a match returns that
        // constant's toString() name, and a null name throws before any check.
        if (name.equalsIgnoreCase(AMC.getDisplayName()))
            name = AMC.toString();
        else if (name.equalsIgnoreCase(COBB.getDisplayName()))
            name = COBB.toString();
        else if (name.equalsIgnoreCase(REGL.getDisplayName()))
            name = REGL.toString();
        else if (name.equalsIgnoreCase(WEHR.getDisplayName()))
            name = WEHR.toString();
        
        return name;
    }
}

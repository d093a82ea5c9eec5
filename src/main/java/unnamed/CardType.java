/*
 * Card networks with integer codes, plus NotSet (-1) for a type not yet detected and Blank (0) for
 * no type.
 */
package unnamed;

public enum CardType
{
    NotSet(-1), 
    Blank(0), 
    Amex(1), 
    Visa(2), 
    MasterCard(3), 
    Discover(4), 
    DinersClub(5);

    private final int code;
    
    private CardType(final int code) {
        this.code = code;
    }
    
    public int getCode() {
        return this.code;
    }
}

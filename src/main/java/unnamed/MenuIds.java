/*
 * Holds eleven menu-prefixed int literals that step by one, from 2130968576 in menu7f040000 up to
 * 2130968586 in menu7f04000a.
 */
package unnamed;

/**
 * The class is final, with only static fields and no methods.
 */
public final class MenuIds
{
    public static final int menu7f040000 = 2130968576;
    public static final int menu7f040001 = 2130968577;
    public static final int menu7f040002 = 2130968578;
    public static final int menu7f040003 = 2130968579;
    public static final int menu7f040004 = 2130968580;
    public static final int menu7f040005 = 2130968581;
    public static final int menu7f040006 = 2130968582;
    public static final int menu7f040007 = 2130968583;
    public static final int menu7f040008 = 2130968584;
    public static final int menu7f040009 = 2130968585;
    public static final int menu7f04000a = 2130968586;
    
}

package unnamed;

/**
 * Stand-in for the support library's LoaderManagerImpl under its shrunk name: b is its debug flag,
 * which bo.a(boolean) sets.
 */
class bq {
    static boolean b;
}

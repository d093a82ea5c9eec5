/*
 * Plain mutable holder pairing a position with a label. Its fields start as 0 and null.
 */
package unnamed;

public class ResultItem
{
    public int position;
    public String label;

    public ResultItem()
    {

    }
}

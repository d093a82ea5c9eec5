/*
 * Wraps a host's refresh call so it can be handed to anything that accepts a Runnable.
 */
package unnamed;

/**
 * Runs the owner's refresh.
 */
class RefreshRunnable implements Runnable
{
    final FragmentHost owner;

    RefreshRunnable( FragmentHost owner )
    {
        this.owner = owner;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        owner.refresh();
    }
}

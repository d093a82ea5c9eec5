/*
 * Runnable that reloads the FragmentHost passed to its constructor.
 */
package unnamed;

class ReloadTask
implements Runnable {

final FragmentHost owner;

ReloadTask(FragmentHost h)
{
    owner = h;
}

public void run() {
    owner.reload(owner.host.handler, null, -1, 0);
}

}

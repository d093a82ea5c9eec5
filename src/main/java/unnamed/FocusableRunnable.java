/*
 * Reports the host's view group itself as an available focusable view when run.
 */
package unnamed;

class FocusableRunnable implements Runnable {

	final FocusableHost host;

	FocusableRunnable(FocusableHost host){
		this.host = host;
	}

	@Override
	public void run(){
		host.viewGroup.focusableViewAvailable(host.viewGroup);
	}
}

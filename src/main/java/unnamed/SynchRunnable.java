package unnamed;

import com.ixdeza.appnotification.NotifiService;

/**
 * Asks the server for a notification off the main thread.
 */
public class SynchRunnable implements Runnable {
	final NotifiService service;

	public SynchRunnable(NotifiService service) {
		this.service = service;
	}

	@Override
	public void run() {
		NotifiService.dispatchSynch(service);
	}
}

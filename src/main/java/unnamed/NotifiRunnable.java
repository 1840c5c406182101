package unnamed;

import com.ixdeza.appnotification.Notifi;
import com.ixdeza.appnotification.NotifiService;

/**
 * Reports the single item of an opened notification to the server.
 */
public class NotifiRunnable implements Runnable {
	final NotifiService service;
	private final Notifi notifi;

	public NotifiRunnable(NotifiService service, Notifi notifi) {
		this.service = service;
		this.notifi = notifi;
	}

	@Override
	public void run() {
		NotifiServer.sendItemInfo(service, notifi.getItems().get(0).getId());
	}
}

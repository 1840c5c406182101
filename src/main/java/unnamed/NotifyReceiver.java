/*
 * Routes the three broadcast actions of the notification service. A tap dispatches the
 * notification carried in the "notifi" extra. A sync runs SynchRunnable on a new thread, so the
 * server call stays off the main thread. A dismissal clears the showing state of the
 * notification's package.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdeza.appnotification.Notifi;
import com.ixdeza.appnotification.NotifiService;

/**
 * The service's broadcasts: a tapped notification, a sync request, a dismissed notification.
 */
public class NotifyReceiver extends BroadcastReceiver {
	final NotifiService service;

	public NotifyReceiver(NotifiService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The extra is read for every action, though only the tap and dismissal branches use it;
		// any other action is ignored.
		Notifi notifi = (Notifi) intent.getSerializableExtra("notifi");
		if ("com.appmaker.languagetopically.italian.NOTIFY_ACTION".equals(action)) {
			NotifiService.dispatchNotifi(service, notifi);
		} else if ("com.appmaker.languagetopically.italian.SYNCH_ACTION".equals(action)) {
			new Thread(new SynchRunnable(service)).start();
		} else if ("com.appmaker.languagetopically.italian.DELETE_NOTIFY_ACTION".equals(action)) {
			NotifiService.dispatchClearShowing(service, notifi.getPack());
		}
	}
}

/*
 * Background task that reports one notification item's id through NotifiServer, using the base
 * context of the activity held by the click handler.
 */
package unnamed;

import com.ixdeza.appnotification.Item;

class NotificationDismissTask implements Runnable {
    final ItemClickHandler handler;
    private final Item item;

    NotificationDismissTask(ItemClickHandler h, Item item){
        this.handler = h;this.item = item;
    }

    @Override
    public void run() {
        // Any exception from the report is printed and swallowed, so a failed report never ends
        // the calling thread.
        try{
            NotifiServer.sendItemInfo(handler.activity.getBaseContext(),item.getId());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * Keeps a list of listener subscriptions for each event name, ordered by descending priority, and
 * delivers published data to them in that order. subscribe creates a name's list on demand through
 * getOrCreateSubscribers; publish, hasSubscribers and unsubscribe only look lists up. A listener
 * appears at most once per name, compared by identity.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class DefaultEventBus implements EventBus2 {
  /**
   * Maps an event name to an ArrayList of Subscription; a name stays mapped with an empty list
   * after its last listener unsubscribes.
   */
  private HashMap subscribers;

  public DefaultEventBus() {
    subscribers = new HashMap();
  }

  public void subscribe(String eventName, EventListener listener) {
    subscribe(eventName, listener, 0);
  }

  public void subscribe(String eventName, EventListener listener, int priority) {
    if (GeneralUtils.isNotEmpty(eventName) && listener != null) {
      ArrayList slist = getOrCreateSubscribers(eventName, true);
      // A listener that is already subscribed only has its priority updated and the list
      // re-sorted; no second entry is added.
      for (Iterator it = slist.iterator(); it.hasNext(); ) {
        Subscription sub = (Subscription)it.next();
        if (sub.listener == listener) {
          if (sub.priority != priority) {
            sub.priority = priority;
            Collections.sort(slist, new PriorityComparator());
          }
          return;
        }
      }
      slist.add(new Subscription(listener, priority));
      // Collections.sort is stable, so equal priorities keep subscription order: A(0), B(5), C(0)
      // are called as B, A, C.
      Collections.sort(slist, new PriorityComparator());
    }
  }

  public void publish(String eventName, Object data) {
    if (subscribers.containsKey(eventName)) {
      ArrayList slist = getSubscribers(eventName);
      if (slist == null) return;
      // Iterating over a copy lets listeners subscribe or unsubscribe during delivery; such
      // changes apply from the next publish.
      for (Iterator it = new ArrayList(slist).iterator(); it.hasNext(); ) {
        Subscription sub = (Subscription)it.next();
        sub.notifyListener(eventName, data);
      }
    }
  }

  public Boolean hasSubscribers(String eventName) {
    Boolean result = false;

    if (GeneralUtils.isNotEmpty(eventName)) {
      ArrayList slist = getSubscribers(eventName);
      if (slist != null && slist.size() > 0) result = true;
    }

    return result;
  }

  public void unsubscribe(String eventName, EventListener listener) {
    if (!GeneralUtils.isNotEmpty(eventName) || listener == null) return;

    ArrayList slist = getSubscribers(eventName);
    if (slist == null) return;
    for (Iterator it = slist.iterator(); it.hasNext(); ) {
      Subscription sub = (Subscription)it.next();
      if (sub.listener == listener) {
        it.remove();
      }
    }
  }

  private ArrayList getSubscribers(String eventName) {
    return getOrCreateSubscribers(eventName, false);
  }

  private ArrayList getOrCreateSubscribers(String eventName, Boolean create) {
    ArrayList slist = null;

    if (subscribers.containsKey(eventName)) {
      slist = (ArrayList)subscribers.get(eventName);
    }
    else if (create == true) {
      slist = new ArrayList();
      subscribers.put(eventName, slist);
    }

    return slist;
  }

}

/*
 * Sorts subscriptions by descending priority: priority 5 comes before 0, and equal priorities
 * compare as 0.
 */
package unnamed;

import java.util.Comparator;

class PriorityComparator implements Comparator {
  public int compare(Object o1, Object o2) {
    return comparePriority((Subscription)o1, (Subscription)o2);
  }

  public int comparePriority(Subscription listener1, Subscription listener2) {
    return (listener1.priority > listener2.priority ? -1 : (listener1.priority < listener2.priority ? 1 : 0));
  }
}

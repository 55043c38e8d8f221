package org.syvivel.io.notify;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.PreDestroy;

/**
 * This class provides facility for multiplexing notifications for multiple
 * instances of the {@link Notifier.Listener} interface.
 * 
 */
public class CompoundNotifier {
	/**
	 * The set doubles as the monitor guarding counter, so every access to either happens under
	 * this lock.
	 */
	private Set<Notifier.Listener> childs = new HashSet<Notifier.Listener>();
	private Thread thread;
	/**
	 * Pending notifyChilds calls not yet dispatched; each loop pass consumes one, so three quick
	 * calls cause three dispatch passes.
	 */
	private int counter = 0;

	public CompoundNotifier() {
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				notifier();
			}
		});
		thread.start();
	}

	// Notifiers loop
	void notifier() {
		while (!Thread.interrupted()) {
			// Listeners are called from this copy outside the lock, so add, remove and
			// notifyChilds never wait on a slow listener.
			ArrayList<Notifier.Listener> toNotify = new ArrayList<Notifier.Listener>();
			synchronized (childs) {
				while (counter == 0) {
					try {
						childs.wait();
					} catch (InterruptedException e) {
						// just stop looping
						Thread.currentThread().interrupt();
						break;
					}
				}
				toNotify.addAll(childs);
			}
			// do not hold lock here, all childs are copied
			for (Notifier.Listener child : toNotify) {
				// A throwing listener must not end the dispatch thread.
				try {
					child.checkChannel();
				} catch (Exception e) {
					// suppress
				}
			}
			synchronized (childs) {
				counter--;
			}
		}
	}

	/**
	 * Adds object to list of children.
	 * Added object will be notified later.
	 * 
	 * @param toNotify
	 *            object to notify
	 */
	public void add(Notifier.Listener toNotify) {
		synchronized (childs) {
			childs.add(toNotify);
		}
	}

	/**
	 * Removes object from the list of children.
	 * After this method execution this object will not be notified by this
	 * multiplexer.
	 * 
	 * @param toNotify
	 *            object to be removed.
	 */
	public void remove(Notifier.Listener toNotify) {
		synchronized (childs) {
			childs.remove(toNotify);
		}
	}

	/**
	 * Method notifies listeners.
	 * This method schedules notification of all listeners and returns
	 * immediately.
	 * Notifications are started by separate dispatching thread.
	 */
	public void notifyChilds() {
		synchronized (childs) {
			counter++;
			childs.notifyAll();
		}
	}

	@PreDestroy
	public void destroy() {
		synchronized (childs) {
			childs.clear();
		}
		thread.interrupt();
		try {
			thread.join();
		} catch (Exception e) {
			// just not to complain
		}
	}
}

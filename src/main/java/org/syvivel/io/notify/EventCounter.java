package org.syvivel.io.notify;

/**
 * Event counter listener is simple implementation of the {@link Notifier.Listener} interface.
 * It counts events notified from it's source and reports events to it's user.
 * See {@link #waitForEvent()} method details.
 * Each instance of the listener can be added only to one event source by means of notifier interface.
 * Else some events can be lost.
 * 
 */
public class EventCounter implements Notifier.Listener {
	/**
	 * Events reported but not yet taken by waitForEvent; each true result consumes exactly one.
	 */
	private int counter;

	/**
	 * This method blocks current threads until some event from source is reported
	 * or given timeout is expired.
	 * Since method returns immediately in case of some pending events,
	 * each time when it returns 'true', it's value should be counted to avoid losing
	 * of events.
	 * 
	 * @param timeout
	 *            time for <tt>wait</tt> for some event
	 * @return 'true' if some events are reported and 'false' on timeout or in case of <tt>InterruptedException</tt>.
	 */
	public synchronized boolean waitForEvent(long timeout) {
		// Waits only when nothing is pending, and at most once, so an early wakeup returns false
		// instead of waiting again.
		if (counter == 0)
			try {
				wait(timeout);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		if (counter > 0) {
			--counter;
			return true;
		} else
			return false;
	}

	public boolean waitForEvent() {
		return waitForEvent(Long.MAX_VALUE);
	}

	@Override
	public synchronized void checkChannel() {
		++counter;
		notifyAll();
	}

}

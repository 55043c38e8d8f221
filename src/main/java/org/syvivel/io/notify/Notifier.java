package org.syvivel.io.notify;

/**
 * Object of this class can send notifications.
 * This class is notifications sender part of the observable/observer pattern.
 * For full implementation receiver must also implement consumer listener interface.
 * 
 */
public interface Notifier {
	/**
	 * This interface should be implemented by consumer an registered in the notifier.
	 * In turn notifier should call this method when data are available.
	 * See {@link NotifyingChannel} interface documentation about meaning of this method.
	 */
	public interface Listener {
		/**
		 * Method checks for data updates in the source and is called by notifier.
		 * Actual implementation depends on the type of the notifier and is resolved at
		 * the binding time.
		 * 
		 * The implementation can take the following actions:
		 * <ul>
		 *  <li> Immediately perform read (if read is not blocking)
		 *  <li> Read with immediate timeout
		 *  <li> signal waiting thread
		 *  <li> submit task to I/O thread
		 *  <li> perform longer task in parallel thread
		 * </ul>
		 * But it should never block for long time and never throw checked exceptions
		 * since implementation of notifier do not care. 
		 * 
		 * Theoretically this method can be called even when no updates are reported
		 * in order to perform something else.
		 */
		public void checkChannel();
	}
	
	/**
	 * This method binds consumer's listener to the channel.
	 * 
	 * @param listener some implementation of consumer's listener interface
	 */
	public void notify(Listener listener);
	
}

package org.syvivel.io.notify;

import org.syvivel.io.Channel;

/**
 * This class is simple wrapper which adds notification capabilities to the class which support {@link Channel} interface.
 * Writing is forwarded to the wrapped channel.
 *
 */

public class NotifyingChannelWrapper extends NotifyingReadChannel<Channel> implements NotifyingChannel {

	/**
	 * Reading and notification come from the base class; writes go straight to the wrapped
	 * channel.
	 */
	public NotifyingChannelWrapper(Channel wrapped, int maxSize) {
		super(wrapped, maxSize);
	}
	
	@Override
	public int write(byte[] buffer, int length) {
		return getDelegate().write(buffer, length);
	}
}

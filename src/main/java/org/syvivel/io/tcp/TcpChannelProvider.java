package org.syvivel.io.tcp;

import java.net.Socket;

import org.syvivel.io.Channel;
import org.syvivel.io.ChannelProvider;

abstract class TcpChannelProvider implements ChannelProvider {
	/**
	 * This method tries to establish connection.
	 * Implementation may depend upon the socket type.
	 * 
	 * @return connected socket or null
	 */
	protected abstract Socket connect(long timeout) throws Exception;

	/**
	 * Every failure of connect yields null, as the ChannelProvider contract allows; an
	 * interruption also restores the thread's interrupt flag for the caller.
	 */
	private Channel waitForChannel(long connectTimeout) {
		Socket socket = null;
		try {
			socket = connect(connectTimeout);
		} catch (InterruptedException e) {
			// restore interrupt flag and exit
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			// suppress exception
		}
		return socket == null ? null : new BaseTcpChannel(socket);
	}

	@Override
	public Channel getChannel(long timeoutMilliseconds) {
		return waitForChannel(timeoutMilliseconds);
	}
}

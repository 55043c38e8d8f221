package org.syvivel.io;

import java.io.Closeable;

/**
 * Channel provider provides a way to get channel by some blocking method.
 * It is can be just listening server socket which waits for connection or opening
 * of the serial port.
 * Actual implementation of this interface depends on the transport.
 * 
 */
public interface ChannelProvider extends Closeable {
	/**
	 * Method of channel provider waits for the channel.
	 * When channel is ready this method returns ready channel.
	 * However this method may return null in case of the error.
	 * 
	 * @param timeoutMilliseconds - this is optional timeout which may be used by underlying transport implementation
	 * @return initialized and opened channel or null
	 */
	public Channel getChannel(long timeoutMilliseconds);
}

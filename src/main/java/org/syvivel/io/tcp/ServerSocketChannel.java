package org.syvivel.io.tcp;

import java.io.IOException;

/**
 * This class implements TCP channel which waits for incoming connections at the given port.
 * Actually it forwards all calls to base implementation, but having specified {@link ServerSocketChannelProvider}
 * in TcpChannel constructor.
 * 
 * <code>
  		try (ServerSocketChannel channel = new ServerSocketChannel(3300)) {
  			byte[] buffer = new byte[256];
  			while (true) {
  				int read = channel.read(buffer, buffer.length, 1000);
  				if (read > 0) {
  					channel.write(buffer, read);
  				} else {
  					break;
  				}
  			}
 		}
 * </code>
 * 
 *
 */

public class ServerSocketChannel extends TcpChannel {
	/**
	 * This constructor creates object in such way, that it waits to incoming
	 * connection at the specified port.
	 * 
	 * If the listener will be unable to create socket on given port, then exception will be thrown.
	 * 
	 * @param port
	 *            port to listen
	 * @throws IOException
	 *             exception otherwise
	 */
	public ServerSocketChannel(int port) throws IOException {
		// Any IOException raised while building the provider or the base channel propagates, so no
		// channel object exists when listening on the port cannot be set up.
		super(new ServerSocketChannelProvider(port));
	}
}

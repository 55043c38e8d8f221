package org.syvivel.io.tcp;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * This provider connects to the server socket with given address and port each time a channel is needed.
 *
 */
public class SocketChannelProvider extends TcpChannelProvider {
	private final String host;
	private final int port;

	/**
	 * Creates provider; connections are opened later by {@link #getChannel(long)}.
	 * 
	 * @param host server address
	 * @param port server port
	 */
	public SocketChannelProvider(String host, int port) {
		this.host = host;
		this.port = port;
	}

	@Override
	protected Socket connect(long timeout) throws IOException {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), BaseTcpChannel.socketTimeout(timeout));
		} catch (IOException e) {
			socket.close();
			throw e;
		}
		return socket;
	}

	@Override
	public void close() {
		// nothing to release
	}
}

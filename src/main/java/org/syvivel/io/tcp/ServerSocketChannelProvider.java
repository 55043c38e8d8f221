package org.syvivel.io.tcp;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * This provider listens at the given port and gives a channel for each accepted connection.
 *
 */
public class ServerSocketChannelProvider extends TcpChannelProvider {
	private final ServerSocket serverSocket;

	/**
	 * Creates provider and binds the server socket at once.
	 * 
	 * @param port port to listen
	 * @throws IOException when the port cannot be bound
	 */
	public ServerSocketChannelProvider(int port) throws IOException {
		serverSocket = new ServerSocket(port);
	}

	@Override
	protected Socket connect(long timeout) throws IOException {
		serverSocket.setSoTimeout(BaseTcpChannel.socketTimeout(timeout));
		return serverSocket.accept();
	}

	@Override
	public void close() throws IOException {
		serverSocket.close();
	}
}

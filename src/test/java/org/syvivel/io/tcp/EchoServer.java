package org.syvivel.io.tcp;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Test helper: free ports and the echo loop of {@link ServerSocketChannel}'s javadoc.
 */
public class EchoServer {
	/**
	 * @return a port that is free on this machine now
	 */
	public static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * Serves the echo loop in a new thread until a read fails (the client left, or nothing came in 5 s).
	 * 
	 * @param channel channel to serve
	 * @return the started thread
	 */
	public static Thread echo(final ServerSocketChannel channel) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[256];
				int read;
				while ((read = channel.read(buffer, buffer.length, 5000)) > 0) {
					channel.write(buffer, read);
				}
			}
		});
		thread.start();
		return thread;
	}
}

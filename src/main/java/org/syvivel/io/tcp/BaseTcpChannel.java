package org.syvivel.io.tcp;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.syvivel.io.Channel;

/**
 * This class implements {@link Channel} over one connected TCP socket.
 * Any failure other than a read timeout closes the socket, so the owner can tell a timeout
 * (see {@link #isClosed()}) from a lost connection.
 *
 */
class BaseTcpChannel implements Channel {
	private final Socket socket;

	/**
	 * Creates channel over the connected socket.
	 * 
	 * @param socket connected socket
	 */
	BaseTcpChannel(Socket socket) {
		this.socket = socket;
	}

	/**
	 * Converts channel timeout to the socket timeout, where 0 means no limit.
	 * 
	 * @param timeoutMilliseconds channel timeout
	 * @return socket timeout
	 */
	static int socketTimeout(long timeoutMilliseconds) {
		return (int) Math.min(timeoutMilliseconds, Integer.MAX_VALUE);
	}

	@Override
	public int read(byte[] buffer, int length, long timeoutMilliseconds) {
		try {
			socket.setSoTimeout(socketTimeout(timeoutMilliseconds));
			int read = socket.getInputStream().read(buffer, 0, length);
			if (read >= 0) {
				return read;
			}
		} catch (SocketTimeoutException e) {
			// connection is kept
			return -1;
		} catch (IOException e) {
			// connection is lost, closed below
		}
		close();
		return -1;
	}

	@Override
	public int write(byte[] data, int length) {
		try {
			socket.getOutputStream().write(data, 0, length);
			socket.getOutputStream().flush();
			return length;
		} catch (IOException e) {
			close();
			return -1;
		}
	}

	/**
	 * Method tells whether the connection was closed by a failure or by {@link #close()}.
	 * 
	 * @return true when the socket is closed
	 */
	boolean isClosed() {
		return socket.isClosed();
	}

	@Override
	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
			// nothing more to release
		}
	}
}

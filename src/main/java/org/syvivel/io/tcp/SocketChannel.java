package org.syvivel.io.tcp;

/**
 * This class implements TCP channel which connects to the server socket with given address and port.
 * Actually it forwards all calls to base implementation, but having specified {@link SocketChannelProvider}
 * in TcpChannel constructor.
 * 
 *  Example:
 * 	
	<code> 	
	    SocketChannel client = new SocketChannel("127.0.0.1", 3300);
		byte[] buffer = "Hello world!".getBytes("ASCII");
	
		byte[] responseBuffer = new byte[1024];
	
		System.out.println("Writing message: " + buffer.length);

		client.write(buffer, buffer.length);
		
		long delay = 4000;
		
		long t0 = System.currentTimeMillis();
		
		int len = client.read(responseBuffer, responseBuffer.length, delay);
		
		long t1 = System.currentTimeMillis();
		
		System.out.println("Read response: " + len + ",  result =  " + new String(responseBuffer, 0, len, "ASCII") + ", time = " + (t1 - t0));
	
		client.close();	

	</code>
 * 
 *
 */

public class SocketChannel extends TcpChannel {
	/**
	 * This constructor creates object in such way, that it connects to the given
	 * server address and port.
	 * 
	 * @param host server address 
	 * @param port server port
	 */
	public SocketChannel(String host, int port){
		// This constructor declares no checked exception; it only builds the provider with host
		// and port unchanged, so any connection failure has to show up later through the channel
		// calls.
		super(new SocketChannelProvider(host, port));
	}
}

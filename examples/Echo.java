import org.syvivel.io.stat.Statistics;
import org.syvivel.io.tcp.ServerSocketChannel;
import org.syvivel.io.tcp.SocketChannel;

/**
 * Echo example, run against the built classes:
 * <code>java -cp target/classes examples/Echo.java server PORT</code> echoes what one client sends,
 * <code>java -cp target/classes examples/Echo.java client HOST PORT MESSAGE</code> sends the message,
 * prints the response and the channel's statistics.
 */
public class Echo {
	public static void main(String[] args) throws Exception {
		if (args[0].equals("server")) {
			// the loop of ServerSocketChannel's javadoc, waiting a minute for the client
			try (ServerSocketChannel channel = new ServerSocketChannel(Integer.parseInt(args[1]))) {
				byte[] buffer = new byte[256];
				while (true) {
					int read = channel.read(buffer, buffer.length, 60000);
					if (read > 0) {
						channel.write(buffer, read);
					} else {
						break;
					}
				}
			}
			return;
		}
		// the snippet of SocketChannel's javadoc
		SocketChannel client = new SocketChannel(args[1], Integer.parseInt(args[2]));
		byte[] buffer = args[3].getBytes("ASCII");
		byte[] responseBuffer = new byte[1024];
		System.out.println("Writing message: " + buffer.length);
		client.write(buffer, buffer.length);
		long t0 = System.currentTimeMillis();
		int len = client.read(responseBuffer, responseBuffer.length, 4000);
		long t1 = System.currentTimeMillis();
		System.out.println("Read response: " + len + ",  result =  " + new String(responseBuffer, 0, Math.max(len, 0), "ASCII") + ", time = " + (t1 - t0));
		Statistics statistics = client.getStatistics();
		System.out.println("Statistics: reads = " + statistics.getReads() + ", writes = " + statistics.getWrites()
				+ ", errors = " + statistics.getErrors() + ", timeouts = " + statistics.getTimeouts());
		client.close();
	}
}

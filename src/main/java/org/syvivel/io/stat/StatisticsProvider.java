package org.syvivel.io.stat;

/**
 * Different channel implementations should support this interface to provide usage statistics.
 * This interface provides standard methods to access such statistics and methods to reset the counters.
 * This interface uses {@link Statistics} implementations as result of the main {@link #getStatistics()} method. 
 * 
 *
 */

public interface StatisticsProvider {
	/**
	 * Method provides access to counters of any types.
	 * Actual set of the values depends on the callee implementation.
	 * This method does not guarantee standard set of values, but it set of standard method and
	 * some implementations may provide some specific values extracted from the transport
	 * channels and protocols.
	 * Access should proceed in defensive way by null checks and string names for specific values.
	 * 
	 * @return counters values
	 */
	public Statistics getStatistics();
	
	/**
	 * This method forces reset of the counters values to 0.
	 * Implementation should return result of getStatistics() after this method execution as zeros for all counters.
	 * 
	 * @see #getStatistics()
	 */
	public void resetCounters();
}

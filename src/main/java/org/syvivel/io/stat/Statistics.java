package org.syvivel.io.stat;

import java.util.Map;

/**
 * Statistics keeper of the channel provides access to the statistics values.
 * This statistic includes reaeds, writes, errors and timeouts.
 * It is optional because original channel may consist of other objects or transport chains and this object can
 * keep some part of statistics.
 * Any type of channel should support such interface but actual implementation may return values for
 * various parts.
 * The core interface returns reads, writes, errors and timeouts.
 * It can also provide some extra statistics which can be specific for actual transport systems.
 * The interface uses dictionary to sed keys for such values.
 * Reading and writing channels may store all their statistics in single object or provide separated values in
 * the transport channels and assemble them into the list of extra statistics.
 * 
 *
 */

public interface Statistics {
	/**
	 * Method provides access to the channel read counter.
	 * Origin of this value may be external to the channel implementation.
	 * If it does not have direct access to the data then it can return null.
	 * 
	 * @see #getErrors()
	 * 
	 * @return value of reads counter 
	 */
	public Integer getReads();
	
	/**
	 * Method provides access to the channel write counter.
	 * Origin of this value may be external to the channel implementation.
	 * If it does not have direct access to the data then it can return null.
	 * 
	 * @see #getErrors()
	 * 
	 * @return value of writes counter
	 */
	public Integer getWrites();

	/**
	 * Method provides access to the errors counter of the channel instance.
	 * Origin of this value may be external to the channel implementation.
	 * 
	 * @see #getTimeouts()
	 * 
	 * @return value of errors counter
	 */
	public int getErrors();

	/**
	 * Method provides access to the timeouts counter of the channel instance.
	 * Origin of this value may be external to the channel implementation.
	 * 
	 * @see #getErrors()
	 * 
	 * @return value of timeouts counter
	 */
	public int getTimeouts();

	/**
	 * This method allows retrieving some extra statistics which does not fit to the core getters.
	 * These values may be specific for some types of transport implementations.
	 * Returned map has string keys to directly identify values, but it may be null object to indicate
	 * that channel type does not have such extra values to report.
	 * 
	 * @return dictionary with extra values or null
	 */
	public Map<String, ?> getExtraStatistics();
}

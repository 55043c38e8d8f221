/*
 * Checks that the notifier hands each notifyChilds call to its listeners: three quick calls give
 * three events, a removed listener gets none, and a throwing listener stops neither the others nor
 * later dispatches. The @After method destroys the notifier after each test.
 */
package org.syvivel.io.notify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class CompoundNotifierTest {
	private final CompoundNotifier notifier = new CompoundNotifier();

	@After
	public void destroy() {
		notifier.destroy();
	}

	@Test
	public void everyQuickNotificationIsDispatched() {
		EventCounter counter = new EventCounter();
		notifier.add(counter);
		notifier.notifyChilds();
		notifier.notifyChilds();
		notifier.notifyChilds();
		// One wait per notifyChilds call, so quick calls must not be merged into fewer events.
		for (int i = 0; i < 3; i++) {
			assertTrue(counter.waitForEvent(5000));
		}
	}

	@Test
	public void removedListenerIsNotCalled() {
		EventCounter kept = new EventCounter();
		EventCounter removed = new EventCounter();
		notifier.add(kept);
		notifier.add(removed);
		notifier.remove(removed);
		notifier.notifyChilds();
		assertTrue(kept.waitForEvent(5000));
		// A short wait is enough here, since a missing event can only be shown by the wait running
		// out.
		assertFalse(removed.waitForEvent(200));
	}

	@Test
	public void throwingListenerDoesNotStopNextDispatch() {
		EventCounter counter = new EventCounter();
		// This listener throws on every dispatch, and the counter must still see both of them.
		notifier.add(new Notifier.Listener() {
			@Override
			public void checkChannel() {
				throw new IllegalStateException();
			}
		});
		notifier.add(counter);
		notifier.notifyChilds();
		notifier.notifyChilds();
		assertTrue(counter.waitForEvent(5000));
		assertTrue(counter.waitForEvent(5000));
	}

	@Test
	public void eventCounterReturnsFalseWhenNothingReported() {
		// Guards the helper itself: a counter with no events must answer false after its timeout.
		assertFalse(new EventCounter().waitForEvent(100));
	}
}

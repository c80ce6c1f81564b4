/*
 * Checks that scrambleOrder keeps every element, duplicates included, and leaves its input in
 * order.
 */
package com.lobsterman.JavaGrinders.Control;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

public class RandGeneratorTest {
	@Test public void scrambleOrderKeepsEveryElementAndTheInput() {
		Vector<Integer> given = new Vector<Integer>(Arrays.asList(340, 340, 340, 300, 300, 300, 1, 2));
		Vector<Integer> scrambled = new RandGenerator().scrambleOrder(given);
		assertEquals(Arrays.asList(340, 340, 340, 300, 300, 300, 1, 2), given);
		// Sorting removes the random order before comparing.
		scrambled.sort(null);
		assertEquals(Arrays.asList(1, 2, 300, 300, 300, 340, 340, 340), scrambled);
	}
}

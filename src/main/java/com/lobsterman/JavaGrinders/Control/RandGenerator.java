package com.lobsterman.JavaGrinders.Control;

import java.util.Collections;
import java.util.Random;
import java.util.Vector;

// An experiment's random generator
public class RandGenerator extends Random {
	// a new Vector with the elements of v in random order; v stays as it was
	public <T> Vector<T> scrambleOrder(Vector<T> v) {
		// Shuffle a copy, because Collections.shuffle reorders its list in place and v must stay
		// unchanged.
		Vector<T> scrambled = new Vector<T>(v);
		Collections.shuffle(scrambled, this);
		return scrambled;
	}
}

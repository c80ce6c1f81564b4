package com.lobsterman.JavaGrinders;

// The console: tells on standard output
public class Stringer {
	public void tell(String s) {
		System.out.print(s);
		// Flush, since text without a line end may stay buffered.
		System.out.flush();
	}

	public void tellln(String s) {
		System.out.println(s);
	}
}

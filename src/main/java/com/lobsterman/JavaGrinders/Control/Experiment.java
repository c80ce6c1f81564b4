package com.lobsterman.JavaGrinders.Control;

import com.lobsterman.JavaGrinders.JavaGrinders;

import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

// Base of the experiments: a random generator and, when saveFile, a results file named after the experiment and its start
public abstract class Experiment {
	/**
	 * null unless saveFile; endTrial checks it before writing a results line.
	 */
	public FileWriter fw;
	protected RandGenerator randGenerator = new RandGenerator();

	public Experiment(boolean saveFile) throws Exception {
		if (saveFile) {
			// The yyyyMMdd-HHmmss stamp sorts by name in start order, so the newest results file
			// comes last when names are sorted.
			String name = getClass().getName() + "-" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + ".txt";
			fw = new FileWriter(name);
			JavaGrinders.itsStringer.tellln("Results in " + name);
		}
	}

	// runs the next trial; the stimulus calls it when a trial ends
	public abstract void doExperiment() throws Exception;
}

/*
 * Runs each experiment through its own constructor and keys, then reads back the tab-separated
 * lines that MovingBarsGenerator.endTrial writes: field 0 trial number, 1 direction, 2 target, 3
 * ramp type, 4 level, 5 bar colour, 6 how it ended, 7 validity. Each test keeps the experiment's
 * window in gen so that holdAndClose can stop its timer and dispose it.
 */
import com.lobsterman.JavaGrinders.VisualStimulus.MovingBarsGenerator;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

// The experiments as their programs run them: own constructor, own keys, read back from the results file they write
public class ExperimentsTest {
	MovingBarsGenerator gen;

	@After public void holdAndClose() { gen.pauseRamp(); gen.dispose(); } // no trial may run on to the last one, which exits

	void press(KeyListener exp, char key) throws Exception {
		// invokeAndWait runs the listener on the Swing event thread, where the timer also ticks,
		// and returns only after the handler has finished.
		SwingUtilities.invokeAndWait(() -> exp.keyPressed(new KeyEvent(gen, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UNDEFINED, key)));
	}

	// the given fields of line n (from 1) of the newest results file of exp, waited for up to 10 s
	String line(Object exp, int n, int... fields) throws Exception {
		for (int wait = 0; ; wait++) {
			String[] names = new File(".").list((dir, name) -> name.startsWith(exp.getClass().getName() + "-"));
			// The timestamp in each name sorts in time order, so the last name is the newest file.
			Arrays.sort(names);
			List<String> lines = Files.readAllLines(new File(names[names.length - 1]).toPath());
			// Polls every 50 ms; on the 200th pass it reads anyway, so a line that never came
			// fails with an index exception.
			if (lines.size() >= n || wait == 200) {
				String[] line = lines.get(n - 1).split("\t");
				StringJoiner joined = new StringJoiner(" ");
				for (int f : fields) joined.add(line[f]);
				return joined.toString();
			}
			Thread.sleep(50);
		}
	}

	@Test public void whiteThresholdStopsATrialAndStartsTheNext() throws Exception {
		minWhiteThresholdExp exp = new minWhiteThresholdExp();
		gen = exp.theGen;
		press(exp, 's');
		assertEquals("255,255,255 0 stopped valid", line(exp, 1, 2, 3, 6, 7));
		press(exp, 's');
		// Stopping a trial starts the next one, so the second line carries the next trial number.
		assertEquals(Integer.parseInt(line(exp, 1, 0)) + 1, Integer.parseInt(line(exp, 2, 0)));
	}

	@Test public void colorThresholdRampsThreeOfEachHue() throws Exception {
		minColorThresholdExp exp = new minColorThresholdExp();
		gen = exp.theGen;
		float[] hues = exp.colorHue.clone();
		Arrays.sort(hues);
		// Hues are fractions of a full turn; sorting keeps the check independent of trial order.
		assertArrayEquals(new float[] {300 / 360f, 300 / 360f, 300 / 360f, 340 / 360f, 340 / 360f, 340 / 360f}, hues, 0);
		press(exp, 's');
		Color first = Color.getHSBColor(exp.colorHue[0], 1f, 1f);
		assertEquals(first.getRed() + "," + first.getGreen() + "," + first.getBlue() + " 0", line(exp, 1, 2, 3));
	}

	@Test public void colorDiscriminationRampsSeventeenHuesUpOrDown() throws Exception {
		minColorDiscrimExp exp = new minColorDiscrimExp();
		gen = exp.theGen;
		float[] hues = exp.colorHue.clone();
		Arrays.sort(hues);
		for (int i = 0; i < 17; i++) assertEquals(i * 20 / 360f, hues[i], 0);
		press(exp, 's');
		// Stopping at once records the starting level: ramp type 5 starts at 100, the others at 0.
		assertTrue(line(exp, 1, 3, 4).matches("4 0|5 100"));
	}

	@Test public void movingBarsRampFromRedAndBackUp() throws Exception {
		VisualStimulusExperiment exp = new VisualStimulusExperiment();
		gen = exp.theGen;
		int[] before = barsRow();
		press(exp, 'b');
		int[] after = barsRow();
		press(exp, 's');
		// At level 0 the bar colour equals the fore colour, red here.
		assertEquals("255,255,255 255,0,0 stopped", line(exp, 1, 2, 5, 6));
		int back = line(exp, 1, 1).equals("right") ? 1 : -1, shift = 1; // after[x] is before[x + back * shift]
		while (shift < 20 && !Arrays.equals(after, 100, 300, before, 100 + back * shift, 300 + back * shift)) shift++;
		assertTrue(shift < 20);
	}

	int[] barsRow() {
		Component bars = gen.getContentPane();
		BufferedImage image = new BufferedImage(bars.getWidth(), bars.getHeight(), BufferedImage.TYPE_INT_RGB);
		bars.print(image.getGraphics());
		// Pixels 0 to 399 of the top row, as printed into an RGB image.
		return image.getRGB(0, 0, 400, 1, null, 0, 400);
	}

	@Test public void pauseHoldsUntilSpaceInvalidFlagsAndUnstoppedRampsEnd() throws Exception {
		minWhiteThresholdExp exp = new minWhiteThresholdExp();
		gen = exp.theGen;
		press(exp, 'p');
		Thread.sleep(700); // past the first tick, at 500 ms
		press(exp, 'i');
		// Restored in finally because the field is static and the change would outlast this test.
		minWhiteThresholdExp.mSecsWait = 20;
		try {
			press(exp, 's');
			// The pause came before the first tick, so the level is still 0.
			assertEquals("0 stopped invalid", line(exp, 1, 4, 6, 7));
			press(exp, 'p');
			press(exp, ' ');
			assertEquals("100 255,255,255 ended valid", line(exp, 2, 4, 5, 6, 7));
			line(exp, 3); // the next trial ran by itself
		} finally { minWhiteThresholdExp.mSecsWait = 500; }
	}
}

package com.lobsterman.JavaGrinders.VisualStimulus;

import com.lobsterman.JavaGrinders.Control.Experiment;
import com.lobsterman.JavaGrinders.JavaGrinders;

import java.awt.Color;
import java.awt.Graphics;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

// Full-screen window of vertical bars on the back colour, moved and ramped in colour one trial at a time
public class MovingBarsGenerator extends JFrame {
	static final int nBars = 8; // bars across the width
	static final int barStep = 4; // pixels the bars move each tick
	Experiment exp;
	Color backColor = Color.black, foreColor = Color.black, target = Color.black;
	boolean right, invalid;
	int barOffset, level, rampType, nTrials; // level of the ramp in % from foreColor to target
	Timer timer;

	public MovingBarsGenerator(Experiment exp) {
		this.exp = exp;
		setUndecorated(true);
		setBounds(getGraphicsConfiguration().getBounds());
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setContentPane(new JPanel() {
			protected void paintComponent(Graphics g) {
				// Bars and gaps are each half a period wide, e.g. width 1920 gives w = 120 and
				// period 240. The floor of 1 keeps x growing on panes under 16 pixels wide.
				int w = Math.max(1, getWidth() / (2 * nBars));
				g.setColor(backColor);
				g.fillRect(0, 0, getWidth(), getHeight());
				g.setColor(barColor());
				// floorMod keeps the first bar in (-2w, 0] even when barOffset goes negative
				// moving left. For example, barOffset -4 with w 120 starts at 236 - 240 = -4.
				for (int x = Math.floorMod(barOffset, 2 * w) - 2 * w; x < getWidth(); x += 2 * w)
					g.fillRect(x, 0, w, getHeight());
			}
		});
	}

	public void setBackColor(Color c) { backColor = c; repaint(); }

	public void setForeColor(Color c) { foreColor = c; repaint(); }

	public void setMoveDirection(boolean right) { this.right = right; }

	Color barColor() {
		return new Color(mix(foreColor.getRed(), target.getRed()), mix(foreColor.getGreen(), target.getGreen()),
				mix(foreColor.getBlue(), target.getBlue()));
	}

	/**
	 * Integer division truncates, e.g. level 50 from 0 to 255 gives 127.
	 */
	int mix(int fore, int target) { return fore + (target - fore) * level / 100; }

	static String rgb(Color c) { return c.getRed() + "," + c.getGreen() + "," + c.getBlue(); }

	// starts one trial: ramp type 5 goes down from 100%, every other type up from 0%, one 2% step a tick
	public void colorRamp(Color target, int rampType, boolean moving, int mSecsWait) {
		this.target = target;
		this.rampType = rampType;
		// Both start levels are even and the step is 2, so level lands exactly on the end value
		// the == test below waits for.
		boolean down = rampType == 5;
		level = down ? 100 : 0;
		invalid = false;
		// Numbers the results lines, one per started trial.
		nTrials++;
		// A new Timer each trial; endTrial stops the old one. It fires on the Swing event thread,
		// so endTrial and doExperiment run there. The first tick comes after mSecsWait, and 50
		// ticks finish a ramp.
		timer = new Timer(mSecsWait, e -> {
			if (moving) barOffset += right ? barStep : -barStep;
			level += down ? -2 : 2;
			repaint();
			if (level == (down ? 0 : 100)) endTrial("ended");
		});
		timer.start();
		repaint();
	}

	public void pauseRamp() { timer.stop(); }

	public void resumeRamp() { timer.start(); }

	public void stopRamp() { endTrial("stopped"); }

	public void invalidTrial() { invalid = true; }

	public void undoBarMove() {
		// Takes back exactly one tick's move in the current direction.
		barOffset -= right ? barStep : -barStep;
		repaint();
	}

	// finishes the trial's console line, writes its results line and runs the next trial
	void endTrial(String how) {
		timer.stop();
		JavaGrinders.itsStringer.tellln(" " + how + " at " + level + "%");
		try {
			if (exp.fw != null) {
				exp.fw.write(nTrials + "\t" + (right ? "right" : "left") + "\t" + rgb(target) + "\t" + rampType + "\t" + level
						+ "\t" + rgb(barColor()) + "\t" + how + "\t" + (invalid ? "invalid" : "valid") + "\n");
				exp.fw.flush();
			}
			// Runs the next trial only after this one's timer is stopped and its line is written.
			exp.doExperiment();
		} catch (Exception e) { e.printStackTrace(); }
	}
}

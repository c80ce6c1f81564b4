import com.lobsterman.JavaGrinders.Control.Experiment;
import com.lobsterman.JavaGrinders.JavaGrinders;
import com.lobsterman.JavaGrinders.VisualStimulus.MovingBarsGenerator;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

// White threshold experiment: white bars ramped on a black background, random direction each trial
public class minWhiteThresholdExp extends Experiment implements KeyListener {
    MovingBarsGenerator theGen;
    
/**
 * Static, shared by every instance; a second instance continues from the current count.
 */
static int nMaxRamps = 20;
static int nRampsDone = 0;

static int mSecsWait = 500; // milliseconds passed to each color ramp

public minWhiteThresholdExp() throws Exception {
	super(true);
    try {
        JavaGrinders.listVersion();
    	theGen = new MovingBarsGenerator(this);
 	    theGen.setBackColor(Color.black);
		theGen.setVisible(true);
		theGen.addKeyListener(this);
        if(JavaGrinders.listDetail) JavaGrinders.itsStringer.tellln("Testing minimum threshold for white bars in "+nMaxRamps+" trials");
        doExperiment();
    	} catch ( Exception e ) { e.printStackTrace(); }
    }

/**
 * One trial per call; the 21st call closes fw if set and exits the program.
 */
public void doExperiment() throws Exception {
  if ( nRampsDone < nMaxRamps ) {
		boolean dir = randGenerator.nextBoolean(); // for random direction (right or left)
	    theGen.setMoveDirection(dir); // true or false
	    Color aCol = Color.white;
        // Printed trial number is 1-based; the direction is appended by a second tell.
        JavaGrinders.itsStringer.tell("Trial "+(nRampsDone+1));
        if(dir) JavaGrinders.itsStringer.tell( " right"); else JavaGrinders.itsStringer.tell(" left");        
		// White at ramp type 0 with a 500 ms wait each trial.
		theGen.colorRamp(aCol,0,true,mSecsWait);
  		nRampsDone++;
 	} else { // Done with all ramps
 	    if(fw!=null) fw.close();
 		System.exit(0);
  		}
	} // doExperiment

public void keyTyped(KeyEvent e) {}
 
public void keyPressed(KeyEvent e){ 		 
try{
    // Exact, case-sensitive characters; other keys are ignored. Exceptions are printed and
    // swallowed.
    switch (e.getKeyChar()) {
        case ' ': // resume ramp
              theGen.resumeRamp();
              break;
        case 'p': 
    	      theGen.pauseRamp();
              break;
    	case 'i': //  or, flag animal restless 
	        theGen.invalidTrial();
		    break;
        case 's': theGen.stopRamp(); break;
	}
 } catch (Exception ex) { ex.printStackTrace();
 }
}

public void keyReleased(KeyEvent e){ } // must have these methods if KeyListener

public static void main(String[] args) {
	JavaGrinders.listAllVersions();
	try { 
    	new minWhiteThresholdExp();
 	} catch (Exception e) { e.printStackTrace();} // Starts experiment
  }
}

import com.lobsterman.JavaGrinders.Control.Experiment;
import com.lobsterman.JavaGrinders.JavaGrinders;
import com.lobsterman.JavaGrinders.VisualStimulus.MovingBarsGenerator;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

//   Color Discrimination experiment. 17 tests with hues 20 deg apart, in scrambled order,
//     each ramped with a randomly chosen ramp type (4 or 5).
public class minColorDiscrimExp extends Experiment implements KeyListener {
    static boolean saveFile = true;
    MovingBarsGenerator theGen;
  
int nMaxRamps = 17; 
/**
 * Instance counters, so each new instance starts again at trial 1.
 */
int nRampsDone = 0;
/**
 * Integer division: 360/(17+1) = 20, so angles run 0 to 320 and 340 is never used. Other counts
 * truncate, e.g. 20 trials give 360/21 = 17.
 */
int hueInterval = 360/(nMaxRamps+1);
int mSecsWait = 500;
float[] colorHue; // hue for test i is colorHue[i] = scrambled(i*hueInterval)/360 

public minColorDiscrimExp() throws Exception {
	super(saveFile); // to save in file
    try {
		JavaGrinders.listAllVersions();
     	theGen = new MovingBarsGenerator(this);
 	    theGen.setBackColor(Color.black);
		theGen.setVisible(true);
		theGen.addKeyListener(this);
// Random permutation of hue angles starting at 0, in multiples of hueInterval
   Vector<Integer> colorAngles = new Vector<Integer>(nMaxRamps);
   for(int i=0; i < nMaxRamps;i++) colorAngles.add(i*hueInterval);
   Vector<Integer> colorAngles_Scrambled = randGenerator.scrambleOrder(colorAngles);
// fill colorHue array with proper values for later
   colorHue = new float[colorAngles_Scrambled.size()];
   for(int i=0; i < colorAngles_Scrambled.size(); i++)
          colorHue[i] = colorAngles_Scrambled.elementAt(i)/360f;

	   if(JavaGrinders.listDetail) JavaGrinders.itsStringer.tellln("Testing minimum color threshold using "+nMaxRamps+" colors at hue intervals of "+hueInterval+" degrees");
	    doExperiment();
    	} catch ( Exception e ) { e.printStackTrace(); }
    }
    
public void doExperiment() throws Exception {
  if ( nRampsDone < nMaxRamps ) {
		boolean dir = randGenerator.nextBoolean(); // for random direction (right or left)
	    theGen.setMoveDirection(dir); // true or false
        // colorHue must hold at least nMaxRamps entries, or this index fails on the last trials.
        float aHue = colorHue[nRampsDone]; // HSB hue as a fraction of 360 degrees
        Color aCol = Color.getHSBColor(aHue,1f,1f); // HSB
		JavaGrinders.itsStringer.tell("Trial "+(nRampsDone+1));
        if(dir) JavaGrinders.itsStringer.tell( " right"); else JavaGrinders.itsStringer.tell(" left");    
	    boolean up = randGenerator.nextBoolean();
		// A coin flip picks ramp type 4 or 5, independent of the direction chosen above.
		if(up) theGen.colorRamp(aCol,4, true, mSecsWait);
		else theGen.colorRamp(aCol,5, true, mSecsWait);
  		nRampsDone++;
 	} else { // Done with all ramps
 	    if(fw!=null) fw.close();
 		System.exit(0);
  		}
	} // doExperiment

public void keyTyped(KeyEvent e) {}
 
public void keyPressed(KeyEvent e){ 		 
try{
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
	try { 
    	new minColorDiscrimExp();
 	} catch (Exception e) { e.printStackTrace();} // Starts experiment
  }
}

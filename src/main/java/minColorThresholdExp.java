import com.lobsterman.JavaGrinders.Control.Experiment;
import com.lobsterman.JavaGrinders.JavaGrinders;
import com.lobsterman.JavaGrinders.VisualStimulus.MovingBarsGenerator;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

// Color threshold experiment: six trials using two hues, in scrambled order
public class minColorThresholdExp extends Experiment implements KeyListener {
    static boolean saveFile = true;
    MovingBarsGenerator theGen;

int nMaxRamps = 6; 
int nRampsDone = 0;
int hue1 = 340; // hue angle for first type of trial
int hue2 = 300; // hue angle for second type of trial
int mSecsWait = 500;
float[] colorHue; // array of 6 hues, scrambled

public minColorThresholdExp() throws Exception {
	super(saveFile); // to save in file
    try {
        JavaGrinders.listVersion();
    // Create the visual stimulus
 	    theGen = new MovingBarsGenerator(this);
 	    theGen.setBackColor(Color.black);
		theGen.setVisible(true);
		theGen.addKeyListener(this);
   Vector<Integer> colorAngles = new Vector<Integer>(nMaxRamps);
// three trials at hue1, three at hue2
   for(int i=0; i < 3;i++) colorAngles.add(hue1);
   for(int i=3; i < nMaxRamps;i++) colorAngles.add(hue2);
   Vector<Integer> colorAngles_Scrambled = randGenerator.scrambleOrder(colorAngles);
// fill colorHue array with proper values for later
   colorHue = new float[colorAngles_Scrambled.size()];
   // Loops to nMaxRamps while the array is sized from the scrambled vector; the array must have at
   // least nMaxRamps entries or this throws.
   for(int i=0; i < nMaxRamps; i++)
          colorHue[i] = colorAngles_Scrambled.elementAt(i)/360f;
	    doExperiment();
    	} catch ( Exception e ) { e.printStackTrace(); }
    }

public void doExperiment() throws Exception {
  if ( nRampsDone < nMaxRamps ) {
		boolean dir = randGenerator.nextBoolean(); // for random direction (right or left)
	    theGen.setMoveDirection(dir); // true or false
        float aHue = colorHue[nRampsDone];
        // Full saturation and brightness; only the hue differs between trial types.
        Color aCol = Color.getHSBColor(aHue,1f,1f); // HSB
		JavaGrinders.itsStringer.tell("Trial "+(nRampsDone+1));
        if(dir) JavaGrinders.itsStringer.tell( " right"); else JavaGrinders.itsStringer.tell(" left");        
		// Ramp type 0 and a 500 ms wait for every trial.
		theGen.colorRamp(aCol,0, true, mSecsWait);
  		nRampsDone++;
 	} else { // Done with all ramps
 	    // fw is closed only when set, before exit ends the program.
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
	JavaGrinders.listAllVersions();
	try { 
    	new minColorThresholdExp();
 	} catch (Exception e) { e.printStackTrace();} // Starts experiment
  }
}

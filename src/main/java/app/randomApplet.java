package app;

import javax.swing.JApplet;

public class randomApplet extends JApplet {

		private static final long serialVersionUID = 1L;
		
			//begin instance variables of the application
	
	private RandomIteration random;
	
		//end instance variables of the application
	
	public void init(){
				
			random = new RandomIteration();
			
			// The applet is 575 by 495 pixels, with the RandomIteration component added to its
			// content pane.
			setSize(575,495);
			
			getContentPane().add(random);
	}
}

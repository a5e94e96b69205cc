/*
 * Draws an iterated-function-system fractal in a Swing panel, where each row of an editable table
 * is one affine map: columns a–d hold the 2x2 multiplier, e–f the translation and P its chance of
 * being picked. setMatrixParameters fills a fresh table from one of three presets, and startClick
 * checks every cell and the probability sum before populateTransformations turns the rows into
 * Transformation objects. Each repaint runs the chaos game twice: a sampling pass finds the
 * cloud's bounding box, then scaleToFitWindow maps that box onto the 350-pixel square and a
 * drawing pass plots the points. The shared Matrix point carries the current iterate across both
 * passes and across repaints, and it is reset to the origin only when validation succeeds.
 */
package app;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Panel that owns the controls, the transformation table and the fractal drawing; it registers
 * itself as a mouse listener but all of those handlers are empty.
 */
public class RandomIteration extends JPanel implements MouseMotionListener, MouseListener
{	
	private DrawingArea draw;
	private JButton btnStart, btnCopyToClipboard, btnAddRow, btnRemoveRow;
	private JComboBox cboStartingTransformations;
	private JLabel lblStartingTransformationsLabel;
	private JCheckBox chkColor;
	
	private boolean isColor = true;
	private Point pnt;
	/**
	 * Padding placed in front of an error message to move it toward the middle of the red label.
	 */
	private String spacer = "             ";
	
	/**
	 * Each preset row is split into four multiplier values, two translation values and a
	 * probability; setMatrixParameters copies them into table columns 0–3, 4–5 and 6.
	 */
	private double [] fernMultValsA = {0.0, 0.0, 0.0, 0.16};
	private double [] fernMultValsB = {0.85, 0.04, -0.04, 0.85};
	private double [] fernMultValsC = {0.2, -0.26, 0.23, 0.22};
	private double [] fernMultValsD = {-0.15, 0.28, 0.26, 0.24};
	private double [] fernTransValsA = {0.0, 0.0};
	private double [] fernTransValsB = {0.0, 1.6};
	private double [] fernTransValsC = {0.0, 1.6};
	private double [] fernTransValsD = {0.0, 0.44};
	/**
	 * 0.01 + 0.85 + 0.07 + 0.07 = 1.0, which startClick requires within its tolerance.
	 */
	private double fernProbA = 0.01, fernProbB = 0.85, fernProbC = 0.07, fernProbD = 0.07;
	
	private double [] triMultValsA = {0.5, 0.0, 0.0, 0.5};
	private double [] triMultValsB = {0.5, 0.0, 0.0, 0.5};
	private double [] triMultValsC = {0.5, 0.0, 0.0, 0.5};
	private double [] triTransValsA = {0.0, 0.0};
	private double [] triTransValsB = {0.0, 0.5};
	private double [] triTransValsC = {0.5, 0.0};
	/**
	 * 0.33 + 0.33 + 0.34 = 1.0.
	 */
	private double triProbA = 0.33, triProbB = 0.33, triProbC = 0.34;
	
	private double [] kochMultValsA = {0.333,0.0,0.0,0.333};
	private double [] kochMultValsB = {0.167,-0.289,0.289,0.167};
	private double [] kochMultValsC = {0.167,0.289,-0.289,0.167};
	private double [] kochMultValsD = {0.333,0.0,0.0,0.333};
	private double [] kochTransValsA = {0.0, 0.0};
	private double [] kochTransValsB = {0.333, 0.0};
	private double [] kochTransValsC = {0.5, 0.289};
	private double [] kochTransValsD = {0.667, 0.0};
	private double kochProbA = 0.25, kochProbB = 0.25, kochProbC = 0.25, kochProbD = 0.25;
	
	/**
	 * Built from the table rows in row order, so index j here is also the index into colors when
	 * drawing.
	 */
	private Transformation[] transformations;
	
	private Matrix point;

	/**
	 * Start of every run: the origin, restored by startClick after a successful check.
	 */
	private double [] pointval = {0.0,0.0};
	
	/**
	 * Side length of the drawing square in pixels, copied from the DrawingArea in createInterface.
	 */
	private int size = 0;
	
	/**
	 * Written by obtainRangeOfCoordinates and read by obtainShiftTranslation, so the range pass
	 * must run before the shift is computed.
	 */
	private double highestX = 0.0;
	private double lowestX = 0.0;
	private double highestY = 0.0;
	private double lowestY = 0.0;
	
	private int numPointsToDraw = 30000;
	/**
	 * Iterations not plotted, so the point can settle onto the attractor before drawing starts.
	 */
	private int garbagePoints = 100;
	/**
	 * Iterations used only to measure the bounding box.
	 */
	private int samplePoints = 30000;
	
	/**
	 * One colour per row index, 13 entries, used both for plotted points and for the Color column
	 * cells.
	 */
	private ArrayList colors;
	/**
	 * Fraction of the larger span added as margin, e.g. a span of 10 gets 0.5 extra.
	 */
	private double buffer = .05;
	
	private JTable tblTransformValues;
	private JScrollPane scrollpane;
	
	private int numberOfTransformations = 0;
	
	/**
	 * Centre of the padded bounding box, set by obtainRangeOfCoordinates.
	 */
	private double centerY;
	private double centerX;
	
	private JLabel error;
	/**
	 * While true, paintComponent skips the fractal and the red error label is shown.
	 */
	private boolean displayError = false;
	
	/**
	 * One renderer instance is installed on every rebuilt table, so colours set by row and column
	 * stay with it across rebuilds.
	 */
	private ColorRenderer colorRenderer = new ColorRenderer();
	
	public RandomIteration()
	{
		point = new Matrix(pointval, 2, 1);
		colors = new ArrayList(13);
		colors.add(Color.GREEN);
		colors.add(Color.BLUE);
		colors.add(Color.RED);
		colors.add(Color.CYAN);
		colors.add(Color.MAGENTA);
		colors.add(Color.ORANGE);
		colors.add(Color.BLACK);
		colors.add(Color.YELLOW);
		colors.add(new Color(0, 128, 0));
		colors.add(Color.black);
		colors.add(Color.black);
		colors.add(Color.black);
		colors.add(Color.black);
		point = new Matrix(pointval, 2, 1);
		error = new JLabel("");
		// createInterface sets draw and size, setMatrixParameters builds the table, and
		// populateTransformations reads that table, so these three calls must stay in this order.
		createInterface();
		setMatrixParameters("Fern");
		populateTransformations();
	}
	
	public static void main(String[] args)
	{
        JFrame frame = new JFrame("Random Iteration Fractal Application");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(new RandomIteration());
        frame.pack();
        frame.setVisible(true);
    }
	
	/**
	 * Removes the current table and scroll pane, then builds a new table sized for the named
	 * preset and fills it; transformations is not rebuilt here, so callers follow with startClick
	 * or populateTransformations.
	 */
	public void setMatrixParameters(String type)
	{
		if(tblTransformValues != null)
		{
			this.remove(tblTransformValues);
			this.remove(scrollpane);
			scrollpane = null;
			tblTransformValues = null;
		}
		
		if(type.equals("Fern"))
		{
			createNewTable(4);
			
			// Seven columns per row: multiplier 0–3, translation 4–5, probability 6; column 7 is
			// left to the colour renderer.
			double[][] tempMatrixValues = new double[4][7];
			
			for(int i = 0; i < 4; i++)
				tempMatrixValues[0][i] = fernMultValsA[i];
			for(int i = 4; i < 6; i++)
				tempMatrixValues[0][i] = fernTransValsA[i-4];
			tempMatrixValues[0][6] = fernProbA;
			
			for(int i = 0; i < 4; i++)
				tempMatrixValues[1][i] = fernMultValsB[i];
			for(int i = 4; i < 6; i++)
				tempMatrixValues[1][i] = fernTransValsB[i-4];
			tempMatrixValues[1][6] = fernProbB;
			
			for(int i = 0; i < 4; i++)
				tempMatrixValues[2][i] = fernMultValsC[i];
			for(int i = 4; i < 6; i++)
				tempMatrixValues[2][i] = fernTransValsC[i-4];
			tempMatrixValues[2][6] = fernProbC;
			
			for(int i = 0; i < 4; i++)
				tempMatrixValues[3][i] = fernMultValsD[i];
			for(int i = 4; i < 6; i++)
				tempMatrixValues[3][i] = fernTransValsD[i-4];
			tempMatrixValues[3][6] = fernProbD;
			
			populateTable(tempMatrixValues, 4);
		}	
		
		else if(type.equals("Sierpinski Triangle"))
		{
			createNewTable(3);
		
			double[][] tempMatrixValues = new double[3][7];
		
			for(int i = 0; i < 4; i++)
				tempMatrixValues[0][i] = triMultValsA[i];
			for(int i = 4; i < 6; i++)
				tempMatrixValues[0][i] = triTransValsA[i-4];
			tempMatrixValues[0][6] = triProbA;
		
			for(int i = 0; i < 4; i++)
				tempMatrixValues[1][i] = triMultValsB[i];
			for(int i = 4; i < 6; i++)
				tempMatrixValues[1][i] = triTransValsB[i-4];
			tempMatrixValues[1][6] = triProbB;
		
			for(int i = 0; i < 4; i++)
				tempMatrixValues[2][i] = triMultValsC[i];
			for(int i = 4; i < 6; i++)
				tempMatrixValues[2][i] = triTransValsC[i-4];
			tempMatrixValues[2][6] = triProbC;
		
			populateTable(tempMatrixValues, 3);
		}
	
		else if(type.equals("Koch Curve"))
		{
			createNewTable(4);
			
			double[][] tempMatrixValues = new double[4][7];
			
			for(int i = 0; i < 4; i++)
				tempMatrixValues[0][i] = kochMultValsA[i];
			for(int i = 4; i < 6; i++)
				tempMatrixValues[0][i] = kochTransValsA[i-4];
			tempMatrixValues[0][6] = kochProbA;
			
			for(int i = 0; i < 4; i++)
				tempMatrixValues[1][i] = kochMultValsB[i];
			for(int i = 4; i < 6; i++)
				tempMatrixValues[1][i] = kochTransValsB[i-4];
			tempMatrixValues[1][6] = kochProbB;
			
			for(int i = 0; i < 4; i++)
				tempMatrixValues[2][i] = kochMultValsC[i];
			for(int i = 4; i < 6; i++)
				tempMatrixValues[2][i] = kochTransValsC[i-4];
			tempMatrixValues[2][6] = kochProbC;
			
			for(int i = 0; i < 4; i++)
				tempMatrixValues[3][i] = kochMultValsD[i];
			for(int i = 4; i < 6; i++)
				tempMatrixValues[3][i] = kochTransValsD[i-4];
			tempMatrixValues[3][6] = kochProbD;
			
			populateTable(tempMatrixValues, 4);
		}
	}
	
	public void paintComponent(Graphics graphicsObject)
	{
		super.paintComponent(graphicsObject);
		graphicsObject.setColor(Color.black);
		// Filling a rectangle 2 pixels larger behind the white square leaves a 1-pixel black
		// frame.
		graphicsObject.fillRect(draw.getOuterX(), draw.getOuterY(), draw.getSize() + 2, draw.getSize() + 2);
		graphicsObject.setColor(Color.white);
		graphicsObject.fillRect(draw.getInnerX(), draw.getInnerY(), draw.getSize(), draw.getSize());
		graphicsObject.setColor(Color.BLACK);
		if(!displayError)
			drawFractal(graphicsObject);
	}
	
	/**
	 * Each call runs samplePoints iterations inside scaleToFitWindow and then numPointsToDraw
	 * more, 60000 in all, continuing from wherever point was left.
	 */
	public void drawFractal(Graphics graphicsObject)
	{
		int index = 0;
		Transformation scale;  
		double usedinterval = 0;
		
		scale = scaleToFitWindow();
		
		for(int i = 0; i < numPointsToDraw; i++)
		{
			double rand = Math.random();
			
			// Roulette selection: row j owns the interval (sum of earlier P, that sum plus its own
			// P]. For the fern, rand 0.5 misses (0, 0.01] and lands in (0.01, 0.86], so index 1; a
			// rand in no interval keeps the previous index.
			for(int j = 0; j < transformations.length; j++)
			{
				if((rand <= (usedinterval + transformations[j].getProbability())) && (rand > usedinterval))
					index = j;
				usedinterval += transformations[j].getProbability();
			}
			
			usedinterval = 0;
			
			point = transformations[index].transformPoint(point);
			
			// Plotting starts at i = 101, since the first garbagePoints + 1 iterations are only
			// for settling.
			if(i > garbagePoints)
			{
				Matrix scaledPoint = scale.transformPoint(point);
				if(isColor)
					graphicsObject.setColor((Color)(colors.get(index)));
				else graphicsObject.setColor(Color.black);
				// Plots only points whose pixel falls in the 10–360 square, so far-off points stay
				// off the frame and controls.
				if(((int)scaledPoint.getValue(0, 0) >= 10 && (int)scaledPoint.getValue(0, 0) <= 360) && ((int)scaledPoint.getValue(1, 0) >= 10 && (int)scaledPoint.getValue(1, 0) <= 360))
					graphicsObject.fillRect((int)scaledPoint.getValue(0, 0), (int)scaledPoint.getValue(1, 0), 1, 1);
			}
		}
	}

	/**
	 * Required by the listener interfaces the panel implements; none of them reacts.
	 */
	public void mouseClicked(MouseEvent event) {}
	public void mousePressed(MouseEvent event) {}
	public void mouseDragged(MouseEvent event) {}
	public void mouseReleased(MouseEvent event) {}
	public void mouseEntered(MouseEvent event) {}
	public void mouseExited(MouseEvent event) {}
	public void mouseMoved(MouseEvent event) {}
	
	/**
	 * Builds a colour from three channel values drawn from a generator made with bounds 0 and 255.
	 */
	public Color randomColor()
	{
		RandomIntGenerator colorPick = new RandomIntGenerator(0, 255);
		return new Color(colorPick.nextValue(), colorPick.nextValue(), colorPick.nextValue());
	}
	
	/**
	 * Builds an empty rows-by-8 table in a scroll pane below the drawing square; pressing Enter in
	 * it commits any open edit and then runs the same check and redraw as START.
	 */
	public void createNewTable(int rows)
	{
		String [] tblTransformColumnNames = {"a", "b", "c", "d", "e", "f", "P", "Color"};
		Object [][] tblTransformData = new Object[rows][8];
		this.tblTransformValues = new JTable(tblTransformData, tblTransformColumnNames);
		tblTransformValues.setDefaultRenderer(Object.class, colorRenderer);
		tblTransformValues.addKeyListener(new KeyListener()
		{
			public void keyTyped(KeyEvent event) {}
			public void keyPressed(KeyEvent event)
			{
				int keyCode = event.getKeyCode();
				// A key with no defined key code also triggers the check.
				if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_UNDEFINED) //enter pressed or undefined key code
				{
					if(tblTransformValues.isEditing())
						tblTransformValues.getCellEditor().stopCellEditing();
					startClick();
				}
			}
			public void keyReleased(KeyEvent event) {}
		});
		scrollpane = new JScrollPane(tblTransformValues);
		this.add(scrollpane);
		scrollpane.setBounds(10, 375, 500, 100);
		this.tblTransformValues.setGridColor(Color.BLACK);
		
	}
	
	/**
	 * The layout is null, so every component appears only where its setBounds call puts it; the
	 * square's size is taken from the DrawingArea here.
	 */
	public void createInterface()
	{
		draw = new DrawingArea(9, 9, 350);
		size = draw.getSize();
		
		String[] cboStartingTransformationItems = {"Fern", "Sierpinski Triangle", "Koch Curve"};
		
		btnStart = new JButton("START");
		btnCopyToClipboard = new JButton("Copy to Clipboard");
		cboStartingTransformations = new JComboBox(cboStartingTransformationItems);
		lblStartingTransformationsLabel = new JLabel("Presets:");
		chkColor = new JCheckBox("Color", isColor);
		btnAddRow = new JButton("Add New Row");
		btnRemoveRow = new JButton("Remove Selected Row");
		
		btnAddRow.setName("Add New Row");
		btnAddRow.addMouseListener(new MouseListener()
		{
			public void mouseClicked(MouseEvent event)
			{
				addRow();
			}
			public void mousePressed(MouseEvent event) {}
			public void mouseReleased(MouseEvent event) {}
			public void mouseEntered(MouseEvent event) {}
			public void mouseExited(MouseEvent event) {}
		});
		btnRemoveRow.setName("Remove Selected Row");
		btnRemoveRow.addMouseListener(new MouseListener()
		{
			public void mouseClicked(MouseEvent event)
			{
				// getSelectedRow is -1 when nothing is selected, so the click does nothing then.
				if(tblTransformValues.getSelectedRow() >= 0)
					removeRow(tblTransformValues.getSelectedRow());
			}
			public void mousePressed(MouseEvent event) {}
			public void mouseReleased(MouseEvent event) {}
			public void mouseEntered(MouseEvent event) {}
			public void mouseExited(MouseEvent event) {}
		});
		btnStart.setName("START");
		btnStart.addMouseListener(new MouseListener()
		{
			public void mouseClicked(MouseEvent event)
			{
				// Ends any open cell edit so the typed value is in the table before startClick
				// reads it.
				if(tblTransformValues.isEditing())
						tblTransformValues.getCellEditor().stopCellEditing();
				startClick();
			}
			public void mousePressed(MouseEvent event) {}
			public void mouseReleased(MouseEvent event) {}
			public void mouseEntered(MouseEvent event) {}
			public void mouseExited(MouseEvent event) {}
		});	
		btnCopyToClipboard.setName("Copy To Clipboard");
		btnCopyToClipboard.addMouseListener(new MouseListener()
		{
			public void mouseClicked(MouseEvent event)
			{
				// Captures a 350x350 screen area starting 10 pixels in from the panel's screen
				// position, the drawing square, and hands the image to ClipBoardProcessor.
				pnt = getPoint();
				Rectangle rect = new Rectangle((int)pnt.getX() + 10,(int)pnt.getY() + 10,350,350);
				Robot robbie = null;
				try
				{
					robbie = new Robot();
				}
				catch(AWTException e)
				{
					e.printStackTrace();
				}
				BufferedImage pic = robbie.createScreenCapture(rect);
				new ClipBoardProcessor(pic);
			}
			public void mousePressed(MouseEvent event) {}
			public void mouseReleased(MouseEvent event) {}
			public void mouseEntered(MouseEvent event) {}
			public void mouseExited(MouseEvent event) {}
		});
		// Picking a preset reloads the table, then checks it and redraws right away.
		cboStartingTransformations.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				setMatrixParameters(cboStartingTransformations.getSelectedItem().toString());
				startClick();
			}
		});
		chkColor.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent event)
			{
				// The flag is flipped instead of read from the checkbox, so it stays in step only
				// because it starts equal to the box's initial state; the Color cells are then
				// recoloured to match.
				isColor = !isColor;
				numberOfTransformations = tblTransformValues.getRowCount();
				colorCells(numberOfTransformations);
				repaint();
			}				
		});
		this.addMouseMotionListener(this);
		this.addMouseListener(this);
		this.setPreferredSize(new Dimension(560, 505));
		this.setLayout(null);
		this.add(btnStart);
		this.add(btnCopyToClipboard);
		this.add(cboStartingTransformations);
		this.add(lblStartingTransformationsLabel);
		this.add(chkColor);
		this.add(btnAddRow);
		this.add(btnRemoveRow);
		error.setForeground(Color.red);
		this.add(error);
		error.setBounds(40, 175, 350, 15);
		error.setVisible(false);
		btnStart.setBounds(375, 10, 175, 30);
		btnCopyToClipboard.setBounds(375, 60, 175, 30);
		cboStartingTransformations.setBounds(375, 125, 175, 30);
		lblStartingTransformationsLabel.setBounds(375, 110, 175, 18);
		chkColor.setBounds(375, 160, 300, 50);
		btnAddRow.setBounds(375, 270, 175, 30);
		btnRemoveRow.setBounds(375, 320, 175, 30);
	}
	
	/**
	 * Clears the panel and rebuilds the fixed controls; createInterface makes no table.
	 */
	public void reset()
	{
		this.removeAll();
		createInterface();
		repaint();
	}

	/**
	 * Turns the panel's location into screen coordinates for the screen capture.
	 */
	public Point getPoint()
	{
		pnt = new Point(this.getX(), this.getY());
        SwingUtilities.convertPointToScreen(pnt, this);
        return pnt;
	}
	
	/**
	 * Runs the chaos game samplePoints times with nothing discarded, tracks the extreme x and y,
	 * then pads by buffer. Example: x in [-2, 2], y in [0, 10] gives a larger span of 10, a
	 * bufferZone of 0.5 and a returned range of 10.5, with each bound pushed out by 0.25.
	 */
	public double obtainRangeOfCoordinates()
	{
		int index = 0;  
		double usedinterval = 0;
			
		// Starting at the infinities lets the first sample set all four bounds.
		highestX = Double.NEGATIVE_INFINITY;
		lowestX = Double.POSITIVE_INFINITY;
		highestY = Double.NEGATIVE_INFINITY;
		lowestY = Double.POSITIVE_INFINITY;
		
		for(int i = 0; i < samplePoints; i++)
		{
			double rand = Math.random();
			
			for(int j = 0; j < transformations.length; j++)
			{
				if((rand <= (usedinterval + transformations[j].getProbability())) && (rand > usedinterval))
					index = j;
				usedinterval += transformations[j].getProbability();
			}
			usedinterval = 0;
			point = transformations[index].transformPoint(point);
			if(point.getValue(0, 0) > highestX)
				highestX = point.getValue(0, 0);
			if(point.getValue(1, 0) > highestY)
				highestY = point.getValue(1, 0);
			if(point.getValue(0, 0) < lowestX)
				lowestX = point.getValue(0, 0);
			if(point.getValue(1, 0) < lowestY)
				lowestY = point.getValue(1, 0);
		}
		
		double rangeX = highestX - lowestX;
		double rangeY = highestY - lowestY;
		double range;
		
		// Using the larger span for both axes keeps the shape's aspect ratio.
		if(rangeX > rangeY)
			range = rangeX;
		else range = rangeY;
		
		double bufferZone = buffer*range;
		
		range += bufferZone;
		rangeX += (bufferZone/2.0);
		rangeY += (bufferZone/2.0);
		
		highestX += (bufferZone/2.0);
		highestY += (bufferZone/2.0);
		lowestX -= (bufferZone/2.0);
		lowestY -= (bufferZone/2.0);
		
		centerX = (rangeX/2.0) + lowestX;
		centerY = (rangeY/2.0) + lowestY;
		
		return range;
	}
	
	/**
	 * Builds the translation that moves the box centre to the square's centre, (350 / 2) + 10 =
	 * 185 for both axes. The spans here are the padded ones, so their maximum matches the range
	 * obtainRangeOfCoordinates returned.
	 */
	public Matrix obtainShiftTranslation()
	{
		double[] transvals = new double[2];
		
		double drawCenterX = (size/2)+10;
		double drawCenterY = (size/2)+10;
		double rangeX = highestX - lowestX;
		double rangeY = highestY - lowestY;
		
		double range;
			
		if(rangeX > rangeY)
			range = rangeX;
		else range = rangeY;
		
		double scalingFactor = getScalingFactor(size, range);
		
		transvals[0] = drawCenterX - centerX*scalingFactor;
		// The y scale is negative, so the centre maps to -s * centerY + t; setting that to 185
		// gives t = 185 + s * centerY.
		transvals[1] = drawCenterY + centerY*scalingFactor;
		
		return new Matrix(transvals, 2, 1);
		
	}
	
	/**
	 * Builds x' = s * x + tx and y' = -s * y + ty; negating s on y puts larger y values higher on
	 * screen. With range 10.5 and size 350, s is about 33.3; the probability 1.0 is not used when
	 * scaling.
	 */
	public Transformation scaleToFitWindow()
	{
		double range = obtainRangeOfCoordinates();
		double scalingFactor = getScalingFactor(size, range);
		
		double[] multvals = {scalingFactor, 0.0, 0.0, -scalingFactor};
		Matrix multiplier = new Matrix(multvals, 2, 2);
		
		Matrix translator = obtainShiftTranslation();
		
		return (new Transformation(multiplier, translator, 1.0));
	}
	
	public double getScalingFactor(int size, double range)
	{
		return (size)/range;
	}
	
	/**
	 * Reads every row through getTableElement, so each cell in columns 0–6 must parse as a number;
	 * startClick checks this before calling it.
	 */
	public void populateTransformations()
	{
		double[] multvals = new double[4];
		double[] transvals = new double[2];
		
		numberOfTransformations = tblTransformValues.getRowCount();
		
		transformations = new Transformation[numberOfTransformations];
		
		for(int i = 0; i < numberOfTransformations; i++)
		{

			for(int j = 0; j < 4; j++)
			{
				multvals[j] = getTableElement(i,j);
			}
			Matrix mult = new Matrix(multvals, 2, 2);
			
			for(int j = 4; j < 6; j++)
			{
				transvals[j-4] = getTableElement(i,j);
			}
			Matrix trans = new Matrix(transvals, 2, 1);
			
			transformations[i] = new Transformation(mult, trans, getTableElement(i, 6));
		}
	}
	
	/**
	 * Writes the first numTransformations rows as Double values and sets each row's Color cell to
	 * its palette colour, or black when colour is off.
	 */
	public void populateTable(double[][] matrixValues, int numTransformations)
	{
		for(int i = 0; i < numTransformations; i++)
		{
			for(int j = 0; j < 7; j++)
			{
				tblTransformValues.setValueAt(new Double(matrixValues[i][j]), i, j);
			}
			if(isColor)
				colorRenderer.setCellColor(i, 7, (Color)colors.get(i));
			else colorRenderer.setCellColor(i, 7, Color.BLACK);
		}
	}
	
	/**
	 * Recolours the Color column only, leaving the numbers alone.
	 */
	public void colorCells(int numTransformations)
	{
		for(int i = 0; i < numTransformations; i++)
		{
			if(isColor)
				colorRenderer.setCellColor(i, 7, (Color)colors.get(i));
			else colorRenderer.setCellColor(i, 7, Color.BLACK);
		}
	}
	
	/**
	 * Goes through toString so both Double values from presets and String values typed by the user
	 * parse.
	 */
	public double getTableElement(int i, int j)
	{
		return Double.parseDouble(tblTransformValues.getValueAt(i, j).toString());
	}
	
	/**
	 * Sums of decimal probabilities such as 0.33 + 0.33 + 0.34 may not come out exactly 1.0 in
	 * floating point, so a difference of up to 0.00001 either way counts as equal.
	 */
	public boolean doubleEquals(double i, double j)
	{
		double tolerance = .00001;
		if(i - j <= tolerance && i - j >= -tolerance)
			return true;
		else return false;
	}
	
	/**
	 * Three stages: every cell in columns 0–6 must be present and numeric, then the P column must
	 * sum to 1, and only then is point reset and transformations rebuilt. Each failure overwrites
	 * the message, so the last problem found is the one shown.
	 */
	public void startClick()
	{
		double probTotal = 0.0;
		displayError = false;
		
		for(int i = 0; i < tblTransformValues.getRowCount(); i++)
		{
			for(int j = 0; j < 7; j++)
			{
				// A null or empty cell is reported as a null entry; anything else must parse as a
				// double.
				if(tblTransformValues.getValueAt(i,j) != null && !(tblTransformValues.getValueAt(i,j).equals("")))
				{
					try
					{
						Double.parseDouble(tblTransformValues.getValueAt(i,j).toString());
					}
					catch(NumberFormatException nfe)
					{
						error.setText("Table entries must be numeric and not blank!");
						displayError = true;
					}
				}
				else
				{	
					error.setText(spacer + "        Null Entry in Table!");
					displayError = true;
				}
				
			}
		}
	
		// The sum is taken only once every cell is known to parse, since getTableElement would
		// throw on a bad one.
		if(!displayError)
		{
			for(int i = 0; i < tblTransformValues.getRowCount(); i++)
			{
				probTotal += getTableElement(i,6);
			}
		}
		
		if(!displayError)
		{	
			if(!doubleEquals(probTotal, 1.0))
			{
				error.setText("       Probability Values must add up to 1!");
				displayError = true;
			}
			else
			{
				// Restarting at the origin keeps iterates from a previous set of maps out of the
				// new run.
				point = new Matrix(pointval, 2, 1);
				populateTransformations();
			}
		}
		error.setVisible(displayError);
		this.repaint();
	}
	
	public JTable getTable()
	{
		return tblTransformValues;
	}
	
	/**
	 * Builds a table one row longer and copies the old values into it, leaving the new last row
	 * empty and selected; until it is filled, startClick reports a null entry.
	 */
	public void addRow()
	{
		int rows = tblTransformValues.getRowCount();
		
		JTable oldTable = tblTransformValues;
		if(tblTransformValues != null)
		{
			this.remove(tblTransformValues);
			this.remove(scrollpane);
			scrollpane = null;
			tblTransformValues = null;
		}
		createNewTable(rows + 1);
		for(int i = 0; i < oldTable.getRowCount(); i++)
		{
			for(int j = 0; j < 7; j++)
			{
				tblTransformValues.setValueAt(oldTable.getValueAt(i, j), i, j);
			}
		}
		tblTransformValues.addRowSelectionInterval(rows, rows);
		oldTable = null;
		numberOfTransformations = tblTransformValues.getRowCount();
		colorCells(numberOfTransformations);
	}
	
	/**
	 * Builds a table one row shorter and copies the rows before rowToRemove in place and the rows
	 * after it up by one. Example: with 4 rows and row 1 removed, old rows 0, 2, 3 become rows 0,
	 * 1, 2.
	 */
	public void removeRow(int rowToRemove)
	{
		int rows = tblTransformValues.getRowCount();
		
		JTable oldTable = tblTransformValues;
		if(tblTransformValues != null)
		{
			this.remove(tblTransformValues);
			this.remove(scrollpane);
			scrollpane = null;
			tblTransformValues = null;
		}
		createNewTable(rows - 1);
		for(int i = 0; i < rowToRemove; i++)
		{
			for(int j = 0; j < 7; j++)
			{
				tblTransformValues.setValueAt(oldTable.getValueAt(i, j), i, j);
			}
		}
		for(int i = rowToRemove + 1; i < rows; i++)
		{
			for(int j = 0; j < 7; j++)
			{
				tblTransformValues.setValueAt(oldTable.getValueAt(i, j), i-1, j);
			}
		}
		oldTable = null;
	}
}

package app;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/* Renders each cell's value as text, and paints the background of the cells
 * given a colour by setCellColor in that colour.
 */

public class ColorRenderer extends DefaultTableCellRenderer
{
	private HashMap<Point, Color> cellColors = new HashMap<Point, Color>();
	
	public void setCellColor(int row, int column, Color color)
	{
		// The key is the (row, column) position, so a colour stays on that position after rows are
		// added or removed.
		cellColors.put(new Point(row, column), color);
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// One renderer paints every cell, so clearing first stops an earlier cell's colour staying
		// on uncoloured cells.
		setBackground(null);
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		Color color = cellColors.get(new Point(row, column));
		if(color != null)
			setBackground(color);
		return this;
	}
}

/*
 * Text field that recolours itself each time its edit validity changes: an OwnerListener on
 * "editValid" calls updateColors, which uses system text colours for valid input and black on
 * light red for invalid input.
 */
package editors;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * Implements a JTextField for editing properties
 */
class EditField extends FormattedField
{
	final static private Color invalidBackground = new Color (0xff, 0x80, 0x80);
	final static private Color invalidForeground = Color.black;

	protected EditField ()
	{
		addPropertyChangeListener ("editValid", new OwnerListener (this));
		setColumns (20);
		// Sets the starting colours, since no editValid change has fired yet.
		updateColors ();
	}

	final void updateColors ()
	{
		boolean validValue = isEditValid ();
		setBackground (validValue ? SystemColor.text : invalidBackground);
		setForeground (validValue ? SystemColor.textText : invalidForeground);
	}
}

package editors;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;

/**
 * A formatted text field whose formatter can fall back to a clearing value when an invalid edit is
 * committed.
 */
class FormattedField extends JFormattedTextField
{
	private Object invalidEditValue;

	/**
	 * Makes formatter the formatter of this field, whose value is then null.
	 * 
	 * @param formatter
	 *        the new formatter
	 * @param invalidEditValue
	 *        the value taken when an edit that does not parse is committed, or null to keep the
	 *        invalid edit as JFormattedTextField does
	 */
	protected void installFormatter (JFormattedTextField.AbstractFormatter formatter, Object invalidEditValue)
	{
		this.invalidEditValue = invalidEditValue;
		// The value of the former formatter may not suit the new one, so the field starts empty.
		setValue (null);
		setFormatterFactory (new DefaultFormatterFactory (formatter));
	}

	/**
	 * Commits the edited text; text that does not parse gives the invalid-edit value, where one is
	 * set. Enter and focus loss commit through this method too.
	 */
	@Override
	public void commitEdit () throws ParseException
	{
		try
		{
			super.commitEdit ();
		}
		catch (ParseException pe)
		{
			if (this.invalidEditValue == null)
				throw pe;
			setValue (this.invalidEditValue);
		}
	}
}

package editors;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;

import javax.swing.text.NumberFormatter;

/**
 * Number formatter of the range and float editors: the whole text must be a number within the
 * minimum and maximum, optionally followed by a suffix such as "%".
 */
final class ValueEditor extends NumberFormatter
{
	private String suffix;

	ValueEditor (DecimalFormat format)
	{
		super (format);
	}

	// The suffix is kept here, since the shared formats must not change; null means none.
	void setSuffix (String suffix)
	{
		this.suffix = suffix;
	}

	/**
	 * Formats the value, followed by the suffix.
	 */
	@Override
	public String valueToString (Object value) throws ParseException
	{
		String text = super.valueToString (value);
		return ((this.suffix == null) || (text.length () == 0)) ? text : text + this.suffix;
	}

	/**
	 * Parses text that is one number, with or without the suffix.
	 */
	@Override
	public Object stringToValue (String text) throws ParseException
	{
		if ((this.suffix != null) && text.endsWith (this.suffix))
			text = text.substring (0, text.length () - this.suffix.length ());
		// The format alone would accept a number followed by anything.
		ParsePosition pos = new ParsePosition (0);
		getFormat ().parseObject (text, pos);
		if (pos.getIndex () != text.length ())
			throw new ParseException (text, pos.getIndex ());
		return super.stringToValue (text);
	}
}

package editors;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

/**
 * Formatter of an Integer of a few bits, shown as that many binary digits followed by a suffix.
 */
final class IndexedEditor extends DefaultFormatter
{
	final private int bits;
	final private String suffix;

	/**
	 * @param names
	 *        not used; callers pass null
	 */
	IndexedEditor (int bits, String[] names, String suffix)
	{
		this.bits = bits;
		this.suffix = suffix;
		setValueClass (Integer.class);
	}

	/**
	 * Shows a value 0..2^bits-1 as binary digits and the suffix.
	 */
	@Override
	public String valueToString (Object value) throws ParseException
	{
		if (value == null)
			return "";
		long index = (value instanceof Number) ? ((Number) value).longValue () : -1;
		if ((index < 0) || (index >= (1 << this.bits)))
			throw new ParseException (value.toString (), 0);
		// A leading 1 bit keeps the zeros in front of the digits.
		String digits = Long.toBinaryString (index | (1 << this.bits)).substring (1);
		return (this.suffix == null) ? digits : digits + this.suffix;
	}

	/**
	 * Parses exactly bits binary digits, with or without the suffix.
	 */
	@Override
	public Object stringToValue (String text) throws ParseException
	{
		String digits = text;
		if ((this.suffix != null) && digits.endsWith (this.suffix))
			digits = digits.substring (0, digits.length () - this.suffix.length ());
		if ((digits.length () != this.bits) || !digits.matches ("[01]*"))
			throw new ParseException (text, 0);
		return new Integer (Integer.parseInt (digits, 2));
	}
}

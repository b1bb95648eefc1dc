/*
 * Provides a formatted text field that edits one value of a KNX datapoint type, choosing a
 * formatter, a range and invalid-edit handling for each type. A DPT ID, plus an optional special
 * subtype, is mapped through static tables to an internal editor number. setType then installs the
 * matching ValueEditor, DateFormatter, mask or other formatter through installFormatter. Flags
 * fixed at construction decide which table is used, whether value editors overwrite, and how
 * invalid edits are cleared. The formats and dates in the static initializers are built once and
 * shared by every instance.
 */
package editors;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFormattedTextField;

import com.ingelabs.knxview.config.Config;
import i18n.Messages;

final public class DptEditor extends EditField
{
	final private static boolean debug = Config.DEBUG;

	/**
	 * Maps a DPT ID to an editor number for setType, where 0 means the number comes from
	 * specialTypes instead; this basic table sends most multi-byte numeric types to the free float
	 * editor 3.
	 */
	final private static Map basicTypes;
	/**
	 * Like basicTypes, but numeric DPTs get range-checked editors, e.g. DPT7 maps to 12 (0..65535)
	 * instead of 3, and DPT2, DPT3 and some DPT5 IDs get their own entries.
	 */
	final private static Map extendedTypes;
	/**
	 * Special subtype to editor number for DPT IDs mapped to 0; e.g. "360" selects 10, the 0..360
	 * angle editor.
	 */
	final private static Map specialTypes;

	static
	{
		Map types = new HashMap ();
		types.put ("DPT1", 1);
		types.put ("DPT4", 4);
		types.put ("DPT5", 0);
		types.put ("DPT6", 3);
		types.put ("DPT7", 3);
		types.put ("DPT8", 3);
		types.put ("DPT9", 3);
		types.put ("DPT10", 7);
		types.put ("DPT11", 6);
		types.put ("DPT12", 3);
		types.put ("DPT13", 3);
		types.put ("DPT14", 3);
		types.put ("DPT16", 5);
		basicTypes = types;

		Map full = new HashMap ();
		full.put ("DPT1", 1);
		full.put ("DPT2", 18);
		full.put ("DPT3", 19);
		full.put ("DPT4", 4);
		full.put ("DPT5", 0);
		full.put ("DPT6", 11);
		full.put ("DPT7", 12);
		full.put ("DPT8", 13);
		full.put ("DPT9", 14);
		full.put ("DPT10", 7);
		full.put ("DPT11", 6);
		full.put ("DPT12", 15);
		full.put ("DPT13", 16);
		full.put ("DPT14", 17);
		full.put ("DPT16", 5);
		full.put ("DPT5010", 9);
		full.put ("DPT5001", 8);
		full.put ("DPT5003", 10);
		extendedTypes = full;

		Map special = new HashMap ();
		special.put ("100", 8);
		special.put ("255", 9);
		special.put ("360", 10);
		special.put ("free", 3);
		// the null entry is used when no special type is given
		special.put (null, 9);
		specialTypes = special;
	}

	final private static Date epoch;

	final private static Date defaultDate;

	// formats for numeric fields
	private static java.text.DecimalFormat integerFormat;
	private static java.text.DecimalFormat doubleFormat;

	// formats for time/date fields
	private static java.text.SimpleDateFormat timeFormat;
	private static java.text.SimpleDateFormat dateFormat;

	static
	{
		// 00:00 and 1.1.2001 are the values used for clearing invalid dates
		epoch = new java.util.GregorianCalendar (0, 0, 0, 0, 0, 0).getTime ();
		defaultDate = new java.util.GregorianCalendar (2001, 0, 1).getTime ();

		// The pattern "#" prints whole numbers without grouping separators.
		integerFormat = new java.text.DecimalFormat ("#");
		java.text.DecimalFormatSymbols syms = new java.text.DecimalFormatSymbols ();
		// The decimal separator is forced to '.' whatever the default locale, so doubles read and
		// print the same everywhere.
		syms.setDecimalSeparator ('.');
		doubleFormat = new java.text.DecimalFormat ("#.##################", syms);

		// Patterns come from the message resources, and non-lenient parsing rejects fields such as
		// a 13th month instead of rolling them over.
		timeFormat = new java.text.SimpleDateFormat (Messages.getString ("time.format"));
		timeFormat.setLenient (false);
		dateFormat = new java.text.SimpleDateFormat (Messages.getString ("date.format"));
		dateFormat.setLenient (false);
	}

	/**
	 * Current editor number; it starts at 0, which no case in setType handles, so the
	 * constructor's setType(1) passes the equality check and installs a formatter.
	 */
	private int type;
	private boolean clearWhenInvalid;
	/**
	 * Chooses extendedTypes over basicTypes in setDptType.
	 */
	private boolean extended;
	/**
	 * Passed to each ValueEditor, while the date and time editors always use insert mode.
	 */
	private boolean overwriteMode;

	public DptEditor (boolean clearWhenInvalid, boolean extended)
	{
		this (clearWhenInvalid, extended, false);
	}

	public DptEditor (boolean clearWhenInvalid, boolean extended, boolean overwriteMode)
	{
		this.clearWhenInvalid = clearWhenInvalid;
		this.extended = extended;
		this.overwriteMode = overwriteMode;
		setType (1);
	}

	/**
	 * Returns the internal editor type used to create the correct editor.
	 * 
	 * @param dptType
	 *        the DPT ID
	 * @param special
	 *        a special type, only used if dptType maps to type 0
	 * @param extended
	 *        should the extended DPT table be used?
	 * @return the internal editor type, or null if the DPT is unknown
	 */
	public static Integer lookupType (String dptType, String special, boolean extended)
	{
		// Example: lookupType("DPT5", "100", false) finds 0, and specialTypes then gives 8, the
		// percentage editor; with special null it gives 9 (0..255), and an unknown ID or special
		// string gives null.
		Map types = extended ? extendedTypes : basicTypes;
		Integer type = (Integer) types.get (dptType);
		if ((type != null) && (type.intValue () == 0))
			type = (Integer) specialTypes.get (special);
		return type;
	}

	public final void setDptType (String dptType, String special)
	{
		// An unknown DPT or special string leaves the current editor in place.
		Integer type = lookupType (dptType, special, this.extended);
		if (type != null)
			this.setType (type.intValue ());
	}

	public final void setType (int type)
	{
		// Selecting the current type again returns early, so the field keeps its formatter and
		// value.
		if (this.type == type)
			return;
		this.type = type;
		switch (type)
		{
			case 1:
				// 1 Bit, edited as a numerical value 0..1
				setRangeEditor (0, 1, null);
				break;
			case 3:
				// n bit float (free format, -Inf..+Inf)
				ValueEditor value = new ValueEditor (doubleFormat);
				value.setOverwriteMode (overwriteMode);
				value.setCommitsOnValidEdit (true);
				value.setValueClass (Double.class);
				installFormatter (value, new Double (0));
				break;
			case 4:
			{
				// single character (Latin-1)
				try
				{
					byte[] bytes = new byte[256];
					// the character 255 is excluded
					for (int i = 0; i < 255; i++)
						bytes[i] = (byte) i;
					// Decodes the byte values with Latin-1 to get the characters the one-position
					// mask accepts.
					String validChars = new String (bytes, "iso-8859-1");

					javax.swing.text.MaskFormatter mask;
					mask = new javax.swing.text.MaskFormatter ("*");
					// A blank placeholder, together with " " as the invalid-edit value, shows an
					// empty one-character field.
					mask.setPlaceholderCharacter (' ');
					mask.setValidCharacters (validChars);
					installFormatter (mask, " ");
				}
				catch (java.io.UnsupportedEncodingException ee)
				{}
				catch (java.text.ParseException pe)
				{}
				break;
			}
			case 5:
				// 14 bytes character string (Latin-1)
				installFormatter (new StringFormatter (14, "iso-8859-1"), "");
				break;
			case 6:
				// date (valid range is 1.1.1990..31.12.2089)
				javax.swing.text.DateFormatter df;
				df = new javax.swing.text.DateFormatter (dateFormat);
				df.setMinimum (new java.util.GregorianCalendar (1990, 0, 1).getTime ());
				df.setMaximum (new java.util.GregorianCalendar (2089, 11, 31).getTime ());
				df.setOverwriteMode (false);
				// Allowing invalid text lets the user type a partial date; until it parses inside
				// the min/max range the edit is invalid, and defaultDate is given as the
				// invalid-edit value.
				df.setAllowsInvalid (true);
				installFormatter (df, defaultDate);
				break;
			case 7:
				// time
				df = new javax.swing.text.DateFormatter (timeFormat);
				df.setOverwriteMode (false);
				df.setAllowsInvalid (true);
				installFormatter (df, epoch);
				break;
			case 8:
				// percentage (0..100)
				setRangeEditor (0, 100, "%");
				break;
			case 9:
				// 8 bit unsigned value (0..255)
				setRangeEditor (0, 255, null);
				break;
			case 10:
				// angle (0..360)
				setRangeEditor (0, 360, "\u00b0");
				break;
			case 11:
				// 8 bit signed value (-128..127)
				setRangeEditor (Byte.MIN_VALUE, Byte.MAX_VALUE, null);
				break;
			case 12:
				// 16 bit unsigned integer (0..65535)
				setRangeEditor (0, 65535, null);
				break;
			case 13:
				// 16 bit signed integer (-32768..+32767)
				setRangeEditor (Short.MIN_VALUE, Short.MAX_VALUE, null);
				break;
			case 14:
				// 16 bit float (-671088.64 .. 670760.96)
				setDoubleRangeEditor (-671088.64, 670760.96);
				break;
			case 15:
				// 32 bit unsigned integer (0..4294967295)
				setRangeEditor (0, 4294967295L, null);
				break;
			case 16:
				// 32 bit signed integer (-2147483648..2147483647)
				setRangeEditor (Integer.MIN_VALUE, Integer.MAX_VALUE, null);
				break;
			case 17:
				// 32 bit float (IEEE 754)
				setDoubleRangeEditor (-Float.MAX_VALUE, Float.MAX_VALUE);
				break;
			case 18:
				// The extended table routes DPT2 and DPT3 here, with 2 and 4 bits.
				setControlEditor (2);
				break;
			case 19:
				setControlEditor (4);
				break;
			default:
				throw new IllegalArgumentException ("No editor registered for type " + type);
		}
	}

	public final int getType ()
	{
		return type;
	}

	private void setControlEditor (int bits)
	{
		// IndexedEditor gets the bit count and the suffix "b", and Integer 0 is the invalid-edit
		// value.
		installFormatter (new IndexedEditor (bits, null, "b"), new Integer (0));
	}

	// integer editor limited to min..max
	private void setRangeEditor (long min, long max, String suffix)
	{
		ValueEditor value = new ValueEditor (integerFormat);
		value.setOverwriteMode (overwriteMode);
		value.setCommitsOnValidEdit (true);
		// Values are Long, so every range, including 32-bit unsigned, fits one type.
		value.setValueClass (Long.class);
		value.setMinimum (min);
		value.setMaximum (max);
		value.setSuffix (suffix);
		installFormatter (value, new Long (0));
		// The range tooltip is set after installFormatter, which clears the tooltip in debug mode;
		// setting it first would erase it.
		if (debug)
			setToolTipText (min + " ... " + max);
	}

	private void setDoubleRangeEditor (double min, double max)
	{
		ValueEditor value = new ValueEditor (doubleFormat);
		value.setOverwriteMode (overwriteMode);
		value.setCommitsOnValidEdit (true);
		value.setValueClass (Double.class);
		// min/max as Double objects, matching the value class
		value.setMinimum (new Double (min));
		value.setMaximum (new Double (max));
		installFormatter (value, new Double (0));
		if (debug)
			setToolTipText (min + " ... " + max);
	}

	// passes the invalid edit value only when clearing without overwrite mode
	@Override
	protected final void installFormatter (JFormattedTextField.AbstractFormatter formatter, Object invalidEditValue)
	{
		// With clearWhenInvalid on and overwriteMode off, invalidEditValue is passed. With both
		// on, null is passed and the value is set to null after installing. With clearWhenInvalid
		// off, null is passed and the value is not touched.
		super.installFormatter (formatter, (this.clearWhenInvalid && !this.overwriteMode) ? invalidEditValue : null);
		if (debug)
			setToolTipText (null);
		if (this.clearWhenInvalid && this.overwriteMode)
			setValue (null);
	}
}

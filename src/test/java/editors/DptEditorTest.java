/*
 * Tests DptEditor by building an editor for a DPT ID and optional special name, setting its text,
 * then checking isEditValid, commitEdit and getValue. The assertCommits and assertRefuses helpers
 * require that validity and commit agree. The tests cover the lookup tables of the two kinds of
 * editor, editors kept on unknown IDs, and the range, float, character, string, date, time and
 * binary control editors. They also cover the field colours on invalid text and the clearing
 * values that some constructor arguments enable.
 */
package editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.SystemColor;
import java.text.ParseException;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DptEditorTest
{
	/**
	 * The second constructor argument is true here; lookupPicksTheTableOfTheEditor shows that with
	 * false, DPT9 maps to type 3 instead of 14.
	 */
	private static DptEditor editor (String dpt, String special)
	{
		DptEditor editor = new DptEditor (false, true);
		editor.setDptType (dpt, special);
		return editor;
	}

	/**
	 * Validity is checked before the commit, so text that commits only through a clearing value
	 * fails here instead of passing.
	 */
	private static void assertCommits (String dpt, String special, String text, Object expected) throws ParseException
	{
		DptEditor editor = editor (dpt, special);
		editor.setText (text);
		assertTrue (dpt + " " + text, editor.isEditValid ());
		editor.commitEdit ();
		assertEquals (dpt + " " + text, expected, editor.getValue ());
	}

	/**
	 * The helper's editor passes false as the first argument, and with it an invalid commit must
	 * throw; clearWhenInvalid shows that true turns the same commit into a clearing value.
	 */
	private static void assertRefuses (String dpt, String special, String text)
	{
		DptEditor editor = editor (dpt, special);
		editor.setText (text);
		assertFalse (dpt + " " + text, editor.isEditValid ());
		try
		{
			editor.commitEdit ();
			fail (dpt + " " + text + " committed " + editor.getValue ());
		}
		catch (ParseException expected)
		{}
	}

	@Test
	public void lookupPicksTheTableOfTheEditor ()
	{
		DptEditor basic = new DptEditor (false, false);
		basic.setDptType ("DPT9", null);
		assertEquals (3, basic.getType ());
		DptEditor extended = editor ("DPT9", null);
		assertEquals (14, extended.getType ());
		// DPT2 is absent from the table used with false, while the table used with true maps DPT3
		// to 19.
		assertNull (DptEditor.lookupType ("DPT2", null, false));
		assertEquals (Integer.valueOf (19), DptEditor.lookupType ("DPT3", null, true));
		// The special name picks the entry: DPT5 with "100" gives 8 with false, and DPT5 alone
		// gives 9 with true; an unknown name such as "99" gives null, like an unknown ID.
		assertEquals (Integer.valueOf (8), DptEditor.lookupType ("DPT5", "100", false));
		assertEquals (Integer.valueOf (9), DptEditor.lookupType ("DPT5", null, true));
		assertNull (DptEditor.lookupType ("DPT5", "99", true));
		assertNull (DptEditor.lookupType ("DPT99", null, true));
	}

	@Test
	public void unknownDptLeavesTheEditor () throws ParseException
	{
		DptEditor editor = editor ("DPT5", "100");
		editor.setText ("42");
		editor.commitEdit ();
		// Neither call finds a type, so the editor keeps type 8 and the committed Long 42.
		editor.setDptType ("DPT99", null);
		editor.setDptType ("DPT5", "99");
		assertEquals (8, editor.getType ());
		assertEquals (Long.valueOf (42), editor.getValue ());
	}

	@Test
	public void rangeEditors () throws ParseException
	{
		// The "%" suffix is optional on input: "50%" and "50" both commit Long 50, while 101 is
		// above the range and "5x" has text after the number.
		assertCommits ("DPT5", "100", "50%", Long.valueOf (50));
		assertCommits ("DPT5", "100", "50", Long.valueOf (50));
		assertRefuses ("DPT5", "100", "101%");
		assertRefuses ("DPT5", "100", "5x");
		// DPT6 takes -128 but refuses 128.
		assertCommits ("DPT6", null, "-128", Long.valueOf (-128));
		assertRefuses ("DPT6", null, "128");
		DptEditor percent = editor ("DPT5", "100");
		// A value set directly is shown with its suffix.
		percent.setValue (Long.valueOf (90));
		assertEquals ("90%", percent.getText ());
	}

	@Test
	public void floatEditors () throws ParseException
	{
		assertCommits ("DPT9", null, "-1.25", Double.valueOf (-1.25));
		// The editor built with true refuses 670761, while the one built with false commits it as
		// a Double.
		assertRefuses ("DPT9", null, "670761");
		DptEditor free = new DptEditor (false, false);
		free.setDptType ("DPT9", null);
		free.setText ("670761");
		free.commitEdit ();
		assertEquals (Double.valueOf (670761), free.getValue ());
	}

	@Test
	public void characterAndStringEditors () throws ParseException
	{
		assertCommits ("DPT4", null, "\u00e4", "\u00e4");
		DptEditor character = editor ("DPT4", null);
		// The field does not keep this character as typed.
		character.setText ("\u00ff");
		assertFalse ("\u00ff".equals (character.getText ()));
		// The 14-character text commits and the 15-character one is refused, while a single euro
		// sign is refused too, so length alone does not decide.
		assertCommits ("DPT16", null, "14 bytes \u00e4\u00f6\u00fc!!", "14 bytes \u00e4\u00f6\u00fc!!");
		assertRefuses ("DPT16", null, "fifteen bytes!!");
		assertRefuses ("DPT16", null, "\u20ac");
	}

	@Test
	public void dateAndTimeEditors () throws ParseException
	{
		// Dates are typed as day.month.year and commit as local midnight; 31 February is refused,
		// and so is a day in 1989.
		assertCommits ("DPT11", null, "24.12.2020", new GregorianCalendar (2020, 11, 24).getTime ());
		assertRefuses ("DPT11", null, "31.02.2020");
		assertRefuses ("DPT11", null, "31.12.1989");
		// A time commits as a Date on 1 January 1970 in the local time zone.
		assertCommits ("DPT10", null, "12:34:56", new GregorianCalendar (1970, 0, 1, 12, 34, 56).getTime ());
	}

	@Test
	public void controlEditors () throws ParseException
	{
		// DPT2 takes two binary digits plus "b", so "10b" is 2 and three digits are refused; DPT3
		// needs four digits, and 11 (8 + 2 + 1) shows as "1011b".
		assertCommits ("DPT2", null, "10b", Integer.valueOf (2));
		assertRefuses ("DPT2", null, "102b");
		assertRefuses ("DPT3", null, "101b");
		DptEditor editor = editor ("DPT3", null);
		editor.setValue (Integer.valueOf (11));
		assertEquals ("1011b", editor.getText ());
	}

	@Test
	public void invalidEditTurnsTheFieldRed ()
	{
		// The colours follow the text as it is set, without a commit: invalid text leaves the
		// system text background, and valid text restores both system colours.
		DptEditor editor = editor ("DPT5", "100");
		editor.setText ("x");
		assertFalse (SystemColor.text.equals (editor.getBackground ()));
		editor.setText ("1");
		assertEquals (SystemColor.text, editor.getBackground ());
		assertEquals (SystemColor.textText, editor.getForeground ());
	}

	@Test
	public void clearWhenInvalid () throws ParseException
	{
		// With true as the first argument, an invalid commit gives the type's clearing value: ""
		// for DPT16, and a date shown as 01.01.2001 for DPT11.
		DptEditor editor = new DptEditor (true, true);
		editor.setDptType ("DPT16", null);
		editor.setText ("fifteen bytes!!");
		editor.commitEdit ();
		assertEquals ("", editor.getValue ());
		editor.setDptType ("DPT11", null);
		editor.setText ("31.02.2020");
		editor.commitEdit ();
		assertEquals ("01.01.2001", editor.getText ());

		// With the third argument true, the DPT9 editor starts with a null value, and an invalid
		// commit still throws.
		DptEditor overwrite = new DptEditor (true, true, true);
		overwrite.setDptType ("DPT9", null);
		assertNull (overwrite.getValue ());
		overwrite.setText ("x");
		try
		{
			overwrite.commitEdit ();
			fail ();
		}
		catch (ParseException expected)
		{}
	}
}

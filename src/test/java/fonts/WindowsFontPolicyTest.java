/*
 * Tests WindowsFontPolicy.getFontSet against the control font that JGoodies' Fonts reports for
 * Windows. Class setup first starts AWT fonts and the look-and-feel defaults on the real system.
 * It then loads LookUtils and reads the control font while os.name names Windows, and restores the
 * property afterwards. The tests check the control font and menu font that come from a UIDefaults
 * lookup. They also check that a null lookup yields the control font for every font and a smaller
 * font two points below it.
 */
package fonts;

import static org.junit.Assert.assertEquals;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.junit.BeforeClass;
import org.junit.Test;

import com.jgoodies.looks.FontSet;
import com.jgoodies.looks.Fonts;

public class WindowsFontPolicyTest
{
	private static Font controlFont;

	// The test stands in for the Windows host: AWT and its fonts start on the real system, then
	// JGoodies' classes load while os.name names Windows.
	@BeforeClass
	public static void standInForWindows () throws Exception
	{
		GraphicsEnvironment.getLocalGraphicsEnvironment ().getAllFonts ();
		UIManager.getLookAndFeelDefaults ();
		Class.forName ("sun.font.FontUtilities");
		String osName = System.getProperty ("os.name");
		try
		{
			System.setProperty ("os.name", "Windows 10");
			Class.forName ("com.jgoodies.looks.LookUtils");
			controlFont = Fonts.getWindowsControlFont ();
		}
		finally
		{
			// The finally block restores the real name even if loading or the font call throws, so
			// later tests see the host's os.name.
			System.setProperty ("os.name", osName);
		}
	}

	/**
	 * Only the name, style and float size are compared, with no tolerance on the size.
	 */
	private static void assertFont (Font expected, Font actual)
	{
		assertEquals (expected.getName (), actual.getName ());
		assertEquals (expected.getStyle (), actual.getStyle ());
		assertEquals (expected.getSize2D (), actual.getSize2D (), 0);
	}

	@Test
	public void lookupAdjustsAButtonFontOfTheControlFontsName ()
	{
		UIDefaults lookup = new UIDefaults ();
		Font menu = new FontUIResource ("Serif", Font.ITALIC, 17);
		lookup.put ("Menu.font", menu);
		// The button font has the control font's name but is bold and 5 points larger, yet the
		// control font comes out unchanged, while the menu font is taken from the lookup.
		lookup.put ("Button.font", new FontUIResource (controlFont.getName (), Font.BOLD, controlFont.getSize () + 5));
		FontSet set = new WindowsFontPolicy ().getFontSet ("Windows", lookup);
		assertFont (controlFont, set.getControlFont ());
		assertFont (menu, set.getMenuFont ());

		// A button font with another name gives the same control font.
		lookup.put ("Button.font", new FontUIResource ("Serif", Font.BOLD, 30));
		assertFont (controlFont, new WindowsFontPolicy ().getFontSet ("Windows", lookup).getControlFont ());
	}

	@Test
	public void noLookupUsesTheControlFontEverywhere ()
	{
		FontSet set = new WindowsFontPolicy ().getFontSet ("Windows", null);
		assertFont (controlFont, set.getControlFont ());
		assertFont (controlFont, set.getMenuFont ());
		assertFont (controlFont, set.getMessageFont ());
		assertFont (controlFont, set.getWindowTitleFont ());
		// The small font is the control font two points smaller.
		assertFont (controlFont.deriveFont (controlFont.getSize2D () - 2), set.getSmallFont ());
	}
}

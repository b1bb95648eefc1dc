/*
 * Builds the JGoodies font set for the Windows look, starting from the Windows control font and,
 * when UI defaults are given, reconciling it with the button font. A button font with the same
 * name takes the control font's style and size. Otherwise a composite font is used only when the
 * control font lacks default-encoding support. Any remaining gap falls back to the control font,
 * then plain Dialog 12.
 */
package fonts;

import com.jgoodies.looks.FontPolicy;
import com.jgoodies.looks.FontSet;
import com.jgoodies.looks.FontSets;
import com.jgoodies.looks.Fonts;

import java.awt.Font;

import javax.swing.UIDefaults;

import sun.font.FontUtilities;

public final class WindowsFontPolicy implements FontPolicy
{
	public final FontSet getFontSet (final String lafName, final UIDefaults lookup)
	{
		Font baseFont = Fonts.getWindowsControlFont ();
		Font controlFont = null;

		// try to find a usable substitute font
		if (lookup != null)
		{
			controlFont = lookup.getFont ("Button.font");
			// same font name as the Windows control font: adjust size and style
			if ((controlFont != null) && (baseFont != null) && (controlFont.getName ().equals (baseFont.getName ())))
			{
				if ((controlFont.getSize () != baseFont.getSize ()) || (controlFont.getStyle () != baseFont.getStyle ()))
				{
					controlFont = controlFont.deriveFont (baseFont.getStyle (), baseFont.getSize2D ());
				}
			}
			else if (baseFont != null)
			{
				// use a composite font if the Windows font does not support the
				// default encoding
				if (!FontUtilities.fontSupportsDefaultEncoding (baseFont))
					controlFont = FontUtilities.getCompositeFontUIResource (baseFont);
				else
					controlFont = null;
			}
			else
			{
				controlFont = null;
			}
		}

		// Null here when lookup is null, when the button font is missing or has another name and
		// the Windows font supports the default encoding, or when there is no Windows font.
		if (controlFont == null)
		{
			if (baseFont != null)
				controlFont = baseFont;
			else
				controlFont = new Font ("Dialog", Font.PLAIN, 12);
		}

		// Without UI defaults every slot uses controlFont, except small text, which is two points
		// smaller, e.g. 12 becomes 10.
		return FontSets.createDefaultFontSet
		(
				controlFont,
				lookup == null ? controlFont : lookup.getFont ("Menu.font"),
				controlFont,
				lookup == null ? controlFont : lookup.getFont ("OptionPane.font"),
				lookup == null ? controlFont.deriveFont (controlFont.getSize2D () - 2) : lookup.getFont ("ToolTip.font"),
				lookup == null ? controlFont : lookup.getFont ("InternalFrame.titleFont"));
	}
}

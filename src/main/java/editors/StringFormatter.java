package editors;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

/**
 * Formatter of a string whose encoding in a charset must not take more than a number of bytes.
 */
final class StringFormatter extends DefaultFormatter
{
	final private int maxBytes;
	final private Charset charset;

	StringFormatter (int maxBytes, String charsetName)
	{
		this.maxBytes = maxBytes;
		this.charset = Charset.forName (charsetName);
		setOverwriteMode (false);
	}

	/**
	 * Returns the text, if each of its characters can be encoded and the encoding fits.
	 */
	@Override
	public Object stringToValue (String text) throws ParseException
	{
		try
		{
			// A new encoder reports characters that the charset cannot encode.
			ByteBuffer bytes = this.charset.newEncoder ().encode (CharBuffer.wrap (text));
			if (bytes.remaining () <= this.maxBytes)
				return text;
		}
		catch (CharacterCodingException ce)
		{}
		throw new ParseException (text, 0);
	}
}

/*
 * Checks that DataTransferable hands out its object under the single flavor it was given and
 * refuses any other flavor, and that emptyTransferable offers no flavors at all.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import org.junit.Test;

public class DataTransferableTest
{
	/**
	 * Refusal must hold both ways: the flavor is not reported as supported, and asking for its
	 * data throws UnsupportedFlavorException.
	 */
	private static void assertUnsupported (Transferable transferable, DataFlavor flavor) throws Exception
	{
		assertFalse (transferable.isDataFlavorSupported (flavor));
		try
		{
			transferable.getTransferData (flavor);
			fail ();
		}
		catch (UnsupportedFlavorException expected)
		{}
	}

	@Test
	public void offersItsObjectUnderItsFlavorOnly () throws Exception
	{
		Transferable transferable = new DataTransferable ("42", DataFlavor.stringFlavor);
		assertEquals ("42", transferable.getTransferData (DataFlavor.stringFlavor));
		assertUnsupported (transferable, DataFlavor.imageFlavor);

		Transferable empty = DataTransferable.emptyTransferable ();
		assertEquals (0, empty.getTransferDataFlavors ().length);
		assertUnsupported (empty, DataFlavor.stringFlavor);
	}
}

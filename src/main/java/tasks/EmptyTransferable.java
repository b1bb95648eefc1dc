/*
 * Transferable with no data: it lists no flavors, supports none, and throws
 * UnsupportedFlavorException for any request.
 */
package tasks;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

final class EmptyTransferable implements Transferable
{
	final public DataFlavor[] getTransferDataFlavors ()
	{
		return new DataFlavor[]
		{};
	}

	final public boolean isDataFlavorSupported (DataFlavor f)
	{
		return false;
	}

	final public Object getTransferData (DataFlavor f) throws UnsupportedFlavorException
	{
		throw new UnsupportedFlavorException (f);
	}
}

/*
 * Wraps one object as a Transferable offering exactly one data flavor, and returns the object only
 * when that flavor is requested.
 */
package tasks;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

final public class DataTransferable implements Transferable
{
	final private Object data;
	final private DataFlavor flavor;

	public DataTransferable (Object data, DataFlavor flavor)
	{
		this.data = data;
		this.flavor = flavor;
	}

	final public DataFlavor[] getTransferDataFlavors ()
	{
		return new DataFlavor[]
		{ flavor };
	}

	final public boolean isDataFlavorSupported (DataFlavor f)
	{
		return flavor.equals (f);
	}

	final public Object getTransferData (DataFlavor f) throws UnsupportedFlavorException
	{
		if (flavor.equals (f))
			return data;
		throw new UnsupportedFlavorException (f);
	}

	/**
	 * Returns a Transferable that offers no flavors, for transfers with nothing to carry.
	 */
	final public static Transferable emptyTransferable ()
	{
		return new EmptyTransferable ();
	}
}

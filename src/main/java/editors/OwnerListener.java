package editors;

/**
 * This class is used by EditField to maintain background and foreground colors.
 */
final class OwnerListener implements java.beans.PropertyChangeListener
{
	private EditField owner;

	OwnerListener (EditField owner)
	{
		this.owner = owner;
	}

	/**
	 * The event contents are ignored; any change recolors the owner.
	 */
	public final void propertyChange (final java.beans.PropertyChangeEvent evt)
	{
		this.owner.updateColors ();
	}
}

package tasks;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/**
 * Modal dialog that shows the running operation and its progress in percent.
 */
public class ProgressDialog extends JDialog
{
	final private JProgressBar bar = new JProgressBar (0, 100);

	/**
	 * Creates the dialog over its owner; being modal, setVisible (true) blocks until it is closed.
	 * 
	 * @param owner
	 *        the application frame
	 * @param title
	 *        the dialog's title text
	 * @param operation
	 *        a description of the operation running
	 */
	public ProgressDialog (JFrame owner, String title, String operation)
	{
		super (owner, title, true);
		setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);
		JPanel panel = new JPanel (new BorderLayout (0, 8));
		panel.setBorder (BorderFactory.createEmptyBorder (12, 12, 12, 12));
		panel.add (new JLabel (operation), BorderLayout.NORTH);
		this.bar.setStringPainted (true);
		panel.add (this.bar, BorderLayout.CENTER);
		setContentPane (panel);
		pack ();
		setLocationRelativeTo (owner);
	}

	/**
	 * Moves the progress bar.
	 * 
	 * @param percent
	 *        the progress, 0..100
	 */
	public void setProgress (int percent)
	{
		this.bar.setValue (percent);
	}

	/**
	 * Disposes the dialog, which also hides it.
	 */
	public void close ()
	{
		dispose ();
	}
}

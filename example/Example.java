import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import editors.DptEditor;
import tasks.BackgroundTask;
import tasks.DataTransferable;

/**
 * Shows a DptEditor for the DPT ID (and special name) given on the command line, such as DPT9 or
 * DPT5 100. Enter commits the value, runs a background task with its progress dialog, then puts
 * the value on the clipboard and prints it.
 */
public class Example
{
	public static void main (final String[] args)
	{
		SwingUtilities.invokeLater (new Runnable ()
		{
			public void run ()
			{
				final JFrame frame = new JFrame ("DPT editor");
				final DptEditor editor = new DptEditor (false, true);
				editor.setDptType (args[0], (args.length > 1) ? args[1] : null);
				// A valid edit is committed as it is typed, and then the field fires no action on
				// Enter: the key itself is listened to.
				editor.addKeyListener (new KeyAdapter ()
				{
					public void keyPressed (KeyEvent e)
					{
						if (e.getKeyCode () != KeyEvent.VK_ENTER)
							return;
						try
						{
							editor.commitEdit ();
						}
						catch (ParseException pe)
						{
							return;
						}
						final Object value = editor.getValue ();
						new BackgroundTask (frame, "Example", "Committing " + editor.getText ())
						{
							protected void work ()
							{
								for (int i = 1; i <= 5; i++)
								{
									try
									{
										Thread.sleep (300);
									}
									catch (InterruptedException ie)
									{}
									publishProgress (i, 5);
								}
							}

							protected void onWorkDone ()
							{
								DataTransferable data = new DataTransferable (String.valueOf (value), DataFlavor.stringFlavor);
								Toolkit.getDefaultToolkit ().getSystemClipboard ().setContents (data, null);
								System.out.println (value);
							}
						}.startTask ();
					}
				});
				frame.getContentPane ().add (editor);
				frame.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
				frame.pack ();
				frame.setVisible (true);
			}
		});
	}
}

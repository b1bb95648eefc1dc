package tasks;

import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingWorker;

/**
 * Implements a background task whose progress is displayed in a dialog.
 * 
 */
public abstract class BackgroundTask extends SwingWorker implements TaskListener
{
	private ProgressDialog progress;

	/**
	 * Creates a new BackgroundTask, a progress dialog is shown with the specified title.
	 * 
	 * @param mainFrame
	 *        the application frame
	 * @param title
	 *        the dialogs title text
	 * @param operation
	 *        a description of the operation currently running
	 */
	public BackgroundTask (JFrame mainFrame, String title, String operation)
	{
		this.progress = new ProgressDialog (mainFrame, title, operation);
	}

	public final void startTask ()
	{
		// The worker is started before the dialog is made visible.
		execute ();
		this.progress.setVisible (true);
	}

	protected abstract void work ();

	protected abstract void onWorkDone ();

	public final void publishProgress (int done, int total)
	{
		// total must be non-zero. For example, done 3 of total 8 publishes 37.
		this.publish (new Integer[]
		{ new Integer ((int) (done * 100L / total)) });
	}

	@Override
	protected void process (List chunks)
	{
		// Values can arrive batched, and they are applied in order, so the last one wins.
		Iterator iter = chunks.iterator ();
		while (iter.hasNext ())
			this.progress.setProgress (((Integer) iter.next ()).intValue ());
	}

	@Override
	public void done ()
	{
		try
		{
			// The dialog is closed before onWorkDone runs; get () passes a failure of work on instead.
			this.progress.close ();
			if (!isCancelled ())
				get ();
			onWorkDone ();
		}
		catch (Exception e)
		{
			// a failure of the work or of finishing the task goes to the event thread's handler
			throw new RuntimeException (e);
		}
	}

	@Override
	protected Object doInBackground ()
	{
		work ();
		return null;
	}
}

/*
 * Tests BackgroundTask by starting it on the event thread and looking for a showing
 * ProgressDialog. In the first test, work publishes progress and then polls from its own thread
 * until the dialog shows the expected percent. Its onWorkDone records whether any dialog still
 * shows. In the second test, work throws, and the failure is caught through the default
 * uncaught-exception handler, while onWorkDone must not run.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Window;
import java.util.List;
import java.util.Vector;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class BackgroundTaskTest
{
	// The progress of the dialog showing, or -1 with none showing; read on the event thread.
	private static int progressShowing ()
	{
		int shown = -1;
		Window[] windows = Window.getWindows ();
		for (int i = 0; i < windows.length; i++)
			if ((windows[i] instanceof ProgressDialog) && windows[i].isShowing ())
				shown = ((JProgressBar) ((ProgressDialog) windows[i]).getContentPane ().getComponent (1)).getValue ();
		return shown;
	}

	private static int awaitProgress (final int percent) throws Exception
	{
		final int[] shown =
		{ -1 };
		// The poll runs up to 100 times at 50 ms each, or about 5 s, reading on the event thread;
		// the last reading is returned, so a timeout shows as a wrong percent in the assertion.
		for (int i = 0; (i < 100) && (shown[0] != percent); i++)
		{
			Thread.sleep (50);
			SwingUtilities.invokeAndWait (new Runnable ()
			{
				public void run ()
				{
					shown[0] = progressShowing ();
				}
			});
		}
		return shown[0];
	}

	private static void startOnEventThread (final BackgroundTask task)
	{
		SwingUtilities.invokeLater (new Runnable ()
		{
			public void run ()
			{
				task.startTask ();
			}
		});
	}

	@Test
	public void dialogShowsProgressAndClosesBeforeWorkIsDone () throws Exception
	{
		final List seen = new Vector ();
		final BackgroundTask task = new BackgroundTask (null, "Test", "Counting")
		{
			protected void work ()
			{
				try
				{
					// 1 of 4 units is 25 percent.
					publishProgress (1, 4);
					seen.add (new Integer (awaitProgress (25)));
					// done * 100 passes the int range here
					publishProgress (30000000, 40000000);
					// 30000000 of 40000000 is 75 percent, and 30000000 * 100 exceeds 2147483647,
					// so seeing 75 shows the percent is worked out without int overflow.
					seen.add (new Integer (awaitProgress (75)));
				}
				catch (Exception e)
				{
					seen.add (e);
				}
			}

			protected void onWorkDone ()
			{
				// -1 here means the dialog is closed before onWorkDone runs.
				seen.add (new Integer (progressShowing ()));
			}
		};
		startOnEventThread (task);
		task.get ();
		// onWorkDone may still be pending after get returns, so the loop waits up to about 5 s for
		// the third entry.
		for (int i = 0; (i < 100) && (seen.size () < 3); i++)
			Thread.sleep (50);
		assertEquals ("[25, 75, -1]", seen.toString ());
	}

	@Test
	public void failedWorkIsReportedAndNotDone () throws Exception
	{
		final List seen = new Vector ();
		final RuntimeException failure = new IllegalStateException ("no bus");
		final BackgroundTask task = new BackgroundTask (null, "Test", "Failing")
		{
			protected void work ()
			{
				throw failure;
			}

			protected void onWorkDone ()
			{
				seen.add ("done");
			}
		};
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler ();
		Thread.setDefaultUncaughtExceptionHandler (new Thread.UncaughtExceptionHandler ()
		{
			public void uncaughtException (Thread t, Throwable e)
			{
				// The handler takes the cause of the cause, so the exception reaching it wraps the
				// thrown one twice.
				seen.add (e.getCause ().getCause ());
			}
		});
		try
		{
			startOnEventThread (task);
			for (int i = 0; (i < 100) && seen.isEmpty (); i++)
				Thread.sleep (50);
			// An empty event-thread task lets anything queued before it run, so a late onWorkDone
			// would have been recorded before the assertion.
			SwingUtilities.invokeAndWait (new Runnable ()
			{
				public void run ()
				{}
			});
		}
		finally
		{
			Thread.setDefaultUncaughtExceptionHandler (old);
		}
		// Only the failure is recorded: onWorkDone never adds "done".
		assertEquals (1, seen.size ());
		assertSame (failure, seen.get (0));
	}
}

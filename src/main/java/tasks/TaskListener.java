package tasks;

/**
 * Receives the progress of a running task.
 */
public interface TaskListener
{
	/**
	 * Reports that done of total units of work are done.
	 * 
	 * @param done
	 *        the units done so far
	 * @param total
	 *        all units of the work, non-zero
	 */
	void publishProgress (int done, int total);
}

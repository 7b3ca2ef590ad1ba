/*
 * Background poller that runs once per second until the given activity is finishing. Each round it
 * calls processAsync on the shared log object and, when AsyncCount changed, writes the new count
 * into a TextView on the UI thread.
 */
package anthropic.trueguide.academic.student;

import android.app.Activity;
import android.widget.TextView;

import belnenix.trueguideacademiclib;

public class OnlineAsync implements Runnable
{
	Thread t;
	public trueguideacademiclib sreg = Login.sreg;
	Activity act;
	TextView tx;
	public OnlineAsync(Activity cur,TextView tx_v)
	{
		this.act=cur;
		tx=tx_v;

	}


	@Override
	public void run()
	{
		while (!act.isFinishing())
		{
			Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
			Thread.yield();

			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				return;
			}

			Thread.yield();
			sreg.log.async_cnt_old=sreg.log.AsyncCount;
			sreg.log.processAsync();
			// Compared against the snapshot taken just before processAsync, so the view updates
			// only when this call changed the count.
			final boolean changed = sreg.log.async_cnt_old!=sreg.log.AsyncCount;
			final String cnt = String.valueOf(sreg.log.AsyncCount);

			act.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if(changed)
					{
						tx.setText(cnt);
					}
				}
			});
		}

	}

	public void start () {
		// Starts at most one thread per instance.
		if (t == null) {
			t = new Thread (this);
            t.start ();
		}
	}
}

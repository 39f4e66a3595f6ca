/*
 * A progress dialog showing a circular bar and a message, using a custom style. Values set before
 * onCreate builds the views are held in fields and applied there. setProgress writes to the bar
 * only between onStart and onStop, tracked by shown, and otherwise stores savedProgress.
 * getProgress reads the bar once it exists.
 */
package com.privelia.rupianomaster.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privelia.rupianomaster.R;

public final class BaseAlertDialog  extends AlertDialog
{
	private boolean shown;
	private CircleProgressBar circleProgressBar;
    private TextView message;
    private int pendingProgress;
	private int pendingSecondary;
	private CharSequence pendingMessage;
    private int savedProgress;
    private Context context;
	private int pendingCount=0;

    /**
     * The byte parameter only separates this constructor from the public one. It applies
     * customDialogStyle.
     */
    private BaseAlertDialog(Context context, byte unused)
	{
		super(context, R.style.customDialogStyle);
		this.context = context;
	}

	public BaseAlertDialog(Context context)
	{
		this(context, (byte)0);
		this.context = context;
	}

	public final int getProgress()
	{
		// Before onCreate the bar is null, so the last stored value is returned.
		return this.circleProgressBar != null ? this.circleProgressBar.getProgress() : this.savedProgress;
	}

	public final void setProgress(int progress)
	{
		if (this.shown)
		{
			// shown is true only after onStart, which follows onCreate, so the bar has been
			// created by now.
			this.circleProgressBar.setProgress(progress);
		}
		else
		{
			this.savedProgress = progress;
		}
	}

	public final void resetPendingCount()
	{
		this.pendingCount = 0;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LinearLayout layout = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.progress_dailog_layout, null);
		this.circleProgressBar = ((CircleProgressBar)layout.findViewById(R.id.circle_progress));
		this.message = ((TextView)layout.findViewById(R.id.message));
		setContentView(layout);
		int max = 0;
		int increment = 0;
		// A positive pendingProgress becomes the bar maximum. That branch skips the saved progress
		// and the secondary increment, e.g. 100 gives setMax(100) and nothing else.
		if (this.pendingProgress > 0)
		{
			max = this.pendingProgress;
			if (this.circleProgressBar != null)
			{
				this.circleProgressBar.setMax(max);
			}
		}
		else
		{
			if (this.savedProgress > 0)
			{
				// onStart has not run yet, so the bar is written directly.
				this.circleProgressBar.setProgress(this.savedProgress);
			}

			if (this.pendingSecondary > 0)
			{
				increment = this.pendingSecondary;
				if (this.circleProgressBar != null)
				{
					this.circleProgressBar.incrementProgress(increment);
				}
			}
		}
	
		if (this.pendingMessage != null)
		{
			setMessage(this.pendingMessage);
		}
		// pendingProgress ends as the applied maximum, or 0 when the first branch did not run.
		this.pendingProgress = max;
		this.pendingSecondary += increment;
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		this.shown = true;
	}

	@Override
	protected final void onStop()
	{
		super.onStop();
		this.shown = false;
	}

	@Override
	public final void setMessage(CharSequence text)
	{
		// The message view is created together with the bar, so a non-null bar means it can be
		// written. Earlier text is kept and applied in onCreate.
		if (this.circleProgressBar != null)
		{
			this.message.setText(text);
		}
		else {
			this.pendingMessage = text;
		}
	}
}

package app.download.ui;

import app.lambda.ContinuationImpl;
import app.settings.SuspendStateDispatcher;

import continuations.Continuation;

/**
 * Holds one suspended step of the owner; label and result are read back when the owner resumes.
 */
public final class PlaybackContinuation extends ContinuationImpl {

	public int label;

	public Object result;

	public final SuspendStateDispatcher owner;


	public PlaybackContinuation(

			SuspendStateDispatcher owner, Continuation completion) {

		super(completion);

		this.owner = owner;

	}


	@Override

	public final Object invokeSuspend(Object result) {

		this.result = result;

		// The sign bit marks this as a resumed call, so the owner reuses this continuation and
		// does not create a new one.
		this.label |= Integer.MIN_VALUE;

		return owner.invoke(null, this);

	}

}

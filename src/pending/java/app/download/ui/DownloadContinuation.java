/*
 * Carries the result and label of a suspend call back into its SuspendStateDispatcher owner when
 * resumed.
 */
package app.download.ui;

import app.lambda.ContinuationImpl;
import app.settings.SuspendStateDispatcher;

import continuations.Continuation;

public final class DownloadContinuation extends ContinuationImpl {

	public int label;

	public Object result;

	public final SuspendStateDispatcher owner;


	public DownloadContinuation(

			SuspendStateDispatcher owner, Continuation completion) {

		super(completion);

		this.owner = owner;

	}


	@Override

	public final Object invokeSuspend(Object result) {

		this.result = result;

		// Sets the sign bit of label, e.g. 1 becomes 0x80000001, before the owner is re-entered
		// with a null first argument and this object.
		this.label |= Integer.MIN_VALUE;

		return owner.invoke(null, this);

	}

}

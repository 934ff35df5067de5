/*
 * Suspension state for PhoneRepository.loadPhones: on resume it stores the result, sets
 * resumeLabel's sign bit to mark a resume rather than a fresh call, and re-enters loadPhones with
 * itself.
 */
package app.drarovio;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RowRepositoryFirstContinuation extends ContinuationImpl {
    public PhoneRepository cachedRepository;
    public Object result;
    public int resumeLabel;
    public final PhoneRepository repository;

    public RowRepositoryFirstContinuation(PhoneRepository phoneRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = phoneRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.repository.loadPhones(this);
    }
}

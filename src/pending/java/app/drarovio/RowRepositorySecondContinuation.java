/*
 * Suspension state for PhoneRepository.savePhones: on resume it stores the result, sets
 * resumeLabel's sign bit and calls savePhones again with null as the first argument and itself.
 */
package app.drarovio;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RowRepositorySecondContinuation extends ContinuationImpl {
    public Object result;
    public int resumeLabel;
    public final PhoneRepository repository;

    public RowRepositorySecondContinuation(PhoneRepository phoneRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = phoneRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.repository.savePhones(null, this);
    }
}

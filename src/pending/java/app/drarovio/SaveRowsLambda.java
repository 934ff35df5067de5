/*
 * Suspend lambda that writes a list of paired-phone rows into a preferences object: invoke builds
 * a fresh copy bound to the given receiver through p, runs its body at once and returns Unit. The
 * body encodes rows with the repository's serializer and passes the result, together with
 * repository.phonesKey, to the receiver's e.
 */
package app.drarovio;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveRowsLambda extends SuspendLambda implements Function2 {
    public Object collector;
    public final PhoneRepository repository;
    public final ArrayList rows;

    public SaveRowsLambda(PhoneRepository phoneRepository, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.repository = phoneRepository;
        this.rows = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t1.b_2 preferences = (t1.b_2) obj;
        Continuation continuation = (Continuation) obj2;

        // A new instance per call keeps each receiver in its own lambda rather than overwriting
        // collector on a shared one.
        SaveRowsLambda saveRowsLambda = (SaveRowsLambda) p(continuation, preferences);
        Unit unit = Unit.INSTANCE;
        saveRowsLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation continuation, Object obj) {
        ArrayList pairedPhones = this.rows;
        SaveRowsLambda saveRowsLambda = new SaveRowsLambda(this.repository, pairedPhones, continuation);
        saveRowsLambda.collector = obj;
        return saveRowsLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P.I_2.B(obj);
        t1.b_2 preferences = (t1.b_2) collector;
        PhoneRepository phoneRepository = repository;
        t1.d_2 preferenceKey = phoneRepository.phonesKey;

        ArrayList pairedPhones = rows;
        preferences.e(preferenceKey, phoneRepository.phones.encode(phoneRepository.serializer, pairedPhones));
        return Unit.INSTANCE;
    }
}

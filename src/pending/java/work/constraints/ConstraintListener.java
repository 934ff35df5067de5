/*
 * Callback taking a WorkSpec and the c_2 constraint state reported for it.
 */
package work.constraints;

import androidx.work.impl.model.WorkSpec;

import work.constraints.c_2;

public interface ConstraintListener {
    void onConstraintStateChanged(WorkSpec workSpec, c_2 constraintState);
}

/*
 * Single-method interface whose resolve takes a LoadContinuation and returns an Object, as
 * DefaultValueResolver does.
 */
package app.ui.units;

import app.player4.LoadContinuation;

public interface ValueResolver {
    Object resolve(LoadContinuation c);
}

/*
 * Memberless abstract base that combines ComponentCallbacks, the context-menu listener,
 * ViewContract and three further interfaces for subclasses to implement.
 */
package app.base;

import app.view.ViewContract;

import android.content.ComponentCallbacks;
import android.view.View;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.v;

public abstract class BaseFragment
        implements ComponentCallbacks,
        View.OnCreateContextMenuListener,
        v, c0_2, j_2,
        ViewContract {}

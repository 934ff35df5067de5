/*
 * Empty abstract activity base that adds no members to ComponentActivity.
 */
package app.base;

import androidx.activity.ComponentActivity;

public abstract class BaseActivity extends ComponentActivity {}

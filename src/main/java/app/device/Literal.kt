/*
 * Display source that is shown as the fixed text it holds.
 */
package app.device

data class Literal(val text: String) : ActiveProfileSource

/*
 * Declares an abstract class with no members that implements dagger.internal.Provider.
 */
package app.db.migrations;

public abstract class SchemaSpec implements dagger.internal.Provider {}

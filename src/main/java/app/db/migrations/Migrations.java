/*
 * Holds one upgrade object for each database version step, from 1 to 19 with no gaps. Each object
 * pairs a start and an end version with the step code that picks its SQL in SchemaStepMigration.
 * Codes 9 to 17 cover versions 1 to 10, and codes 0 to 8 cover versions 10 to 19. defaultProfile
 * is an open callback rather than a versioned step.
 */
package app.db.migrations;

/**
 * Alle Schema-Übergänge der Datenbank (Startversion, Zielversion, Schrittcode).
 */
public abstract class Migrations {
    /**
     * The third argument is the step code, not a version; here code 9 adds the recording columns
     * for the 1 to 2 upgrade.
     */
    public static final SchemaStepMigration recordingColumns = new SchemaStepMigration(1, 2, 9);
    public static final SchemaStepMigration watchProgressTable = new SchemaStepMigration(2, 3, 10);
    public static final SchemaStepMigration movieMetadataTable = new SchemaStepMigration(3, 4, 11);
    public static final SchemaStepMigration movieMetadataClear = new SchemaStepMigration(4, 5, 12);
    public static final SchemaStepMigration playlistUserAgent = new SchemaStepMigration(5, 6, 13);
    public static final SchemaStepMigration categoryFavorites = new SchemaStepMigration(6, 7, 14);
    public static final SchemaStepMigration channelPlaylistKindIndex = new SchemaStepMigration(7, 8, 15);
    public static final SchemaStepMigration movieMetadataStatusClear = new SchemaStepMigration(8, 9, 16);
    /**
     * Code 17 has no case of its own in SchemaStepMigration, so this step runs that switch's
     * default branch.
     */
    public static final SchemaStepMigration channelCategoryIndex = new SchemaStepMigration(9, 10, 17);
    public static final SchemaStepMigration channelSearchName = new SchemaStepMigration(10, 11, 0);
    public static final SchemaStepMigration downloadsTable = new SchemaStepMigration(11, 12, 1);
    public static final SchemaStepMigration playlistOneClick = new SchemaStepMigration(12, 13, 2);
    public static final SchemaStepMigration hideRulesTable = new SchemaStepMigration(13, 14, 3);
    public static final SchemaStepMigration dropChannelKindIndex = new SchemaStepMigration(14, 15, 4);
    public static final SchemaStepMigration profilesTable = new SchemaStepMigration(15, 16, 5);
    /**
     * Not part of the version chain: as a RoomDatabase.Callback it inserts profile 1 on every
     * open, repeating the insert done by code 5.
     */
    public static final DefaultProfileMigration defaultProfile = new DefaultProfileMigration();
    public static final SchemaStepMigration channelIndexes = new SchemaStepMigration(16, 17, 6);
    public static final SchemaStepMigration contentEdits = new SchemaStepMigration(17, 18, 7);
    public static final SchemaStepMigration channelCatchupDays = new SchemaStepMigration(18, 19, 8);
}

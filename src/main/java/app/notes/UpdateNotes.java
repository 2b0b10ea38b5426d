package app.notes;

/**
 * The notes that come with an app update (UpdateInfo.notes).
 */
public class UpdateNotes {
}

/*
 * Mutable holder for an app update's id, name, version name, release and expiry dates and notes;
 * each field has its own setter, while only the notes have a getter.
 */
package app.model;

import app.notes.UpdateNotes;

import java.util.Date;

public class UpdateInfo {
    private String appId;
    private Date expiryDate;
    private UpdateNotes notes;
    private Date releaseDate;
    private String versionName;
    private String appName;

    public UpdateNotes getNotes() {
        return notes;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setNotes(UpdateNotes notes) {
        this.notes = notes;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}

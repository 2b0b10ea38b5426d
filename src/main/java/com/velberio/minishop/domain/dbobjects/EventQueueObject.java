/*
 * Models one row of event_queue, keyed by Id: a name, a parameter string and an int job status.
 * New objects start with empty Name and Param and JobStatus 1, and getText reports Name.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

import app.license.EventTypeConstants;

@Table(table = "event_queue", key = EventQueueObject.Id_COLUMN_NAME)
public class EventQueueObject extends AbstractModel {
    @SerializedName("Id")
    @Column(columnName = EventQueueObject.Id_COLUMN_NAME)
    public long Id;
    @SerializedName("Name")
    @Column(columnName = EventQueueObject.Name_COLUMN_NAME)
    public String Name;
    @SerializedName("Param")
    @Column(columnName = EventQueueObject.Param_COLUMN_NAME)
    public String Param;
    @SerializedName("JobStatus")
    @Column(columnName = EventQueueObject.Job_Status_COLUMN_NAME)
    public int JobStatus;

    public EventQueueObject() {
        Name = "";
        Param = "";
        JobStatus = 1;
    }

    @Override
    public long getId() {
        return Id;
    }

    @Override
    public String getText() {
        return Name;
    }

    /**
     * Runs the no-argument constructor first so Param and JobStatus get their defaults, then takes
     * Name from eventConst.toString(); a null argument throws NullPointerException.
     */
    public EventQueueObject(EventTypeConstants eventConst) {
        this();
        Name = eventConst.toString();
    }

    public static final String Id_COLUMN_NAME = "Id";
    public static final String Name_COLUMN_NAME = "Name";
    public static final String Param_COLUMN_NAME = "Param";
    public static final String Job_Status_COLUMN_NAME = "JobStatus";


}

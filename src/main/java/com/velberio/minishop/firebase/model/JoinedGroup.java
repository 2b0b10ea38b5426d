/*
 * Firebase record of a chat group the user has joined, holding the group key, the partner and the
 * time of joining.
 */
package com.velberio.minishop.firebase.model;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Extra keys in the stored data are ignored when the object is read.
 */
@IgnoreExtraProperties
public class JoinedGroup
{
    public  String groupKey;
    public  String partner;
    public  long timestamp;

    /**
     * Firebase needs a no-argument constructor so it can create the object before filling its
     * fields.
     */
    public JoinedGroup()
    {
    }

    public String getGroupKey()
    {
        return groupKey;
    }

    public String getPartner()
    {
        return partner;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    /**
     * Sets all three fields directly, for writing a new entry.
     */
    public JoinedGroup(String groupKey1, String partner1, long timestamp1)
    {
        groupKey = groupKey1;
        partner = partner1;
        timestamp = timestamp1;
    }
}

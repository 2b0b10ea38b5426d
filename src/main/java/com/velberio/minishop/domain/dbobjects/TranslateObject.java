/*
 * Maps a translate row holding an English text, a local text, a lookup key and a topic number. It
 * returns localText as the model's display text.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(table = "translate", key = "Id")
public class TranslateObject extends AbstractModel {
    @Column(columnName = "Id") @SerializedName("Id") public long Id;
    /**
     * The column is English and the JSON key is engish, so JSON and database rows use different
     * names for this field.
     */
    @Column(columnName = "English") @SerializedName("engish") public String EngLish;
    @Column(columnName = "LocalText") @SerializedName("localText") public String localText;
    /**
     * Field key maps to column TextKey and to JSON key key.
     */
    @Column(columnName = "TextKey") @SerializedName("key") public String key;
    @Column(columnName = "TopicId") @SerializedName("Group") public int Group;

    public TranslateObject() {
        Id = 0;
        EngLish = "";
        localText = "";
        key = "";
        Group = 0;
    }

    @Override
    public long getId() {
        return Id;
    }


    @Override
    public String getText() {
        return localText;
    }

}

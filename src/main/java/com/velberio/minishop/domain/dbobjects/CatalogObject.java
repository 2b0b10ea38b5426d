/*
 * A catalog node in table catalog, keyed by CatId, that gives TreeItemObj its level and parent
 * through the LevelNumber and ParentId columns. Name is the search text, the target of setText and
 * the output of toString. Because the class extends TreeItemObj, getMappingFields walks
 * CatalogObject, TreeItemObj and TreeItemObj's superclass.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

@Table(key = "CatId", table = "catalog")
public class CatalogObject extends TreeItemObj {

    @SerializedName("CatId")
    @Column(columnName = "CatId")
    public long CatId;

    @SerializedName("Name")
    @Column(columnName = "Name")
    public String Name;

    @SerializedName("LevelNumber")
    @Column(columnName = "LevelNumber")
    public int LevelNumber;

    @SerializedName("ParentId")
    @Column(columnName = "ParentId")
    public long ParentId;


    @Override
    public long getId() {
        return this.CatId;
    }

    @Override
    public String getText() {
        return this.Name;
    }

    @Override
    public void setId(long id) {
        this.CatId = id;
    }

    @Override
    public int getLevel() {
        return LevelNumber;
    }

    @Override
    public long getParentId() {
        return this.ParentId;
    }

    @Override
    public void setText(String text) {
        this.Name = text;
    }

    @Override
    public String toString() {
        return this.Name;
    }

}

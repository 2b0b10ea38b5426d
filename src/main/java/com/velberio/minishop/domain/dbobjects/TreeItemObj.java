package com.velberio.minishop.domain.dbobjects;

/**
 * Base for models placed in a tree by level and parent id.
 */
public abstract class TreeItemObj extends AbstractModel {

    public abstract int getLevel();

    public abstract long getParentId();
}

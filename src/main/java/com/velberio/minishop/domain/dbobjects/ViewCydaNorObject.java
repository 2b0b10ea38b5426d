package com.velberio.minishop.domain.dbobjects;

/**
 * Row of the view of purchase orders on hold.
 */
public class ViewCydaNorObject extends AbstractModel {
}

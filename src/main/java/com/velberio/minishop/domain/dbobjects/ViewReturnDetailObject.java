package com.velberio.minishop.domain.dbobjects;

/**
 * Row of the view of returned items.
 */
public class ViewReturnDetailObject extends AbstractModel {
}

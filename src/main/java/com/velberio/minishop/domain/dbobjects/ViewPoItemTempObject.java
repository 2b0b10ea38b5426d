package com.velberio.minishop.domain.dbobjects;

/**
 * Row of the view of items of the purchase order being made.
 */
public class ViewPoItemTempObject extends AbstractModel {
}

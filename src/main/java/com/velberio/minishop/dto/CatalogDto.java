package com.velberio.minishop.dto;

import com.velberio.minishop.domain.dbobjects.CatalogObject;

import java.util.ArrayList;

import app.model.Attribute;

/**
 * A new catalog with the attributes defined for it, as sent to the web service.
 */
public class CatalogDto {
    public CatalogObject newItem;
    public ArrayList<Attribute> lstAttributes;
}

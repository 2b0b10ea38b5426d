package com.velberio.minishop.dto;

import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;

import java.util.List;

/**
 * A customer's new information with the values of its text and lookup attributes, as sent to the
 * web service.
 */
public class CustomerDto {
    public CustomerObject obj;
    public List<AttrVlObject> textAttrVls;
    public List<AttrLkVlObject> lookupAttrVls;
}

package com.velberio.minishop.dto;

import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;

import java.util.List;

/**
 * Body of the web service call that creates a customer: the customer and its attribute values.
 */
public class CreateCustomerDto {
    public CustomerObject customer;
    public List<CustomAttributeObject> attributeObjects;
}

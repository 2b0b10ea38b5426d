package com.velberio.minishop.dto;

import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.UserObject;

import java.util.List;

/**
 * The backend's answer to a submitted sale: the saved order and its items, the customer, the
 * customer's debt track rows around the sale and the user who submitted it.
 */
public class SubmitPOResultDto {
    private POObject poObject;
    private List<POItemObject> itemObjects;
    private CustomerObject customerObject;
    private DebtTrackObject latestDebtTrack;
    private DebtTrackObject debtTrackAfterSale;
    private UserObject userObject;

    public POObject getPoObject() {
        return poObject;
    }

    public void setPoObject(POObject poObject) {
        this.poObject = poObject;
    }

    public List<POItemObject> getItemObjects() {
        return itemObjects;
    }

    public void setItemObjects(List<POItemObject> itemObjects) {
        this.itemObjects = itemObjects;
    }

    public CustomerObject getCustomerObject() {
        return customerObject;
    }

    public void setCustomerObject(CustomerObject customerObject) {
        this.customerObject = customerObject;
    }

    public DebtTrackObject getLatestDebtTrack() {
        return latestDebtTrack;
    }

    public void setLatestDebtTrack(DebtTrackObject latestDebtTrack) {
        this.latestDebtTrack = latestDebtTrack;
    }

    public DebtTrackObject getDebtTrackAfterSale() {
        return debtTrackAfterSale;
    }

    public void setDebtTrackAfterSale(DebtTrackObject debtTrackAfterSale) {
        this.debtTrackAfterSale = debtTrackAfterSale;
    }

    public UserObject getUserObject() {
        return userObject;
    }

    public void setUserObject(UserObject userObject) {
        this.userObject = userObject;
    }
}

package app.order2;

import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.dto.SubmitPOResultDto;

import app.base.PagedState;

import java.util.List;

/**
 * Result state of a PO save. The three flags all start false, and nothing here keeps them mutually
 * exclusive.
 */
public class PoSaveResult extends PagedState {

	public boolean isSaleRecommended = false;
	public boolean isSavedAsDraft = false;
	public boolean isSubmitted = false;
	public POObject po;
	public CustomerObject customer;
	public List<POItemObject> list;
	public UserObject tmUser;
	public DebtTrackObject debtTrack;
	public DebtTrackObject debtAccount;
	/**
	 * Starts empty rather than null.
	 */
	public String recommendation = "";
	public SubmitPOResultDto result;
	/**
	 * Outcome of a sale's submit (PurchaseSubmitTask): saved on the server, receipt data at hand,
	 * an unexpected failure, and the message shown for a failure.
	 */
	public boolean saved = false;
	public boolean printed = false;
	public boolean exception = false;
	public String errorMessage = "";

}

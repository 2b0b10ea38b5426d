package purchase;

import com.velberio.minishop.domain.dbobjects.CydaNorObject;
import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject;

import java.util.List;

/**
 * A sale ready to be submitted: the draft's header (po_temp) and its items (v_poitem_temp).
 */
public class PoDraft {
    public CydaNorObject header;
    public List<ViewPoItemTempObject> items;

    public PoDraft(CydaNorObject header, List<ViewPoItemTempObject> items) {
        this.header = header;
        this.items = items;
    }
}

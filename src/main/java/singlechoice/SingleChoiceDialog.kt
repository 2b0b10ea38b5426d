/*
 * Shows a titled list of single choices in a dialog and closes it as soon as a row is picked.
 * SingleChoiceAdapter reports a pick to onChoiceSelected here, which forwards the item to the
 * optional listener and then dismisses. The title, items and listener exist only as constructor
 * fields, so they are not restored when the dialog is rebuilt.
 */
package singlechoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseDialogFragment
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.viewmodels.SingleChoiceViewModel
import com.velberio.minishop.uicomponent.button.AnimationImageButton

class SingleChoiceDialog(
    private val title: String,
    private val items: List<SingleChoiceViewModel>,
    private val listener: ChoiceListener?

) : BaseDialogFragment(), SingleChoiceAdapter.ChoiceListener {

    private val tag = "DialogFilterOptions"

    interface ChoiceListener {
        fun onChoiceSelected(item: SingleChoiceViewModel)
    }

    /**
     * The item goes to the listener before the dialog closes. With a null listener the pick is
     * dropped, but the dialog still closes.
     */
    override fun onChoiceSelected(item: SingleChoiceViewModel) {
        listener?.onChoiceSelected(item)
        dismiss()
    }

    // For the fragment manager, which rebuilds a showing dialog after a recreation; such a dialog
    // has lost its title, items and listener and closes itself in onCreate.
    constructor() : this("", emptyList(), null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the fragment manager rebuilt this dialog through the empty
        // constructor, so it has no title or items to show.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_single_choices, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(ViewIds.tvTitle).text = title
        view.findViewById<RecyclerView>(ViewIds.rvSingleChoice).layoutManager = LinearLayoutManager(context)
        // Passes this dialog rather than the outer listener, so each pick goes through
        // onChoiceSelected and closes the dialog.
        view.findViewById<RecyclerView>(ViewIds.rvSingleChoice).adapter = SingleChoiceAdapter(items, this)
        view.findViewById<AnimationImageButton>(ViewIds.btnClose).setOnClickListener{ dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

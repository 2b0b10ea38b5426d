/*
 * Shows requisitions in a vertical RecyclerView and starts loading them each time the screen
 * resumes. The fragment is the view for ReqListPresenter, which it constructs with itself, and
 * also the ReqObjectListener that receives loaded lists. Order matters: onCreateView binds the
 * views and creates the adapter, onResume triggers the presenter, and onRequestsLoaded then puts
 * the data into that adapter.
 */
package com.velberio.minishop.phone.vendormanagement.requisitionlist.screen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ReqObject
import com.velberio.minishop.phone.commons.PhoneBaseFragment
import com.velberio.minishop.phone.commons.PhoneMain

import app.presenter3.ReqListPresenter
import app.requests.ActionListener
import app.requests.ReqObjectListener
import app.requisition.list.RequisitionListAdapter
import app.requisition.list.RequisitionListAdapter.RequisitionActionListener

import java.util.ArrayList

class RequisitionListFragment : PhoneBaseFragment(), ReqObjectListener, RequisitionActionListener {
	private var presenter: ActionListener = ReqListPresenter(this)
	
	/**
	 * Kept across view recreation, so a rebuilt adapter starts with the most recently loaded list
	 * instead of an empty one.
	 */
	private var requisitions: List<ReqObject> = ArrayList()
	
	@BindView(R.id.requisitionRecyclerView)
	@JvmField
	var requisitionRecyclerView: RecyclerView? = null
	
	private var requisitionAdapter: RequisitionListAdapter? = null
	
	private var unbinder: Unbinder? = null
	
	override fun getScreenClass(): String {
		return "RequisitionListFragment"
	}
	
	private fun setupRecyclerView() {
		requisitionRecyclerView!!.layoutManager = LinearLayoutManager(context)
		requisitionAdapter = RequisitionListAdapter(requisitions)
		requisitionRecyclerView!!.adapter = requisitionAdapter
	}
	
	/**
	 * Relies on onCreateView having created the adapter, because a call before that throws on the
	 * !!. The adapter's data is replaced in place and the whole list is redrawn, with no per-item
	 * diffing.
	 */
	override fun onRequestsLoaded(reqObjects: List<ReqObject>) {
		requisitions = reqObjects
		requisitionAdapter!!.setRequisitions(reqObjects)
		requisitionAdapter!!.notifyDataSetChanged()
	}
	
	@OnClick(R.id.ibMenu)
	fun menuOnClick() {
		phoneActivity?.openDrawer()
	}
	
	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Only a PhoneMain host is stored, and menuOnClick's safe call skips opening the drawer
		// while phoneActivity is null.
		if (context is PhoneMain) {
			phoneActivity = context
		}
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		rootView = inflater.inflate(R.layout.fragment_requisition_list, container, false)
		unbinder = ButterKnife.bind(this, rootView)
		setupRecyclerView()
		return rootView
	}
	
	override fun onResume() {
		super.onResume()
		presenter.onDone()
	}
	
	override fun onDestroyView() {
		// Unbinding before super.onDestroyView releases the bound view fields, and clearing
		// unbinder keeps a second call from unbinding twice.
		unbinder?.unbind()
		unbinder = null
		super.onDestroyView()
	}
	
	override fun onEdit(req: ReqObject) {
	
	}
	
	override fun onMarkReceived(req: ReqObject) {
	
	}
	
	override fun onInfo(req: ReqObject) {
	
	}
	
	override fun onShare(req: ReqObject) {
	
	}
	
	override fun onAddDebt(req: ReqObject) {
	
	}
	
	override fun onAttachFile(req: ReqObject) {
	
	}
	
	
	@BindView(R.id.titleTextView)
	@JvmField
	var titleTextView: TextView? = null
	
	companion object {
		
	}
	
}

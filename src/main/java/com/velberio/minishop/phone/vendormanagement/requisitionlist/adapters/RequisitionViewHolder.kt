/*
 * Holds direct references to the widgets of one requisition row so an adapter can fill them
 * without repeated lookups. The constructor passes the row view up to RecyclerView.ViewHolder and
 * then lets ButterKnife assign every @BindView field from that same view, so the fields are
 * unassigned only until construction finishes.
 */
package com.velberio.minishop.phone.vendormanagement.requisitionlist.adapters

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.velberio.minishop.R
import com.velberio.minishop.uicomponent.button.AnimationImageButton
import com.google.android.material.textfield.TextInputEditText

class RequisitionViewHolder(itemView: View?) :
	RecyclerView.ViewHolder(itemView!!) {
	@BindView(R.id.idTextInputEditText)
	@JvmField
	var idTextInputEditText: TextInputEditText? = null
	
	@BindView(R.id.createdDateTextInputEditText)
	@JvmField
	var createdDateTextInputEditText: TextInputEditText? = null
	
	@BindView(R.id.editButton)
	@JvmField
	var editButton: AnimationImageButton? = null
	
	@BindView(R.id.statusTextView)
	@JvmField
	var statusTextView: TextView? = null
	
	@BindView(R.id.shareAnimationImageButton)
	@JvmField
	var shareAnimationImageButton: AnimationImageButton? = null
	
	@BindView(R.id.infoAnimationImageButton)
	@JvmField
	var infoAnimationImageButton: AnimationImageButton? = null
	
	@BindView(R.id.vendorNameTextView)
	@JvmField
	var vendorNameTextView: TextInputEditText? = null
	
	@BindView(R.id.attachAnimationImageButton)
	@JvmField
	var attachAnimationImageButton: AnimationImageButton? = null
	
	@BindView(R.id.receivedButton)
	@JvmField
	var receivedButton: Button? = null
	
	@BindView(R.id.addDebtButton)
	@JvmField
	var addDebtButton: Button? = null
	
	init {
		ButterKnife.bind(this, itemView!!)
	}
}

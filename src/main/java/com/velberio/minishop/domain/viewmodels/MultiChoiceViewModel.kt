/*
 * One option of a multi-choice list: an id, its text and a mutable selected flag.
 */
package com.velberio.minishop.domain.viewmodels

data class MultiChoiceViewModel(
    val id: Int,
    var isSelected: Boolean,
    val strValue: String
)

/*
 * Pairs an id and a display string with a mutable selection flag.
 */
package com.velberio.minishop.domain.viewmodels

data class SingleChoiceViewModel(
        val id: Long,
        var isSelected: Boolean,
        val strValue: String)

/*
 * An open class of mutable customer fields, where every text field starts as an empty string.
 */
package com.velberio.minishop.domain.viewmodels.uicomponent.dialog.addnewcustomer

open class CustomerBasicInfoViewModel {
  /**
   * An Int that starts at 0, not a Boolean.
   */
  var isStar: Int = 0
  var name: String = ""
  var address: String = ""
  var email: String = ""
  var phone: String = ""
  var subId: String = ""
  var code: String = ""
  var note: String = ""
}

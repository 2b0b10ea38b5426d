/*
 * Loads all users with the default record status and filters them by keyword against full name and
 * phone; a null request or an empty keyword returns every user. Unlike the customer search, it has
 * no code match.
 */
package search

import com.velberio.minishop.MyApp
import app.base.BasePresenter
import app.dao.factory.UserDaoFactory
import app.license.RecordStatus
import app.util3.StringUtils
import com.velberio.minishop.domain.dbobjects.UserObject
import java.util.Locale

class UserSearchUseCase : BasePresenter<UserSearchUseCase.UserSearchRequest, UserSearchUseCase.UserSearchResponse>() {

    override fun runRequest(requestValues: UserSearchRequest?) {
        val userDao = UserDaoFactory.create(MyApp.context)
        val allUsers = userDao.getAll(RecordStatus.DEFAULT, false)

        if (requestValues == null) {
            notifySuccess(UserSearchResponse(allUsers))
            return
        }

        val keyword = requestValues.keyword
        if (keyword.isEmpty()) {
            notifySuccess(UserSearchResponse(allUsers))
            return
        }

        // The key is trimmed, lowercased and passed through removeAccent, so it compares against
        // names that matchesUser normalizes the same way.
        val key = StringUtils.removeAccent(keyword.trim().lowercase(Locale.getDefault()))
        val matchedUsers = allUsers.filter { user -> matchesUser(key, user) }

        notifySuccess(UserSearchResponse(matchedUsers))
    }

    private fun matchesUser(key: String, user: UserObject): Boolean {
        val matchesFullName = user.FullName?.let { fullName ->
            StringUtils.removeAccent(fullName.trim().lowercase(Locale.getDefault())).contains(key)
        } ?: false

        val matchesPhone = user.Phone?.let { phone ->
            val normalizedPhone = phone.trim().lowercase(Locale.getDefault())
            // Phone matches only on prefix or suffix, so the key "345" misses "0123456789", while
            // "0123" and "789" match it.
            normalizedPhone.endsWith(key) || normalizedPhone.startsWith(key)
        } ?: false

        return matchesFullName || matchesPhone
    }

    class UserSearchRequest(val keyword: String) : BasePresenter.RequestParams

    class UserSearchResponse(val employees: List<UserObject>) : BasePresenter.ResultData
}

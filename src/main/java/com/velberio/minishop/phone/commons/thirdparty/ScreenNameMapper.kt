// Temporary forward skeleton: waits for its file, phone/commons/thirdparty/ScreenNameMapper.kt (part G17).
package com.velberio.minishop.phone.commons.thirdparty

class ScreenNameMapper private constructor() {
    companion object {
        val instance: ScreenNameMapper by lazy { ScreenNameMapper() }
    }

    fun getScreenName(className: String): String = className
}

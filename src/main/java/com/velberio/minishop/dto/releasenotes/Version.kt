/*
 * Maps language keys to lists of NoteItem, defaulting to an empty HashMap.
 */
package com.velberio.minishop.dto.releasenotes

import java.util.HashMap

data class Version(
  val versionName: String? = "",
  val languages: Map<String, ArrayList<NoteItem>> = HashMap()
)

/*
 * One note entry: title, description and media URLs, each nullable and defaulting to null.
 */
package com.velberio.minishop.dto.releasenotes

data class NoteItem(
  val title: String? = null,
  val description: String? = null,
  val image_url: String? = null,
  val video_url: String? = null
)

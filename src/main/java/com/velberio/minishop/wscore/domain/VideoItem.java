/*
 * Data holder for a video entry, all fields empty by default.
 */
package com.velberio.minishop.wscore.domain;

public class VideoItem {
	public String url = "";
	public String name = "";
	public String shortdesc = "";
	public String previewImage = "";
	
	public VideoItem() {
		
	}
	
}

/*
 * Pairs a file name with its drawable icon id; toString returns the name.
 */
package app.report.view;

public class FileEntry {
	public String name;
	public int icon;
	
	public FileEntry(String name, Integer icon) {
		this.name = name;
		this.icon = icon;
	}
	
	@Override
	public String toString() {
		return name;
	}
	
}

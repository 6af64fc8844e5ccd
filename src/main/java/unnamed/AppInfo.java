package unnamed;

import java.util.ArrayList;

/**
 * One app of the catalog: its name, package and icon URL. StartActivity fills the shared list
 * that ExitActivity shows again.
 */
public class AppInfo {
	private static ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

	String text;
	String packageName;
	String image;

	/** Starts a new shared list, to be filled by the caller. */
	public static ArrayList<AppInfo> createList() {
		apps = new ArrayList<AppInfo>();
		return apps;
	}

	/** The list last started by createList; empty when nothing was fetched. */
	public static ArrayList<AppInfo> loadApps() {
		return apps;
	}

	public void setAppName(String appName) {
		this.text = appName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setIconName(String iconName) {
		this.image = iconName;
	}

	public String getImage() {
		return image;
	}
}

/*
 * Holds a flag and builds the image folder path under the sdcard root, creating the folder on each
 * call.
 */
package com.dordatec.client.upload;

import java.io.File;

public class Conf {	
	
	public static boolean INFO = true;
		
	
	
	
	public static String getImagePath() {

		File f = new File(File.separator + "sdcard" + File.separator
				+ "myImage" + File.separator);
		// The mkdirs result is ignored, so the path is returned even if the folder could not be
		// created.
		f.mkdirs();

		return File.separator + "sdcard" + File.separator + "myImage"
				+ File.separator;
	}
	


	

}

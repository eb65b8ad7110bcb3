/*
 * Lazily builds one FileStoreImpl on the first getFileStore call, then returns that same instance.
 */
package com.quarolor.gae_filestore;

import com.quarolor.gae_filestore.interfaces.FileStore;

public class FileStoreFactory {
	private static FileStore instance = null;
	
	public static FileStore getFileStore(){
		if (instance == null){
			instance = new FileStoreImpl();
		}
		
		return instance;
	}
}

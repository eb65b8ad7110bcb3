/*
 * Implements FileStore by building a new DataStoreFileImpl for every getFile call, passing path
 * and create through.
 */
package com.quarolor.gae_filestore;

import com.quarolor.gae_filestore.interfaces.DataStoreFile;
import com.quarolor.gae_filestore.interfaces.FileStore;

public class FileStoreImpl implements FileStore {

	@Override
	public DataStoreFile getFile(String path, boolean create) {
		return new DataStoreFileImpl(path, create);
	}

}

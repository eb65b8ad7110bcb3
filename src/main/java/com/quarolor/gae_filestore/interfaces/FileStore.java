/*
 * Declares one lookup turning a path and create flag into a DataStoreFile.
 */
package com.quarolor.gae_filestore.interfaces;

public interface FileStore{
	public DataStoreFile getFile(String path, boolean create);

}
